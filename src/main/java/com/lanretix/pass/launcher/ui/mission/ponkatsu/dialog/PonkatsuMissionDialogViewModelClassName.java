/*
 * Non-instantiable holder that returns the mission dialog view model's fully qualified class name
 * as a constant string.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog;

public final class PonkatsuMissionDialogViewModelClassName {
    private PonkatsuMissionDialogViewModelClassName() {
    }

    public static String getViewModelClassName() {
        return "com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogViewModel";
    }
}
