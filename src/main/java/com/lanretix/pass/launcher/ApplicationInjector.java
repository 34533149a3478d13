/*
 * Declares the one inject hook that LauncherApplicationBase.injectOnce calls on its generated
 * component.
 */
package com.lanretix.pass.launcher;

public interface ApplicationInjector {
  void inject(CarrotApplication carrotApplication);
}
