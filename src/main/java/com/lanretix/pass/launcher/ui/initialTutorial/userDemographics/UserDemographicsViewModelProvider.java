/*
 * Returns the demographics view model class name after Dagger's null check for provided values,
 * and get gives the same string.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

public final class UserDemographicsViewModelProvider implements javax.inject.Provider {
  public static String resolveViewModelClassName() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(UserDemographicsViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
