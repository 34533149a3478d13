package com.lanretix.pass.launcher.ui.menu.au.userInformation;

/**
 * Non-instantiable holder that returns the user information view model's fully qualified class
 * name as a constant string.
 */
public final class AuUserInformationViewModelClassName {
    private AuUserInformationViewModelClassName() {
    }

    public static String getViewModelClassName() {
        return "com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationViewModel";
    }
}
