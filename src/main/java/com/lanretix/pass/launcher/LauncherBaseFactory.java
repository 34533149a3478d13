/*
 * Empty abstract class that adds no members, fields or interfaces at all.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseFactory {
}
