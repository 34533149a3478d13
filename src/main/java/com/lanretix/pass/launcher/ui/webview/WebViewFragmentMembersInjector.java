/*
 * Keeps a Navigator provider and offers a static helper that writes a Navigator straight into a
 * PlainWebViewFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.webview;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Field injector for {@link PlainWebViewFragment}.
 */
public final class WebViewFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public WebViewFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(PlainWebViewFragment instance, Navigator navigator) {
    // Direct assignment with no null check; the field must stay reachable from this package.
    instance.navigator = navigator;
  }
}
