/*
 * Empty abstract class with no members and no interfaces of its own.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseController {
}
