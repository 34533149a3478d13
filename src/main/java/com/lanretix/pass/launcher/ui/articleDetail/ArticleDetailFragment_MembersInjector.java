/*
 * Sets an ArticleDetailFragment's OkHttp client and navigator fields through static methods, while
 * the constructor only stores the two providers.
 */
package com.lanretix.pass.launcher.ui.articleDetail;

import okhttp3.OkHttpClient;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ArticleDetailFragment_MembersInjector {
  private final javax.inject.Provider httpClientProvider;

  private final javax.inject.Provider navigatorProvider;

  public ArticleDetailFragment_MembersInjector(javax.inject.Provider httpClientProvider,
      javax.inject.Provider navigatorProvider) {
    this.httpClientProvider = httpClientProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly with no null check, so the fragment's httpClient field must be
   * visible within this package.
   */
  public static void injectHttpClient(ArticleDetailFragment instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectNavigator(ArticleDetailFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
