/*
 * Empty abstract class that declares no members and implements nothing.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseWorker {
}
