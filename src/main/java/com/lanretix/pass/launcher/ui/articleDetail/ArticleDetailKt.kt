/*
 * Builds the article detail screen in Compose: an optional video above a web view, a loading or
 * error layer, a font size menu, a bottom ad and toolbar block, and a font size tutorial, all
 * placed in one ConstraintLayout. ArticleDetail turns its LiveData inputs into Compose state and
 * passes plain values and callbacks down to the private pieces. It also holds a few local states
 * of its own: online status, toolbar visibility, loading, error and a reload timestamp. Web view
 * scrolling sets toolbar visibility, which BottomLayout animates as a vertical slide; a true
 * hiddenChanged or an ON_RESUME event forces the toolbar back into view.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.extension.isConnected
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.ads.AdVisibility
import com.lanretix.pass.launcher.ui.ads.OverlayAdLayout
import com.lanretix.pass.launcher.ui.composable.BottomNavigationLayout
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.BottomNavigationShadow
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.video.Video
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import com.lanretix.pass.launcher.R

/**
 * Screen entry point. LiveData read here through observeAsState is null until its first emission,
 * so every use falls back with ?: or compares with == true. Most callbacks are only forwarded to
 * children; the one this function calls itself is onFinishFontTutorial, from the scroll handler.
 */
@Composable
fun ArticleDetail(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    hiddenChangedLiveData: LiveData<Boolean>,
    httpClient: OkHttpClient,
    articleId: Long,
    articleLiveData: LiveData<Article>,
    fontSizeLiveData: LiveData<ArticleDetailFontSize>,
    showFontSizeTutorialLiveData: LiveData<Boolean>,
    showFontSizeMenuLiveData: LiveData<Boolean>,
    hasWebViewBottomPaddingLiveData: LiveData<Boolean>,
    shouldPlayVideo: Boolean,
    adInitJs: String,
    evaluateJs: String,
    onLoadingUrl: (String) -> Unit,
    onPageFinished: (Long) -> Unit,
    onEndSession: (Int, Int) -> Unit,
    onClickHome: () -> Unit,
    onClickBackButton: () -> Unit,
    isShowBackButtonLiveData: LiveData<Boolean>,
    onClickFontSizeButton: () -> Unit,
    onSelectFontSize: (ArticleDetailFontSize) -> Unit,
    onCancelFontSize: () -> Unit,
    onFinishFontTutorial: () -> Unit,
    overlayAdLiveData: LiveData<Ad>,
    isHiddenAdBannerLiveData: LiveData<Boolean>,
    isVisibleBottomLayoutLiveData: LiveData<Boolean>,
    onImpressionAd: (Ad) -> Unit,
    onClickAd: (Ad) -> Unit,
    onClickAdFeedback: ((Ad) -> Unit)?,
    onCompleteVideo: (Long, Long) -> Unit,
    onVideoStart: (Long, Long) -> Unit,
    onVideoPause: (Long, Long, VideoStopType) -> Unit,
    videoCurrentTime: MutableStateFlow<Long>,
    onVideoOpenFullscreen: (String) -> Unit,
    onVideoCloseFullscreen: (String) -> Unit,
    onVideoClickRestart: () -> Unit,
    onVideoClickOther: () -> Unit,
    isAutoPlayAdVideoLiveData: LiveData<Boolean>,
    onStartVideoAd: ((Ad, Long) -> Unit)? = null,
    onStopVideoAd: ((Ad, Long, Long) -> Unit)? = null,
    onClickVideoAd: ((Ad, Long, Long) -> Unit)? = null,
    showVideoAdFullScreen: ((Ad) -> Unit)? = null,
    onResultVideoAdFullScreenLiveData: LiveData<FullScreenBranodexVideoAdResult?>,
    resumeArticleVideoStateLiveData: LiveData<Boolean>,
    resumeAdVideoStateLiveData: LiveData<Boolean>,
    isToolbarColorLightLiveData: LiveData<Boolean>,
) {
    // A null hiddenChanged, meaning no value yet, is passed to the video and the web view as
    // false.
    val hiddenChanged by hiddenChangedLiveData.observeAsState()
    val fontSize by fontSizeLiveData.observeAsState()
    val article by articleLiveData.observeAsState()
    val showFontSizeTutorial by showFontSizeTutorialLiveData.observeAsState()
    val showFontSizeMenu by showFontSizeMenuLiveData.observeAsState()
    val hasWebViewBottomPadding by hasWebViewBottomPaddingLiveData.observeAsState()
    val isToolbarColorLight by isToolbarColorLightLiveData.observeAsState()
    val isShowBackButton by isShowBackButtonLiveData.observeAsState()
    val context = LocalContext.current
    // Connectivity is sampled once, when this composable first enters composition, and kept across
    // recompositions. Within this function it is refreshed only by the retry action of the offline
    // LoadingLayout.
    var isOnline by remember { mutableStateOf(isConnected(context)) }
    // Starts as true, so the toolbar is shown on first display; scrolling, hiddenChanged and
    // ON_RESUME update it afterwards.
    var isShowBottomNavigation by remember { mutableStateOf(true) }
    var isLoading by remember { mutableStateOf(false) }
    var hasError by remember { mutableStateOf(false) }
    // Passed to the web view as reload. Each retry stores the current time in milliseconds, so the
    // value always differs from the one before it.
    var reloadTime by remember { mutableStateOf(0L) }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Four references are created, but contentRef is used only in the online branch.
        val (contentRef, bottomLayoutRef, tutorialRef, fontSizeMenuRef) = createRefs()

        // When offline, the video and the web view are not composed at all, so any state they hold
        // is dropped until the connection returns.
        if (isOnline) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(contentRef) { top.linkTo(parent.top) }
            ) {
                // ArticleDetailVideo emits nothing when the article has no video, so the 16:9 area
                // takes no space and the web view gets the whole column.
                ArticleDetailVideo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    lifecycleOwner = lifecycleOwner,
                    hiddenChanged = hiddenChanged ?: false,
                    article = article,
                    shouldPlayVideo = shouldPlayVideo,
                    onCompleteVideo = onCompleteVideo,
                    onVideoStart = onVideoStart,
                    onVideoPause = onVideoPause,
                    videoCurrentTime = videoCurrentTime,
                    onOpenFullscreen = onVideoOpenFullscreen,
                    onCloseFullscreen = onVideoCloseFullscreen,
                    onRestart = onVideoClickRestart,
                    onClickOther = onVideoClickOther,
                    resumeArticleVideoStateLiveData = resumeArticleVideoStateLiveData,
                )
                // weight(1f) gives the web view whatever height is left below the video. The
                // bottom padding is one toolbar height only when hasWebViewBottomPadding is
                // exactly true; null and false both give 0 dp.
                ArticleDetailWebView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(
                            bottom = if (hasWebViewBottomPadding == true) Dimens.bottomNavigationHeight else 0.dp
                        ),
                    hiddenChanged = hiddenChanged ?: false,
                    httpClient = httpClient,
                    articleId = articleId,
                    article = article,
                    fontSize = fontSize,
                    adInitJs = adInitJs,
                    evaluateJs = evaluateJs,
                    reload = reloadTime,
                    onLoadingUrl = onLoadingUrl,
                    onPageFinished = onPageFinished,
                    onScrolled = { scrollY: Int, oldScrollY: Int, _: Boolean ->
                        // 上方向へのスクロールでボトムナビゲーションを表示する
                        isShowBottomNavigation = scrollY <= oldScrollY
                        if (showFontSizeTutorial == true) {
                            // Runs on every scroll callback while the tutorial flag is still true,
                            // so it can be called several times before the LiveData emits false.
                            // The line above treats equal positions as upward: oldScrollY 300 and
                            // scrollY 250 give true (shown), while 300 to 350 gives false
                            // (hidden).
                            onFinishFontTutorial()
                        }
                    },
                    onLoadStateChanged = { isLoading = it },
                    onError = { hasError = it },
                    onEndSession = onEndSession,
                )
            }
            // Loading and error flags come from the web view callbacks. Retry sets a fresh
            // reloadTime, which changes the reload argument of ArticleDetailWebView.
            LoadingLayout(isLoading, hasError) {
                reloadTime = System.currentTimeMillis()
            }
        } else {
            // Offline always shows the error state. Retry re-reads connectivity, and if it is now
            // true, the next composition builds the online branch.
            LoadingLayout(false, true) {
                isOnline = isConnected(context)
            }
        }

        // Anchored so that its bottom meets the top of the bottom layout. A null fontSize falls
        // back to LARGE, but only for highlighting the selected item.
        FontSizeMenu(
            showFontSizeMenu = showFontSizeMenu ?: false,
            selectedFontSize = fontSize ?: ArticleDetailFontSize.LARGE,
            onClickMenu = onSelectFontSize,
            onCancel = onCancelFontSize,
            modifier = Modifier.constrainAs(fontSizeMenuRef) { bottom.linkTo(bottomLayoutRef.top) },
        )
        // Toolbar visibility is passed down as a plain Boolean, while the ad-related LiveData
        // objects are passed on as they are and observed further down.
        BottomLayout(
            lifecycleOwner = lifecycleOwner,
            modifier = Modifier.constrainAs(bottomLayoutRef) { bottom.linkTo(parent.bottom) },
            overlayAdLiveData = overlayAdLiveData,
            isVisibleBottomLayoutLiveData = isVisibleBottomLayoutLiveData,
            isShowBottomNavigation = isShowBottomNavigation,
            isHiddenAdBannerLiveData = isHiddenAdBannerLiveData,
            onClickHome = onClickHome,
            onClickBackButton = onClickBackButton,
            isShowBackButton = isShowBackButton,
            onClickFontSize = onClickFontSizeButton,
            onImpressionAd = onImpressionAd,
            onClickAd = onClickAd,
            onClickAdFeedback = onClickAdFeedback,
            isAutoPlayAdVideoLiveData = isAutoPlayAdVideoLiveData,
            onStartVideoAd = onStartVideoAd,
            onStopVideoAd = onStopVideoAd,
            onClickVideoAd = onClickVideoAd,
            showVideoAdFullScreen = showVideoAdFullScreen,
            onResultVideoAdFullScreenLiveData = onResultVideoAdFullScreenLiveData,
            resumeAdVideoStateLiveData = resumeAdVideoStateLiveData,
            hiddenChangedLiveData = hiddenChangedLiveData,
            isToolbarColorLight = isToolbarColorLight,
        )
        // Composed last, so it is drawn above the bottom layout. The padding lifts it one toolbar
        // height above the parent's bottom edge.
        FontSizeTutorial(
            showFontSizeTutorial = showFontSizeTutorial ?: false,
            modifier = Modifier
                .constrainAs(tutorialRef) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(bottom = Dimens.bottomNavigationHeight),
        )
    }

    // This state write happens during composition. While hiddenChanged stays true, every
    // recomposition resets the toolbar to shown, even after a downward scroll.
    if (hiddenChanged == true) {
        isShowBottomNavigation = true
    }

    // Keyed on lifecycleOwner. If the owner changes, the old observer is removed and a new one is
    // registered on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    isShowBottomNavigation = true
                }
            }
        }
        // A newly added observer is moved up to the lifecycle's current state, so ON_RESUME
        // arrives at once if the owner is already resumed.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops the lifecycle from holding the observer and
            // the state it captures after this screen leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Thin adapter from the article's video data to Video. It also renames callbacks: onVideoStart
 * becomes onStartVideo and onVideoPause becomes onStopVideo.
 */
