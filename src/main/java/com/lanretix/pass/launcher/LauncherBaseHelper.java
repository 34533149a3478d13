/*
 * Empty abstract class that declares nothing and implements no interfaces.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseHelper {
}
