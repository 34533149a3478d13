package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

public final class WelcomeViewModelProvider implements zf.a_2 {
  /**
   * Always derived from the fixed key, so every call gives the same result.
   */
  public static String resolveViewModelClassName() {
    return (String) wf.b_2.d(WelcomeViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
