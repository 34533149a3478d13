package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

import wf.b_2;

import zf.a_2;

/**
 * get() only delegates, so both entry points give the same lookup.
 */
public final class InitialTutorialPushPermissionViewModelProvider implements a_2 {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return b_2.d(InitialTutorialPushPermissionViewModelName.getClassName());
  }
}
