package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.navigation.NavigationHandler;
import okhttp3.OkHttpClient;

public final class LaunchMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  private final javax.inject.Provider okHttpClientProvider;

  /**
   * Both providers have the type javax.inject.Provider, so their order is the only thing that tells them apart.
   */
  public LaunchMembersInjector(javax.inject.Provider navigatorProvider,
      javax.inject.Provider okHttpClientProvider) {
    this.navigatorProvider = navigatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static void injectNavigator(Launch instance, NavigationHandler navigator) {
    instance.navigator = navigator;
  }

  public static void injectOkHttpClient(Launch instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
