/*
 * Loads and saves page settings and reads the selected page key.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface PageSettingsUseCase {
    Object loadPageSettings(Continuation continuation);

    Object savePageSettings(Continuation continuation);

    String getSelectedPageKey();

    /**
     * Streams AppLaunchResult values wrapping a String as a StateFlow.
     */
    kotlinx.coroutines.flow.StateFlow<com.lanretix.pass.launcher.result.AppLaunchResult<String>> observePageSettings();
}
