package com.lanretix.pass.launcher.ui.tabTutorialDialog;

/**
 * Contract for a component that injects a TabTutorialDialogFragment.
 */
public interface TabTutorialDialogInjector {
  void inject(TabTutorialDialogFragment tabTutorialDialogFragment);
}
