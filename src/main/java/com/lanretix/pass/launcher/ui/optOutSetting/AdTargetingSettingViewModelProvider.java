package com.lanretix.pass.launcher.ui.optOutSetting;

import providers.Provider;
import provisionsupport.ProvisionChecks;

public final class AdTargetingSettingViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    // Passes the fixed class name through checkProvided and returns it as a String.
    return (String) ProvisionChecks.checkProvided(AdTargetingSettingViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
