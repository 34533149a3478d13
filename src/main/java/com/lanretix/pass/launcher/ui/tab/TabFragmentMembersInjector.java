package com.lanretix.pass.launcher.ui.tab;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import okhttp3.OkHttpClient;

/**
 * Copies dependencies straight into a TabFragment's fields; the static methods need no instance,
 * and the constructor only stores the two providers.
 */
public final class TabFragmentMembersInjector {
  private final javax.inject.Provider httpClientProvider;

  private final javax.inject.Provider navigatorProvider;

  public TabFragmentMembersInjector(javax.inject.Provider httpClientProvider,
      javax.inject.Provider navigatorProvider) {
    this.httpClientProvider = httpClientProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectHttpClient(TabFragment instance, OkHttpClient httpClient) {
    // A direct field write, so TabFragment.httpClient must stay visible from this package; a null
    // argument is stored as given.
    instance.httpClient = httpClient;
  }

  public static void injectNavigator(TabFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
