/*
 * Supplies an ArticleReadRepository by wrapping an ArticleDao, taken from its provider, through
 * RepositoryModule.INSTANCE.provideArticleRepository.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.ArticleDao;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleReadRepositoryFactory implements Provider<ArticleReadRepository> {
  private final Provider<ArticleDao> articleDaoProvider;

  public ArticleReadRepositoryFactory(Provider<ArticleDao> articleDaoProvider) {
    this.articleDaoProvider = articleDaoProvider;
  }

  @Override
  public ArticleReadRepository get() {
    // The DAO is requested on every call, so the DAO's provider decides whether calls share one
    // DAO.
    return provideArticleReadRepository(articleDaoProvider.get());
  }

  public static ArticleReadRepository provideArticleReadRepository(ArticleDao articleDao) {
    // A null repository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideArticleRepository(articleDao));
  }
}
