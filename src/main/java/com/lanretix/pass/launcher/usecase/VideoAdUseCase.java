/*
 * Declares the video ad contract. Config, preload, load, refresh and show are suspending calls.
 * Recording, saving and clearing are synchronous, and observeVideoAds returns a StateFlow.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.Ad;
import com.lanretix.pass.launcher.entity.AdImageSize;
import com.lanretix.pass.launcher.entity.ArticleSearchType;
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAd;
import com.lanretix.pass.launcher.log.entity.VideoStopType;

import kotlin.coroutines.Continuation;

public interface VideoAdUseCase {
    Object fetchVideoAdConfig(Continuation continuation);
    String getVideoAdId();
    /**
     * Here and in loadVideoAd, refreshVideoAd and showVideoAd, position is a boxed Integer, so
     * null is allowed. recordVideoAdView and saveVideoAdPlayback take a primitive int instead.
     */
    Object preloadVideoAd(FullScreenBranodexVideoAd fullScreenBranodexVideoAd, String id, String label, Integer position, AdImageSize adImageSize, int index, int count, long duration, VideoStopType videoStopType, Continuation continuation);
    void reportVideoAdClick(Ad ad);
    void clearVideoAds();
    void recordVideoAdView(String id, String label, int position, boolean completed);
    kotlinx.coroutines.flow.StateFlow observeVideoAds();
    Object loadVideoAd(FullScreenBranodexVideoAd fullScreenBranodexVideoAd, String id, String label, Integer position, AdImageSize adImageSize, ArticleSearchType articleSearchType, Continuation continuation);
    void saveVideoAdPlayback(String id, boolean completed, int position, long duration);
    Object refreshVideoAd(FullScreenBranodexVideoAd fullScreenBranodexVideoAd, String id, String label, Integer position, int index, int count, Continuation continuation);
    /**
     * Unlike the other FullScreenBranodexVideoAd methods, this one takes no label and adds an
     * enabled flag after index.
     */
    Object showVideoAd(FullScreenBranodexVideoAd fullScreenBranodexVideoAd, String id, Integer position, AdImageSize adImageSize, ArticleSearchType articleSearchType, int index, boolean enabled, Continuation continuation);
}
