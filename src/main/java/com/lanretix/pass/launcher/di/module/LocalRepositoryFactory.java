/*
 * Supplies an ArticleSearchHistoryRepository by passing a CarrotDao to
 * RepositoryModule.INSTANCE.provideHistoryRepository and checking the result for null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.CarrotDao;
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalRepositoryFactory implements Provider<ArticleSearchHistoryRepository> {
  private final Provider<CarrotDao> daoProvider;

  public LocalRepositoryFactory(Provider<CarrotDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ArticleSearchHistoryRepository get() {
    // The CarrotDao is requested from its provider on each call; this factory holds no DAO of its
    // own.
    return provideLocalRepository(daoProvider.get());
  }

  public static ArticleSearchHistoryRepository provideLocalRepository(CarrotDao dao) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideHistoryRepository(dao));
  }
}