@Composable
fun ArticleDetailVideo(
    modifier: Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    hiddenChanged: Boolean,
    article: Article?,
    shouldPlayVideo: Boolean,
    onCompleteVideo: (Long, Long) -> Unit,
    onVideoStart: (Long, Long) -> Unit,
    onVideoPause: (Long, Long, VideoStopType) -> Unit,
    videoCurrentTime: MutableStateFlow<Long>,
    onOpenFullscreen: (String) -> Unit,
    onCloseFullscreen: (String) -> Unit,
    onRestart: () -> Unit,
    onClickOther: () -> Unit,
    resumeArticleVideoStateLiveData: LiveData<Boolean>
) {
    // Returns before emitting anything when the article has not loaded yet (null) or has no video.
    val video = article?.video ?: return
    Video(
        modifier = modifier,
        lifecycleOwner = lifecycleOwner,
        hiddenChanged = hiddenChanged,
        thumbnailUrl = video.playerThumbnailUrl,
        url = video.url,
        shouldPlayVideo = shouldPlayVideo,
        currentTimeStateFlow = videoCurrentTime,
        onCompleteVideo = onCompleteVideo,
        onStartVideo = onVideoStart,
        onStopVideo = onVideoPause,
        onOpenFullscreen = onOpenFullscreen,
        onCloseFullscreen = onCloseFullscreen,
        onRestart = onRestart,
        onClickOther = onClickOther,
        resumeArticleVideoStateLiveData = resumeArticleVideoStateLiveData,
    )
}

