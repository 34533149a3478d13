/*
 * Declares the contract for fetching and tracking ads. Suspend functions fetch native ads,
 * carousel ads, ad slots, ads by id, ad settings, ad data and config, and decide whether ad video
 * should auto-play. Synchronous methods record impressions and clicks, log carousel and ad-stub
 * events, report carousel errors, and dismiss or clear ads. observeAdEvents streams auto-play
 * setting values as a Flow. DefaultImpls supplies the default for the optional
 * shouldAdVideoAutoPlay argument.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.Ad;
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType;
import com.lanretix.pass.launcher.entity.ArticleSearchType;
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem;
import com.lanretix.pass.launcher.entity.ListItem;
import com.lanretix.pass.launcher.entity.Location;
import com.lanretix.pass.launcher.log.entity.AdClick;
import kotlin.coroutines.Continuation;

public interface AdUseCase {
    /**
     * Resumes with an ApiResult that wraps a pair of a String and a list of TabListRowItem rows.
     */
    Object fetchNativeAds(boolean forceRefresh, String adUnitId, String placementId, Location location, ArticleSearchType searchType, String keyword, Continuation<? super com.lanretix.pass.launcher.result.ApiResult<kotlin.Pair<String, java.util.List<com.lanretix.pass.launcher.data.TabListRowItem>>>> continuation);

    Object loadCarouselAds(Location location, String category, String adUnitId, Continuation continuation);

    Object loadAdSlot(String slotId, Continuation continuation);

    Object requestAdById(String adId, Continuation continuation);

    Object loadAdForListItem(ListItem listItem, int index, Location location, Continuation continuation);

    Object loadAdSettings(Continuation continuation);

    /**
     * Its continuation is typed for a list of ArticleSearchHistory table rows, so that list is the
     * result it resumes with.
     */
    Object loadAdData(Continuation<? super java.util.List<com.lanretix.pass.launcher.db.table.ArticleSearchHistory>> continuation);

    kotlinx.coroutines.flow.Flow<AdVideoAutoPlaySettingType> observeAdEvents();

    String getAdUnitId();

    boolean isAdVideoAutoPlayEnabled();

    void setAdPlacementId(String placementId);

    void recordAdImpression(Ad ad, int index);

    void recordAdClick(Ad ad);

    void clearAds();

    void logCarouselAdShown(CarouselAdContentRowItem carouselAdContentRowItem, Location location, ArticleSearchType searchType);

    void logBranodexAdClick(Ad.BranodexAd branodexAd, Location location, String adPlacementId);

    void reportCarouselAdError(CarouselAdContentRowItem carouselAdContentRowItem, String errorCode);

    void showAdStub(ListItem.AdStubListItem adStubListItem, int index, Location location);

    /**
     * Resumes with a Boolean; type is null when the default helper below supplies it.
     */
    Object shouldAdVideoAutoPlay(AdVideoAutoPlaySettingType type, Continuation<? super Boolean> continuation);

    void sendAdStubImpression(ListItem.AdStubListItem adStubListItem, int index, Location location, AdClick.AdContentType contentType, AdClick.VideoPlayState videoPlayState, AdVideoAutoPlaySettingType setting);

    void dismissAd(Ad ad);

    /**
     * Resumes with an ApiResult that holds SearchPredictions.
     */
    Object fetchAdConfig(String adUnitId, Continuation<? super com.lanretix.pass.launcher.result.ApiResult<com.lanretix.pass.launcher.entity.SearchPredictions>> continuation);

    abstract class DefaultImpls {
        /**
         * A non-null handler throws. Otherwise, bit 1 of mask replaces the omitted setting type
         * with null, and the instance method then runs with the same continuation.
         */
        public static Object shouldAdVideoAutoPlay$default(AdUseCase adUseCase, AdVideoAutoPlaySettingType adVideoAutoPlaySettingType, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldAdVideoAutoPlay");
            }
            if ((mask & 1) != 0) {
                adVideoAutoPlaySettingType = null;
            }
            return adUseCase.shouldAdVideoAutoPlay(adVideoAutoPlaySettingType, continuation);
        }
    }
}
