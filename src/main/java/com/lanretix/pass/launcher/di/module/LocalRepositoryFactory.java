package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.CarrotDao;
import repository.ArticleSearchHistoryRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies ArticleSearchHistoryRepository, built over a CarrotDao by the module's
 * provideHistoryRepository. The dao is fetched again on each call.
 */
public final class LocalRepositoryFactory implements a_2<ArticleSearchHistoryRepository> {
  private final a_2<CarrotDao> daoProvider;

  public LocalRepositoryFactory(a_2<CarrotDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ArticleSearchHistoryRepository get() {
    return provideLocalRepository(daoProvider.get());
  }

  public static ArticleSearchHistoryRepository provideLocalRepository(CarrotDao dao) {
    return b_2.d(RepositoryModule.INSTANCE.provideHistoryRepository(dao));
  }
}
