/*
 * Declares the reward-ad contract. Suspend functions load, request and show the reward ad and its
 * config, while synchronous methods report whether a reward is available or loaded and record
 * clicks, impressions, shows, failures and closing for a given Ad.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.Ad;
import kotlin.coroutines.Continuation;

public interface AdRewardUseCase {
    void closeRewardAd(Ad ad);

    Object loadRewardAd(Continuation continuation);

    Object loadRewardConfig(Continuation continuation);

    boolean isRewardAvailable();

    boolean isRewardLoaded();

    void onRewardAdFailed(Ad ad, String errorCode);

    void onRewardAdShown(Ad ad);

    void recordRewardClick(Ad ad);

    void recordRewardImpression(Ad ad, int position);

    Object requestRewardAd(String adUnitId, String placementId, String rewardType, Continuation continuation);

    Object showRewardAd(Continuation continuation);
}
