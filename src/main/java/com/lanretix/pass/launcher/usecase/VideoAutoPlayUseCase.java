/*
 * Keeps separate auto-play settings for article video and ad video, each of which can be loaded
 * and saved through suspend calls.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType;
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType;
import kotlin.coroutines.Continuation;

public interface VideoAutoPlayUseCase {
    /**
     * Only the article setting has a synchronous getter; the ad setting is read through
     * loadAdVideoAutoPlay.
     */
    ArticleVideoAutoPlaySettingType getArticleVideoAutoPlay();

    Object loadArticleVideoAutoPlay(Continuation continuation);

    Object loadAdVideoAutoPlay(Continuation continuation);

    Object saveAdVideoAutoPlay(AdVideoAutoPlaySettingType adVideoAutoPlaySettingType, Continuation continuation);

    Object saveArticleVideoAutoPlay(ArticleVideoAutoPlaySettingType articleVideoAutoPlaySettingType, Continuation continuation);
}
