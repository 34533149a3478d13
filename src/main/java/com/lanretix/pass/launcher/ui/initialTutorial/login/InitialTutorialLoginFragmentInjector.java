/*
 * Declares the one hook a component uses to inject an InitialTutorialLoginPageFragment.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login;

public interface InitialTutorialLoginFragmentInjector {
  void injectLoginPage(InitialTutorialLoginPageFragment initialTutorialLoginPageFragment);
}