/**
 * Stacks a shadow, the overlay ad, a divider and the toolbar in one column, and slides that column
 * as a single unit. Only overlayAd and isHiddenAdBanner are observed here; the other LiveData
 * inputs are passed through.
 */
@Composable
private fun BottomLayout(
    lifecycleOwner: LifecycleOwner,
    modifier: Modifier,
    overlayAdLiveData: LiveData<Ad>,
    isVisibleBottomLayoutLiveData: LiveData<Boolean>,
    isShowBottomNavigation: Boolean,
    isHiddenAdBannerLiveData: LiveData<Boolean>,
    onClickHome: () -> Unit,
    onClickBackButton: () -> Unit,
    isShowBackButton: Boolean? = null,
    onClickFontSize: () -> Unit,
    onImpressionAd: (Ad) -> Unit,
    onClickAd: (Ad) -> Unit,
    onClickAdFeedback: ((Ad) -> Unit)?,
    isAutoPlayAdVideoLiveData: LiveData<Boolean>,
    onStartVideoAd: ((Ad, Long) -> Unit)? = null,
    onStopVideoAd: ((Ad, Long, Long) -> Unit)? = null,
    onClickVideoAd: ((Ad, Long, Long) -> Unit)? = null,
    showVideoAdFullScreen: ((Ad) -> Unit)? = null,
    onResultVideoAdFullScreenLiveData: LiveData<FullScreenBranodexVideoAdResult?>,
    resumeAdVideoStateLiveData: LiveData<Boolean>,
    hiddenChangedLiveData: LiveData<Boolean>,
    isToolbarColorLight: Boolean?
) {
    val overlayAd by overlayAdLiveData.observeAsState()
    val isHiddenAdBanner by isHiddenAdBannerLiveData.observeAsState()
    // Local copy of the parent's flag, used as the transition's target state; it starts as true,
    // matching the parent's initial value.
    var isVisibleBottomNavigation by remember { mutableStateOf(true) }

    // ボトムナビゲーションの表示状態に合わせて、レイアウト全体を上下にスライドさせる
    val transition = updateTransition(isVisibleBottomNavigation, label = "bottom_navigation_animation")
    // Maps shown to 0 dp and hidden to minus the toolbar height, using the default animation spec
    // of animateDp.
    val bottomNavigationOffset by transition.animateDp(label = "bottom_navigation_animation") { visible ->
        if (visible) 0.dp else -Dimens.bottomNavigationHeight
    }
    // Copies the parameter into local state only when the two differ, for example parent false and
    // local true, which starts the slide-out transition.
    if (isShowBottomNavigation != isVisibleBottomNavigation) {
        isVisibleBottomNavigation = isShowBottomNavigation
    }

    // The offset is negated: shown gives y = 0, while hidden gives y =
    // +Dimens.bottomNavigationHeight. That pushes the whole column down by one toolbar height.
    Column(modifier = modifier.offset(y = -bottomNavigationOffset)) {
        BottomNavigationShadow(modifier)
        // The ad is VISIBLE only when isHiddenAdBanner is exactly false, so a null value before
        // the first emission hides it. The arguments are positional, so their order must match the
        // parameter list of OverlayAdLayout.
        OverlayAdLayout(
            lifecycleOwner,
            overlayAd,
            isVisibleBottomLayoutLiveData,
            onImpressionAd,
            onClickAd,
            if (isHiddenAdBanner == false) AdVisibility.VISIBLE else AdVisibility.HIDE,
            onClickAdFeedback,
            isAutoPlayAdVideoLiveData,
            onStartVideoAd,
            onStopVideoAd,
            onClickVideoAd,
            showVideoAdFullScreen,
            onResultVideoAdFullScreenLiveData,
            resumeAdVideoStateLiveData,
            hiddenChangedLiveData,
        )
        // One-dp separator whose color depends on the system dark theme.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
            thickness = 1.dp,
        )
        // The light pair is used only when isToolbarColorLight is exactly true; null and false
        // both pick the default colors. Both colors of each pair also follow the dark theme.
        val (backgroundColor, iconColor) = if (isToolbarColorLight == true) {
            Pair(
                AppColor.ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_LIGHT.getColor(isSystemInDarkTheme()),
                AppColor.ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON_LIGHT.getColor(isSystemInDarkTheme()),
            )
        } else {
            Pair(
                AppColor.ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND.getColor(isSystemInDarkTheme()),
                AppColor.ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON.getColor(isSystemInDarkTheme()),
            )
        }
        // Arguments are positional, so their order must match the parameter list of
        // BottomNavigationLayout.
        BottomNavigationLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onClickHome,
            onClickBackButton,
            true,
            isShowBackButton,
            onClickFontSize,
            backgroundColor,
            iconColor,
        )
    }
}

