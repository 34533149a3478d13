/*
 * Shows and dismisses launch dialogs by name, and exposes their state to observers as a StateFlow.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.LaunchDialogName;

public interface LaunchDialogUseCase {
    void showLaunchDialog(LaunchDialogName launchDialogName);

    kotlinx.coroutines.flow.StateFlow observeLaunchDialog();

    void dismissLaunchDialog(LaunchDialogName launchDialogName);
}
