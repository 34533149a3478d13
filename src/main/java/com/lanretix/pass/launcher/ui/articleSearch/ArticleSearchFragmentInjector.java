/*
 * Declares the callback a component uses to fill an ArticleSearchFragment's fields.
 */
package com.lanretix.pass.launcher.ui.articleSearch;

public interface ArticleSearchFragmentInjector {
  void injectFragment(ArticleSearchFragment articleSearchFragment);
}
