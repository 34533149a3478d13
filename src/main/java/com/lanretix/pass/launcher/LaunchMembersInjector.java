package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.navigation.NavigationHandler;
import okhttp3.OkHttpClient;

public final class LaunchMembersInjector {
  private final zf.a_2 navigatorProvider;

  private final zf.a_2 okHttpClientProvider;

  /**
   * Both providers have the type zf.a_2, so their order is the only thing that tells them apart.
   */
  public LaunchMembersInjector(zf.a_2 navigatorProvider,
      zf.a_2 okHttpClientProvider) {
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
