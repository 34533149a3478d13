package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

public final class UserDemographicsViewModelProvider implements zf.a_2 {
  /**
   * Result depends only on the fixed key string. get() returns the same value each call.
   */
  public static String resolveViewModelClassName() {
    return (String) wf.b_2.d(UserDemographicsViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
