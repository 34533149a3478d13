package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.AppRepository;
import wf.b_2;
import zf.a_2;

public final class AppRepositoryFactory implements a_2<AppRepository> {
  private final a_2<ApiServiceFactory> apiAdapterProvider;

  public AppRepositoryFactory(a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public AppRepository get() {
    return provideAppRepository(apiAdapterProvider.get());
  }

  public static AppRepository provideAppRepository(ApiServiceFactory apiService) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiNoticeRepository(apiService));
  }
}
