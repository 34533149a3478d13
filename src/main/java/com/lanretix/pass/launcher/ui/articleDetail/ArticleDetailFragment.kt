/*
 * Shows one article in a Compose screen hosted by a fragment whose arguments carry either an
 * article id or a parcelled article, plus a tab frame id and a source location. onCreate unpacks
 * any parcelled article. onCreateView hands the article, id and location to the view model and
 * builds the composable tree, passing view-model LiveData in and view-model methods out as
 * callbacks. onViewCreated then starts observing navigation, and the remaining lifecycle callbacks
 * are forwarded to the view model. The host activity is asked to refresh when the view is created
 * and to show its splash when the view is destroyed.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.getNetworkType
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import okhttp3.OkHttpClient

@AndroidEntryPoint
class ArticleDetailFragment : Hilt_ArticleDetailFragment<ArticleDetailViewModel>() {

    /**
     * These keys are shared by the factories that write the bundle and the lazy properties that
     * read it, so both sides must use the same constant.
     */
    companion object {
        private const val ARG_ARTICLE_ID_KEY = "article_id"
        private const val ARG_ARTICLE_TAB_FRAME_ID_KEY = "article_tab_frame_id"
        private const val ARG_ARTICLE_SOURCE_LOCATION = "article_source_location"
        private const val ARG_ARTICLE_KEY = "article"

        private fun createFragment(bundle: Bundle) = ArticleDetailFragment().apply {
            arguments = bundle
        }

        /**
         * Id-based factory: a null location stores empty strings under both location keys, and the
         * lazy readers return them unchanged.
         */
        fun newInstance(
            articleId: Long,
            location: Location?
        ) = createFragment(
            Bundle().apply {
                putLong(ARG_ARTICLE_ID_KEY, articleId)
                putString(ARG_ARTICLE_TAB_FRAME_ID_KEY, location?.tabFrameId ?: "")
                putString(ARG_ARTICLE_SOURCE_LOCATION, location?.logLocation ?: "")
            }
        )

        /**
         * Article-based factory: it stores no id key, so onCreateView takes the id from the
         * article itself, and a location is required here.
         */
        fun newInstance(
            article: Article,
            location: Location
        ) = createFragment(
            Bundle().apply {
                putParcelable(ARG_ARTICLE_KEY, article)
                putString(ARG_ARTICLE_TAB_FRAME_ID_KEY, location.tabFrameId)
                putString(ARG_ARTICLE_SOURCE_LOCATION, location.logLocation)
            }
        )
    }

    @Inject
    lateinit var httpClient: OkHttpClient

    override val viewModel: ArticleDetailViewModel by viewModels()

    @Inject
    override lateinit var navigator: Navigator

    /**
     * Falls back to 1 only when there are no arguments at all; with arguments that lack the key,
     * Bundle.getLong yields 0. Being lazy, it is first read in onCreateView, after the arguments
     * have been set.
     */
    private val articleId: Long by lazy { arguments?.getLong(ARG_ARTICLE_ID_KEY) ?: 1L }

    private val tabFrameId: String by lazy { arguments?.getString(ARG_ARTICLE_TAB_FRAME_ID_KEY) ?: "" }

    private val sourceLocation: String by lazy { arguments?.getString(ARG_ARTICLE_SOURCE_LOCATION) ?: "" }

    /**
     * Set in onCreate from the parcelled argument; it stays null when the id-based factory was
     * used.
     */
    private var article: Article? = null

    /**
     * Uses viewLifecycleOwner, so it may only run while a view exists; every emission, whatever
     * its value, becomes a navigation to the events destination.
     */
    private fun observeNavigation() {
        viewModel.navigateToEvents.observe(viewLifecycleOwner) {
            viewModel.sendEvent(NavigationEvent.Navigate(NavigationAction.Events))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the class-typed getParcelable, and older releases need the untyped
        // overload, which is now deprecated.
        article = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.getParcelable(ARG_ARTICLE_KEY, Article::class.java)
            }

            else -> {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(ARG_ARTICLE_KEY)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null article still initializes the view model, using the id argument; for example,
        // newInstance(42L, null) leads to initialize(null, 42, "", ""), while the article factory
        // supplies the article and its own id.
        article.let {
            viewModel.initialize(it, it?.id ?: articleId, tabFrameId, sourceLocation)
        }
        (activity as? LaunchContract)?.refresh()
        // The context is also used below to read the current network type for video playback.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                CarrotTheme {
                    // The network type is read when this content composes, so shouldPlayVideo
                    // reflects the connection at that moment rather than at fragment creation.
                    Scaffold { padding ->
                        ArticleDetail(
                            viewLifecycleOwner,
                            hiddenChangedLiveData = viewModel.hiddenChanged,
                            httpClient = httpClient,
                            articleId = article?.id ?: articleId,
                            articleLiveData = viewModel.shownArticle,
                            fontSizeLiveData = viewModel.articleFontSize,
                            showFontSizeTutorialLiveData = viewModel.showFontSizeTutorial,
                            showFontSizeMenuLiveData = viewModel.showFontSizeMenu,
                            hasWebViewBottomPaddingLiveData = viewModel.hasWebViewBottomPadding,
                            shouldPlayVideo = viewModel.shouldPlayVideo(context.getNetworkType()),
                            adInitJs = viewModel.adInitJs,
                            evaluateJs = viewModel.evaluateJs,
                            onLoadingUrl = viewModel::onLoadingUrl,
                            onPageFinished = viewModel::onRead,
                            onEndSession = viewModel::endSession,
                            onClickHome = viewModel::onClickHome,
                            onClickBackButton = viewModel::onClickBackButton,
                            isShowBackButtonLiveData = viewModel.isShowBackButton,
                            onClickFontSizeButton = viewModel::onClickFontSize,
                            onSelectFontSize = viewModel::changeFontSize,
                            onCancelFontSize = viewModel::onCancelSelectFontSize,
                            onFinishFontTutorial = viewModel::onFinishFontTutorial,
                            overlayAdLiveData = viewModel.overlayAd,
                            isHiddenAdBannerLiveData = viewModel.isHiddenAdBanner,
                            isVisibleBottomLayoutLiveData = viewModel.isVisibleBottomLayout,
                            onImpressionAd = viewModel::onImpressionAd,
                            onClickAd = viewModel::onClickAd,
                            onClickAdFeedback = viewModel::onClickAdFeedback,
                            onCompleteVideo = viewModel::onCompleteVideo,
                            onVideoStart = viewModel::onVideoStart,
                            onVideoPause = viewModel::onVideoPause,
                            videoCurrentTime = viewModel.fullscreenView,
                            onVideoOpenFullscreen = viewModel::onVideoOpenFullscreen,
                            onVideoCloseFullscreen = viewModel::onVideoCloseFullscreen,
                            onVideoClickRestart = viewModel::onClickVideoRestart,
                            onVideoClickOther = viewModel::onClickVideoTabLink,
                            isAutoPlayAdVideoLiveData = viewModel.isAutoPlayAdVideo,
                            onStartVideoAd = viewModel::onStartVideoAd,
                            onStopVideoAd = viewModel::onStopVideoAd,
                            onClickVideoAd = viewModel::onClickVideoAd,
                            showVideoAdFullScreen = viewModel::showVideoAdFullScreen,
                            onResultVideoAdFullScreenLiveData = viewModel.contentVideoFullScreenWebView,
                            resumeArticleVideoStateLiveData = viewModel.saveArticleEvent,
                            resumeAdVideoStateLiveData = viewModel.selectTextEvent,
                            isToolbarColorLightLiveData = viewModel.isToolbarColorLight,
                        )
                        Modifier.padding(padding)
                    }
                }
            }
        }
    }

    /**
     * Asks the activity for its splash before the view is torn down; the safe cast skips any host
     * that does not implement LaunchContract.
     */
    override fun onDestroyView() {
        (activity as? LaunchContract)?.showSplash()
        super.onDestroyView()
    }

    /**
     * Hiding or showing a fragment through a transaction does not pause it, so the view model
     * learns about visibility changes only through this call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.onHiddenChanged(hidden)
    }

    /**
     * super runs first so the fragment is resumed before the view model reacts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * The view model is told after the fragment itself has paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * Observation starts here because viewLifecycleOwner is only available once the view exists,
     * and the observer is attached before viewModel.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        observeNavigation()
        viewModel.onViewCreated()
    }
}
