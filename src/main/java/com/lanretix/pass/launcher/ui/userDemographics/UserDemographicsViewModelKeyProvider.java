package com.lanretix.pass.launcher.ui.userDemographics;

import wf.b_2;

public final class UserDemographicsViewModelKeyProvider implements zf.a_2 {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // The cast throws ClassCastException when wf.b_2.d returns a non-String value.
    return (String) b_2.d(UserDemographicsViewModelClassName.name());
  }
}
