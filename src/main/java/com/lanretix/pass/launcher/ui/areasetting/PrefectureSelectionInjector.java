/*
 * Declares the single method that injects a PrefectureSelectionFragment's dependencies.
 */
package com.lanretix.pass.launcher.ui.areasetting;

public interface PrefectureSelectionInjector {
  void inject(PrefectureSelectionFragment fragment);
}
