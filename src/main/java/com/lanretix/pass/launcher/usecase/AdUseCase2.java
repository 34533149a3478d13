/*
 * Declares the ad contract. Methods that return Object take a Kotlin Continuation and are
 * suspending calls. The other methods run synchronously, and observeAdState exposes the state as a
 * Flow.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.Ad;
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize;
import com.lanretix.pass.launcher.entity.Location;

import kotlin.coroutines.Continuation;

public interface AdUseCase2 {
    String getAdUnitId();
    boolean isAdEnabled();
    boolean isAdLoading();
    Object clearAdCache(Continuation continuation);
    Object refreshAds(Continuation continuation);
    Object requestAdConsent(Continuation continuation);
    Object fetchAdSlots(Continuation continuation);
    void resetAds();
    void setAdUnitId(String adUnitId);
    /**
     * This method and pruneAdCache both take a single millisecond long; the interface leaves their
     * exact meaning to implementations.
     */
    Object deleteAdsOlderThan(long olderThanMillis, Continuation continuation);
    Object pruneAdCache(long maxAgeMillis, Continuation continuation);
    /**
     * onAdClosed, onAdLoaded and onAdShown each take an Ad and return void, unlike the
     * Continuation-based fetch methods.
     */
    void onAdClosed(Ad ad);
    Object fetchAdsForLocation(Location location, Continuation continuation);
    void onAdLoaded(Ad ad);
    kotlinx.coroutines.flow.Flow observeAdState();
    void recordAdEvent(Ad ad, String eventType);
    Object loadAdSettings(Continuation continuation);
    void recordAdPosition(Ad ad, int position);
    Object fetchAdConfig(Continuation continuation);
    Object applyArticleFontSize(ArticleDetailFontSize articleDetailFontSize, Continuation continuation);
    Object saveAdImpression(String impressionId, long timestamp, String source, Continuation continuation);
    void onAdShown(Ad ad);
    boolean hasAdConsent();
    void setAdEnabled(boolean enabled);
}
