/*
 * Supplies an AuServiceRepository for dependency injection. It pulls a Context and an
 * ApiServiceFactory from their providers and hands both to
 * RepositoryModule.provideApiFeedRepository, turning a null result into a NullPointerException.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.AuServiceRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory2 implements Provider<AuServiceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiServiceFactory> apiAdapterProvider;

  public ApiServiceFactory2(Provider<Context> contextProvider,
      Provider<ApiServiceFactory> apiAdapterProvider) {
    this.contextProvider = contextProvider;
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public AuServiceRepository get() {
    // Each call asks both providers again, Context first and then the adapter, so no instance is
    // cached here; whether callers share one depends on the providers' scopes.
    return create(contextProvider.get(), apiAdapterProvider.get());
  }

  public static AuServiceRepository create(Context context, ApiServiceFactory apiAdapter) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiFeedRepository(context, apiAdapter));
  }
}
