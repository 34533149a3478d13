package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.ArticleDao;
import com.lanretix.pass.launcher.db.dao.CarrotDatabase;

/**
 * The ArticleDao comes from the DatabaseModule instance passed in, and the database is fetched
 * from its provider on each get().
 */
public final class DatabaseDaoFactory implements zf.a_2 {
  private final DatabaseModule module;

  private final zf.a_2 databaseProvider;

  public DatabaseDaoFactory(DatabaseModule module, zf.a_2 databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ArticleDao get() {
    return provideDao(module, (CarrotDatabase) databaseProvider.get());
  }

  public static ArticleDao provideDao(DatabaseModule instance, CarrotDatabase database) {
    return (ArticleDao) wf.b_2.d(instance.provideArticleDao(database));
  }
}
