/*
 * Empty abstract class with no members; it extends only Object.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseFragment {
}
