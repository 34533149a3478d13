/*
 * Empty abstract class that declares no members and extends only Object.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseModule {
}
