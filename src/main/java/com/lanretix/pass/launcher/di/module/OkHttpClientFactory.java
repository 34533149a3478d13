/*
 * Supplies the OkHttpClient from the NetworkModule instance it holds and rejects a null result.
 * Because the module builds a fresh client on every call, each get() returns a new client.
 */
package com.lanretix.pass.launcher.di.module;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements javax.inject.Provider {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance) {
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
