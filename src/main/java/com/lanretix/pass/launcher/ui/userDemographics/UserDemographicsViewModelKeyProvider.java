/*
 * Provides the ViewModel key string, from get or statically, checked against null although the
 * constant is never null.
 */
package com.lanretix.pass.launcher.ui.userDemographics;

import dagger.internal.Preconditions;

public final class UserDemographicsViewModelKeyProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(UserDemographicsViewModelClassName.name());
  }
}
