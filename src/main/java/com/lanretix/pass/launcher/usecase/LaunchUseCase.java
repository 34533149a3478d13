package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

/**
 * 起動処理用UseCase
 */
public interface LaunchUseCase {
    /**
     * 初回起動判定
     */
    Object checkFirstLaunch(Continuation continuation);

    /**
     * 初回起動を終了
     */
    Object completeOnboarding(Continuation continuation);
}
