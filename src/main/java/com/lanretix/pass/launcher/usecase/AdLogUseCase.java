/*
 * Declares the contract for ad and list logging. Methods that take a Continuation are suspend
 * functions: they fetch ads or the next page, load, flush and clear ad logs, and send impression
 * logs. Plain methods record taps, views, clicks, carousel events and screen views without
 * suspending. observeAdLogs exposes the logs as a Flow. The nested DefaultImpls holds static
 * helpers that fill in omitted default arguments from a bit mask and then call the interface
 * method on the given instance, so a call that skips optional arguments reaches the same
 * implementation.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.Ad;
import com.lanretix.pass.launcher.entity.AdFeedbackData;
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType;
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem;
import com.lanretix.pass.launcher.entity.ListItem;
import com.lanretix.pass.launcher.entity.Location;
import com.lanretix.pass.launcher.log.entity.AdClick;
import com.lanretix.pass.launcher.log.entity.LogTarget;
import com.lanretix.pass.launcher.log.entity.VideoButtonClick;
import kotlin.coroutines.Continuation;

public interface AdLogUseCase {
    Object fetchAdsWithinDelay(long delay, Continuation continuation);

    Object fetchNextPage(long tab, String nextPageToken, Continuation continuation);

    Object flushAdLogs(Continuation continuation);

    String getAdLogSource();

    String getAdRequestId();

    boolean isAdLogEnabled();

    Object loadAdLogs(Continuation continuation);

    Object loadAdLogQueue(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeAdLogs();

    void recordAdTap(Ad ad);

    void recordAdShown(Ad ad);

    void recordAdView(Ad ad, int index);

    /**
     * Every argument after location can be left out through the default helper below; omitted ones
     * arrive as null, except offset, which arrives as 0.
     */
    void sendAdClickLog(ListItem.AdStubListItem adStubListItem, int index, Location location, LogTarget logTarget, int offset, Integer sectionIndex, AdClick.AdContentType adContentType, AdClick.VideoPlayState videoPlayState, AdVideoAutoPlaySettingType setting);

    Object sendArticleImpressionLog(ListItem.ArticleListItem articleListItem, int index, Location location, String source, Continuation continuation);

    /**
     * sectionIndex is the only argument the default helper below can fill in, and it fills it with
     * null.
     */
    Object sendListItemImpressionLog(ListItem listItem, int index, Location location, int viewType, String source, Integer sectionIndex, Continuation continuation);

    Object sendVideoImpressionLog(int index, String videoId, Location location, String source, Continuation continuation);

    void setAdLogTag(String tag);

    /**
     * type can be omitted through shouldAdVideoAutoPlay$default, in which case it arrives here as
     * null.
     */
    Object shouldAdVideoAutoPlay(AdVideoAutoPlaySettingType type, Continuation continuation);

    void logAdFeedback(AdFeedbackData adFeedbackData, Location location);

    Object sendAdImpressionLog(int index, String adRequestId, Location location, String sessionId, Continuation continuation);

    Object clearAdLogQueue(Continuation continuation);

    void logAdLocation(Location location, LogTarget logTarget);

    void logAdStubShown(Ad ad, ListItem.AdStubListItem adStubListItem, Location location);

    void logCarouselAdClick(CarouselAdContentRowItem carouselAdContentRowItem, Location location, int index);

    void logCarouselAdView(CarouselAdContentRowItem carouselAdContentRowItem, Location location);

    void logScreenView(Location location);

    void logVideoButtonClick(VideoButtonClick videoButtonClick);

    /**
     * Static default-argument helpers. Each takes the receiver first, then the call's arguments,
     * then a mask whose bits mark omitted arguments, and finally a handler that must be null.
     */
    abstract class DefaultImpls {
        public static void sendAdClickLog(AdLogUseCase adLogUseCase, ListItem.AdStubListItem adStubListItem, int position, Location location, LogTarget logTarget, int offset, Integer sectionIndex, AdClick.AdContentType adContentType, AdClick.VideoPlayState adVideoPlayState, AdVideoAutoPlaySettingType adVideoAutoPlaySettingType, int mask, Object handler) {
            LogTarget logTarget2;
            int clickCount;
            Integer adSlotIndex;
            AdClick.AdContentType adContentType2;
            AdClick.VideoPlayState adVideoPlayState2;
            AdVideoAutoPlaySettingType adVideoAutoPlaySettingType2;
            // A non-null handler marks a super call with default arguments; this helper refuses it
            // by throwing before it reads any argument.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAdClickLog");
            }
            // Bits 1, 2 and 4 would stand for adStubListItem, position and location, but they are
            // never checked, so those three always pass through. Bit 8 replaces logTarget with
            // null.
            if ((mask & 8) == 0) {
                logTarget2 = logTarget;
            } else {
                logTarget2 = null;
            }
            // offset is the only argument that defaults to 0 rather than null. For example, mask
            // 24 (8 | 16) yields a null logTarget and an offset of 0, while the later arguments
            // pass through unchanged.
            if ((mask & 16) == 0) {
                clickCount = offset;
            } else {
                clickCount = 0;
            }
            if ((mask & 32) == 0) {
                adSlotIndex = sectionIndex;
            } else {
                adSlotIndex = null;
            }
            if ((mask & 64) == 0) {
                adContentType2 = adContentType;
            } else {
                adContentType2 = null;
            }
            if ((mask & 128) == 0) {
                adVideoPlayState2 = adVideoPlayState;
            } else {
                adVideoPlayState2 = null;
            }
            if ((mask & 256) == 0) {
                adVideoAutoPlaySettingType2 = adVideoAutoPlaySettingType;
            } else {
                adVideoAutoPlaySettingType2 = null;
            }
            // The resolved values go to the instance's own sendAdClickLog, so the implementation's
            // override is what finally runs.
            adLogUseCase.sendAdClickLog(adStubListItem, position, location, logTarget2, clickCount, adSlotIndex, adContentType2, adVideoPlayState2, adVideoAutoPlaySettingType2);
        }

        public static Object sendListItemImpressionLog$default(AdLogUseCase adLogUseCase, ListItem listItem, int position, Location location, int viewType, String source, Integer sectionIndex, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendListItemImpressionLog");
            }
            // Bit 32 stands for the sixth argument, sectionIndex. For example, mask 32 sends null
            // in its place, while listItem through source and the continuation are forwarded as
            // given.
            if ((mask & 32) != 0) {
                sectionIndex = null;
            }
            return adLogUseCase.sendListItemImpressionLog(listItem, position, location, viewType, source, sectionIndex, continuation);
        }

        public static Object shouldAdVideoAutoPlay$default(AdLogUseCase adLogUseCase, AdVideoAutoPlaySettingType adVideoAutoPlaySettingType, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldAdVideoAutoPlay");
            }
            // Bit 1 marks the only optional argument; mask 1 turns the setting type into null
            // before the call.
            if ((mask & 1) != 0) {
                adVideoAutoPlaySettingType = null;
            }
            return adLogUseCase.shouldAdVideoAutoPlay(adVideoAutoPlaySettingType, continuation);
        }
    }
}
