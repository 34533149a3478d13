/*
 * Contract the component is cast to for injecting the mission dialog fragment.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog;

public interface PonkatsuMissionDialogInjector {
    void inject(PonkatsuMissionDialogFragment ponkatsuMissionDialogFragment);
}
