package com.lanretix.pass.launcher.ui.articleDetail;

/**
 * Stores the fully qualified class name of the ViewModel.
 */
public final class ArticleDetailViewModelName {
  private ArticleDetailViewModelName() {
  }

  public static String className() {
    // Must equal the ViewModel's fully qualified name; renaming requires updating this.
    return "com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel";
  }
}
