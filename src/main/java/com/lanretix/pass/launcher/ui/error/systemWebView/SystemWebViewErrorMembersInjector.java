/*
 * Keeps a Navigator provider and provides a static helper that assigns a Navigator directly to a
 * SystemWebViewErrorDialogFragment's field.
 */
package com.lanretix.pass.launcher.ui.error.systemWebView;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class SystemWebViewErrorMembersInjector {
  private final Provider<Navigator> navigatorProvider;

  public SystemWebViewErrorMembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(SystemWebViewErrorDialogFragment instance,
      Navigator navigator) {
    // Assigned as received; a null navigator is stored without any check.
    instance.navigator = navigator;
  }
}
