/*
 * Supplies one constant string, the qualified name of MainViewModel, for use as a key.
 */
package com.lanretix.pass.launcher;

public final class MainViewModelKey {
  private MainViewModelKey() {
  }

  /**
   * The key name
   */
  public static String keyName() {
    return "com.lanretix.pass.launcher.MainViewModel";
  }
}
