/*
 * Empty abstract class with nothing declared beyond its own name.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseReceiver {
}
