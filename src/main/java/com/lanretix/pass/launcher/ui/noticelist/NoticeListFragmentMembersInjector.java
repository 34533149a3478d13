/*
 * Keeps a navigator provider and has a static setter for the navigator field of a
 * NoticeListFragment.
 */
package com.lanretix.pass.launcher.ui.noticelist;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class NoticeListFragmentMembersInjector {
  private final Provider navigatorProvider;

  public NoticeListFragmentMembersInjector(
      Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the field directly without a null check, so the field must be visible in this package.
   */
  public static void injectNavigator(NoticeListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
