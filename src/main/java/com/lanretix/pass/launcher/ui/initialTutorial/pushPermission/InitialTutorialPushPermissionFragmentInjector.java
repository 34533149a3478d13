/*
 * Declares the one hook a component uses to fill an InitialTutorialPushPermissionPageFragment's
 * injected fields.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

public interface InitialTutorialPushPermissionFragmentInjector {
  void injectPushPermissionPage(
      InitialTutorialPushPermissionPageFragment initialTutorialPushPermissionPageFragment);
}
