package com.lanretix.pass.launcher.db.dao;

import app.entity.ArticleRead2;
import eg.d_2;

/**
 * 記事既読DAO
 *
 */
public interface ArticleDao {

    /**
     * Every call takes the completion argument last and returns Object, so callers must cast the
     * result.
     */
    Object count(d_2 $completion);

    Object findById(long id, d_2 $completion);

    Object getLatest(final int limit, d_2 $completion);

    Object getPage(final int page, final int pageSize, d_2 $completion);

    Object getAll(d_2 $completion);

    Object insert(ArticleRead2 articleRead2, d_2 $completion);

    Object deleteById(long id, d_2 $completion);

    Object deleteAll(d_2 $completion);
}
