/*
 * Supplies the mission dialog view model class name. Both get and getViewModelName return the same
 * string, passed through checkNotNullFromProvides so that a null value is rejected.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog;

public final class PonkatsuMissionDialogViewModelClassProvider implements javax.inject.Provider<String> {
    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PonkatsuMissionDialogViewModelClassName.getViewModelClassName());
    }
}
