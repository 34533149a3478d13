package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback;

/**
 * Contract for a component that injects an AdFeedbackBottomSheetDialogFragment.
 */
public interface AdFeedbackBottomSheetDialogInjector {
  void inject(AdFeedbackBottomSheetDialogFragment adFeedbackBottomSheetDialogFragment);
}
