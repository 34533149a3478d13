package com.lanretix.pass.launcher.ui.ad.video;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import zf.a_2;

public final class VideoAdMembersInjector {
    private final a_2 navigatorProvider;

    public VideoAdMembersInjector(a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the dialog's navigator field directly, so that field must stay non-private.
     */
    public static void injectNavigator(BranodexAdVideoFullScreenDialog branodexAdVideoFullScreenDialog, Navigator navigator) {
        branodexAdVideoFullScreenDialog.navigator = navigator;
    }
}
