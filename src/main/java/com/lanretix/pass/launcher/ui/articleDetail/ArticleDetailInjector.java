/*
 * Declares the single method that injects an ArticleDetailFragment's dependencies.
 */
package com.lanretix.pass.launcher.ui.articleDetail;

public interface ArticleDetailInjector {
  void inject(ArticleDetailFragment fragment);
}
