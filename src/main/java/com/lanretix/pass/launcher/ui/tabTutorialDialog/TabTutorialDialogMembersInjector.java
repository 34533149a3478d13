package com.lanretix.pass.launcher.ui.tabTutorialDialog;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Places a navigator into a TabTutorialDialogFragment statically; the constructor just stores the
 * navigator provider.
 */
public final class TabTutorialDialogMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public TabTutorialDialogMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(TabTutorialDialogFragment instance, Navigator navigator) {
    // A plain field assignment, so the field needs package visibility.
    instance.navigator = navigator;
  }
}
