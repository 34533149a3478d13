package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.ArticleDao;
import repository.ArticleReadRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the ArticleReadRepository that HomeFeedUseCaseFactory consumes. The module's
 * provideArticleRepository builds it over an ArticleDao.
 */
public final class ArticleReadRepositoryFactory implements a_2<ArticleReadRepository> {
  private final a_2<ArticleDao> articleDaoProvider;

  public ArticleReadRepositoryFactory(a_2<ArticleDao> articleDaoProvider) {
    this.articleDaoProvider = articleDaoProvider;
  }

  @Override
  public ArticleReadRepository get() {
    return provideArticleReadRepository(articleDaoProvider.get());
  }

  public static ArticleReadRepository provideArticleReadRepository(ArticleDao articleDao) {
    return b_2.d(RepositoryModule.INSTANCE.provideArticleRepository(articleDao));
  }
}
