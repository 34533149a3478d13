/*
 * Declares one no-argument, no-result operation, so a lambda can implement it.
 */
package com.lanretix.pass.launcher.ui.error;

public interface MaintenanceAction {

  void run();
}
