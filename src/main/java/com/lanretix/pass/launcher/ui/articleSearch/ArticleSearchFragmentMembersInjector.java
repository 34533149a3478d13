package com.lanretix.pass.launcher.ui.articleSearch;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ArticleSearchFragmentMembersInjector {
  private final zf.a_2 navigatorProvider;

  public ArticleSearchFragmentMembersInjector(zf.a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly, so navigator must stay visible within this package.
   */
  public static void injectNavigator(ArticleSearchFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
