/*
 * Declares suspend operations that load and refresh articles and mark a single Article as read.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Article;
import kotlin.coroutines.Continuation;

public interface ArticleActionUseCase {
    Object refreshArticles(Continuation continuation);

    Object markArticleRead(Article article, Continuation continuation);

    Object loadArticles(Continuation continuation);
}
