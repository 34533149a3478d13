/*
 * Declares the injection entry point that HiltAdTargetingSettingFragment.injectOnce calls.
 */
package com.lanretix.pass.launcher.ui.optOutSetting;

public interface AdTargetingSettingFragmentComponent {
  void inject(AdTargetingSettingFragment adTargetingSettingFragment);
}
