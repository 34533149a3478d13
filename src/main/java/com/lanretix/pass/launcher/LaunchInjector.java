/*
 * Declares the single hook LauncherActivityBaseCompat.injectOnce calls, with the activity cast to
 * Launch.
 */
package com.lanretix.pass.launcher;

public interface LaunchInjector {
  void inject(Launch launch);
}
