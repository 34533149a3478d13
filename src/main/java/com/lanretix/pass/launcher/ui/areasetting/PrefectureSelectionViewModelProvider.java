package com.lanretix.pass.launcher.ui.areasetting;

import wf.b_2;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class PrefectureSelectionViewModelProvider implements zf.a_2 {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * Static so the value is available without an instance; get() delegates here.
   */
  public static String resolveViewModelClass() {
    return b_2.d(PrefectureSelectionViewModelName.className());
  }
}
