/*
 * Empty abstract class with no members and no interfaces to implement.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseProvider {
}
