/*
 * Empty abstract class with no members and no interfaces declared.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseViewModel {
}
