package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback;

public final class AdFeedbackViewModelKeyProvider implements javax.inject.Provider {
  @Override
  public String get() {
    // Same value as the static resolveViewModelKey(), for callers holding this as a javax.inject.Provider.
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(AdFeedbackViewModelKey.viewModelKey());
  }
}
