/*
 * Declares the callback a component uses to fill an ArticleHistoryFragment's fields.
 */
package com.lanretix.pass.launcher.ui.articleHistory;

public interface ArticleHistoryFragmentInjector {
  void injectFragment(ArticleHistoryFragment articleHistoryFragment);
}
