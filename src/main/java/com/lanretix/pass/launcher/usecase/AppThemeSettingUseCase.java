/*
 * Reads the current theme name and saves an AppThemeSettingType through a suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.AppThemeSettingType;
import kotlin.coroutines.Continuation;

public interface AppThemeSettingUseCase {
    String getAppThemeName();

    Object saveAppTheme(AppThemeSettingType appThemeSettingType, Continuation continuation);
}
