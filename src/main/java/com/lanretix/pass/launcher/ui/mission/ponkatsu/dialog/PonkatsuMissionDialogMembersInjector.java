package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Keeps a Navigator provider and offers a static setter that writes a Navigator straight into the
 * mission dialog fragment's navigator field, which must therefore be visible within this package.
 */
public final class PonkatsuMissionDialogMembersInjector {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public PonkatsuMissionDialogMembersInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static void injectNavigator(PonkatsuMissionDialogFragment ponkatsuMissionDialogFragment, Navigator navigator) {
        ponkatsuMissionDialogFragment.navigator = navigator;
    }
}
