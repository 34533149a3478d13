/*
 * Empty abstract class that has no members and no declared supertypes.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseHolder {
}
