/*
 * Holds a navigator provider and offers a static setter that writes a Navigator straight into an
 * ArticleHistoryFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.articleHistory;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ArticleHistoryFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public ArticleHistoryFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(ArticleHistoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
