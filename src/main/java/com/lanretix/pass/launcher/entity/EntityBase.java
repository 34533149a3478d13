/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.lanretix.pass.launcher.entity;

public abstract class EntityBase {
}
