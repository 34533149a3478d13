/*
 * Declares the injection entry point that HiltPonkatsuMissionListFragment.injectOnce calls.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list;

public interface PonkatsuMissionListFragmentComponent {
  void inject(PonkatsuMissionListFragment ponkatsuMissionListFragment);
}
