package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.AuServiceRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies an AuServiceRepository that RepositoryModule builds from a Context and an
 * ApiServiceFactory.
 */
public final class ApiServiceFactory2 implements a_2<AuServiceRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiServiceFactory> apiAdapterProvider;

  public ApiServiceFactory2(a_2<Context> contextProvider,
      a_2<ApiServiceFactory> apiAdapterProvider) {
    this.contextProvider = contextProvider;
    this.apiAdapterProvider = apiAdapterProvider;
  }

  /**
   * The Context is resolved before the adapter, in parameter order, and both are fetched again on
   * every call.
   */
  @Override
  public AuServiceRepository get() {
    return create(contextProvider.get(), apiAdapterProvider.get());
  }

  public static AuServiceRepository create(Context context, ApiServiceFactory apiAdapter) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiFeedRepository(context, apiAdapter));
  }
}
