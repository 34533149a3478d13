package com.lanretix.pass.launcher.ui.tabTutorialDialog;

public final class TabTutorialDialogViewModelKeyProvider implements javax.inject.Provider {
  @Override
  public String get() {
    // Same value as the static resolveViewModelKey(), for callers holding this as a javax.inject.Provider.
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(TabTutorialDialogViewModelKey.viewModelKey());
  }
}
