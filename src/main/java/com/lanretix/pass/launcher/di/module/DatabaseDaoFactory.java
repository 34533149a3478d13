/*
 * Yields an ArticleDao by asking the supplied DatabaseModule instance to derive it from the
 * CarrotDatabase that databaseProvider returns.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.ArticleDao;
import com.lanretix.pass.launcher.db.dao.CarrotDatabase;

public final class DatabaseDaoFactory implements javax.inject.Provider {
  /**
   * This module is an instance held by the factory and passed into the static provideDao, rather
   * than a shared INSTANCE.
   */
  private final DatabaseModule module;

  private final javax.inject.Provider databaseProvider;

  public DatabaseDaoFactory(DatabaseModule module, javax.inject.Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ArticleDao get() {
    return provideDao(module, (CarrotDatabase) databaseProvider.get());
  }

  public static ArticleDao provideDao(DatabaseModule instance, CarrotDatabase database) {
    return (ArticleDao) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideArticleDao(database));
  }
}