/**
 * フォントサイズ選択メニュー
 *
 * @param showFontSizeMenu フォントサイズメニューを表示するかどうか
 * @param selectedFontSize 現在選択されているフォントサイズ
 * @param onClickMenu フォントサイズがタップされた際に呼ばれる
 * @param onCancel メニュー外がタップされた際に呼ばれる
 * @param modifier レイアウトに適用するModifier
 */
@Composable
private fun FontSizeMenu(
    showFontSizeMenu: Boolean,
    selectedFontSize: ArticleDetailFontSize,
    onClickMenu: (fontSize: ArticleDetailFontSize) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier,
) {
    // Nothing is composed while the menu is hidden, including the full-screen box that catches
    // taps outside the menu.
    if (!showFontSizeMenu) return

    var expanded = true

    // A transparent box fills the constrained area behind the menu. A tap on it calls onCancel,
    // and the caller is expected to hide the menu by changing showFontSizeMenu.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable { onCancel() },
        contentAlignment = Alignment.BottomEnd,
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.BottomEnd)
                .padding(end = 16.dp)
        ) {
            // The popup can also be dismissed by back press or by an outside tap, which runs
            // onDismissRequest.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(180.dp)
                    .wrapContentHeight(),
                properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            ) {
                // One item for each enum constant, in declaration order. A selection calls
                // onClickMenu but does not close the menu; closing depends on showFontSizeMenu
                // becoming false.
                ArticleDetailFontSize.values().forEach { fontSize ->
                    DropdownMenuItem(onClick = { onClickMenu(fontSize) }) {
                        // The current size is drawn in dark gray and every other size in light
                        // gray.
                        val selected = fontSize == selectedFontSize
                        Text(
                            text = stringResource(fontSize.textRes),
                            color = if (selected) Color.DarkGray else Color.LightGray,
                        )
                    }
                }
            }
        }
    }
}

/**
 * フォントサイズ変更のチュートリアル。画像を上下にアニメーションさせて表示する
 *
 */
@Composable
private fun FontSizeTutorial(
    showFontSizeTutorial: Boolean, modifier: Modifier
) {
    // Returns early, so no infinite transition runs while the tutorial is hidden.
    if (!showFontSizeTutorial) return

    val transition = rememberInfiniteTransition()
    val dp10 = 0f.dp
    val dp20 = 10f.dp
    // Animates linearly from dp10 (0 dp) to dp20 (10 dp) over 700 ms and back again in Reverse
    // mode, so a full cycle takes 1400 ms, with no start offset.
    val arrowSpaceDp: Dp by transition.animateValue(
        initialValue = dp10,
        targetValue = dp20,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 700,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(0)
        )
    )

    // This padding adds to the caller's toolbar-height padding. At the midpoint, 5 dp, the image
    // sits toolbar height plus 5 dp above the parent's bottom edge.
    Image(
        painter = painterResource(R.drawable.font_size_tutorial),
        contentDescription = null,
        modifier = modifier.padding(bottom = arrowSpaceDp),
    )
}
