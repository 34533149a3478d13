/*
 * Supplies the ArticleHistoryViewModel class name string; get delegates to lookupViewModelName,
 * which throws NullPointerException if the name source returns null.
 */
package com.lanretix.pass.launcher.ui.articleHistory;

public final class ArticleHistoryViewModelProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return lookupViewModelName();
  }


  public static String lookupViewModelName() {
    return (String)(dagger.internal.Preconditions.checkNotNullFromProvides(ArticleHistoryViewModelName.getClassName()));
  }
}
