package com.lanretix.pass.launcher.ui.areasetting;

import wf.b_2;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class DistrictSelectionViewModelProvider implements zf.a_2 {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * get() delegates here, so both entry points yield the same string.
   */
  public static String resolveViewModelClass() {
    return b_2.d(DistrictSelectionViewModelName.className());
  }
}
