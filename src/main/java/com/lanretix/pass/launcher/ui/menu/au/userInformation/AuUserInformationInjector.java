/*
 * Contract the component is cast to for injecting the user information fragment.
 */
package com.lanretix.pass.launcher.ui.menu.au.userInformation;

public interface AuUserInformationInjector {
    void inject(AuUserInformationFragment auUserInformationFragment);
}
