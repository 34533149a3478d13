/*
 * Empty abstract class that has no members, fields or declared interfaces.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseRepository {
}
