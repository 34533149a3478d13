/*
 * Empty abstract class with no fields, methods or implemented interfaces.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseManager {
}
