package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Sets the navigator on the dialog fragment via a static method; the constructor merely keeps the
 * navigator provider.
 */
public final class AdFeedbackBottomSheetDialogMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public AdFeedbackBottomSheetDialogMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(AdFeedbackBottomSheetDialogFragment instance,
      Navigator navigator) {
    // Writes the field directly, so it must stay package-visible.
    instance.navigator = navigator;
  }
}
