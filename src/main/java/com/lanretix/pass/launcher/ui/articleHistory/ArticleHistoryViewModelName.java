/*
 * A class that cannot be instantiated and returns the fully qualified ArticleHistoryViewModel
 * class name as a constant string.
 */
package com.lanretix.pass.launcher.ui.articleHistory;

public final class ArticleHistoryViewModelName {
  private ArticleHistoryViewModelName() {}

  public static String getClassName() {
    return "com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel";
  }
}
