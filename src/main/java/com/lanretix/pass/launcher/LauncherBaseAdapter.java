/*
 * Empty abstract class that declares no members and no supertype beyond Object.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseAdapter {
}
