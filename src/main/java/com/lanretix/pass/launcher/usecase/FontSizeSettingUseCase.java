package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.FontSizeSettingState;

import kotlin.coroutines.Continuation;

/**
 * サイズ変更設定ロジック用UseCase
 */
public interface FontSizeSettingUseCase {
    /**
     * サイズ変更設定値1件読み込む
     *
     * @return 設定値
     */
    Object loadFontSizeSetting(Continuation continuation);

    /**
     * サイズ変更設定値を保存します。
     *
     * @param fontSizeSettingState サイズ変更設定値
     */
    Object saveFontSizeSetting(FontSizeSettingState fontSizeSettingState, Continuation continuation);
}
