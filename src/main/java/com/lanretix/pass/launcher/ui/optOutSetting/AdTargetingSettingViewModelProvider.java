/*
 * Supplies the fully qualified AdTargetingSettingViewModel class name as a string, statically or
 * through Provider get.
 */
package com.lanretix.pass.launcher.ui.optOutSetting;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AdTargetingSettingViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(AdTargetingSettingViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
