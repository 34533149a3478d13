package com.lanretix.pass.launcher.ui.articleDetail;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class ArticleDetailViewModelProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * Static so no instance is needed; get() returns the same value.
   */
  public static String resolveViewModelClass() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ArticleDetailViewModelName.className());
  }
}
