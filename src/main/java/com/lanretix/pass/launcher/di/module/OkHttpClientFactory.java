package com.lanretix.pass.launcher.di.module;

import okhttp3.OkHttpClient;

/**
 * Keeps no client, so every get() builds a new OkHttpClient through the module.
 */
public final class OkHttpClientFactory implements zf.a_2 {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance) {
    return (OkHttpClient) wf.b_2.d(instance.provideOkHttpClient());
  }
}
