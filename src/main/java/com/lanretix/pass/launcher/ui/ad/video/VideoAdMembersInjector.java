/*
 * Assigns a Navigator straight into a BranodexAdVideoFullScreenDialog's navigator field; instances
 * only keep the navigator provider they are given.
 */
package com.lanretix.pass.launcher.ui.ad.video;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class VideoAdMembersInjector {
    private final Provider navigatorProvider;

    public VideoAdMembersInjector(Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Replaces any navigator already set on the dialog.
     */
    public static void injectNavigator(BranodexAdVideoFullScreenDialog branodexAdVideoFullScreenDialog, Navigator navigator) {
        branodexAdVideoFullScreenDialog.navigator = navigator;
    }
}
