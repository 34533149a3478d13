package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback;

/**
 * Holds a single constant string key for the ad-feedback dialog view model; no instances can be
 * made.
 */
public final class AdFeedbackViewModelKey {
  private AdFeedbackViewModelKey() {
  }

  public static String viewModelKey() {
    return "com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel";
  }
}
