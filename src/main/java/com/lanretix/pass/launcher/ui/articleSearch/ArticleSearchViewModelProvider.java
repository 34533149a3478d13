package com.lanretix.pass.launcher.ui.articleSearch;

public final class ArticleSearchViewModelProvider implements zf.a_2 {
  @Override
  public String get() {
    return lookupViewModelName();
  }


  /**
   * Throws ClassCastException if the looked-up value is not a String.
   */
  public static String lookupViewModelName() {
    return (String)(wf.b_2.d(ArticleSearchViewModelName.getClassName()));
  }
}
