/*
 * Keeps a navigator provider and exposes a static helper that assigns a Navigator directly to an
 * ArticleSearchFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.articleSearch;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ArticleSearchFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public ArticleSearchFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(ArticleSearchFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
