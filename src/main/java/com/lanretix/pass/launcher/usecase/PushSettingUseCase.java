package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.PushSetting;

import kotlin.coroutines.Continuation;

/**
 * プッシュ通知設定ロジック用UseCase
 */
public interface PushSettingUseCase {
    /**
     * プッシュ通知設定値1件読み込む
     *
     * @return 設定値
     */
    Object loadPushSetting(Continuation continuation);

    /**
     * プッシュ通知設定値を保存します。
     *
     * @param pushSetting プッシュ通知設定値
     */
    Object savePushSetting(PushSetting pushSetting, Continuation continuation);

    /**
     * プッシュ通知の設定状態変更監視
     */
    kotlinx.coroutines.flow.StateFlow observePushSetting();

    /**
     * プッシュ通知許可判定
     */
    kotlinx.coroutines.flow.StateFlow observePushPermission();

    /**
     * プッシュ通知有効判定
     */
    kotlinx.coroutines.flow.StateFlow observePushEnabled();

    /**
     * プッシュ通知設定のキャッシュ書き込み
     */
    void cachePushSetting(PushSetting setting);
}
