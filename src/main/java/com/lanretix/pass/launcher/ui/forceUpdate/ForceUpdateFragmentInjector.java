/*
 * Declares the single hook a component uses to fill a ForceUpdateFragment's injected fields.
 */
package com.lanretix.pass.launcher.ui.forceupdate;

public interface ForceUpdateFragmentInjector {
  void injectForceUpdate(ForceUpdateFragment forceUpdateFragment);
}
