/*
 * Member-injection entry point the Hilt base uses for PushSettingFragment.
 */
package com.lanretix.pass.launcher.ui.pushsetting;

public interface PushSettingComponent {
    void inject(PushSettingFragment pushSettingFragment);
}
