/*
 * Shows a web page in a WebView hosted in a Compose Scaffold, under a toolbar whose back-button
 * visibility comes from a flag in the view model. Page-commit events recompute that flag, page
 * loads are logged, and the toolbar's reload action reaches the WebView through the view model's
 * reload observer. Back presses go to the view model first, then either step back in WebView
 * history or pass to the activity's dispatcher. The WebView is created in onCreateView, restored
 * in onViewCreated and destroyed in onDestroyView; it sits in a nullable field, so calls made
 * after destruction do nothing.
 */
package com.lanretix.pass.launcher.ui.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.UiMarker
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.recommendationWebView.RecommendationToolBar
import com.lanretix.pass.launcher.ui.recommendationWebView.RecommendationWebView
import com.lanretix.pass.launcher.util.navigation.Navigator

internal class RecommendationWebViewFragment : Hilt_RecommendationWebViewFragment<RecommendationWebViewViewModel>(), UiMarker {

    companion object {
        /**
         * Shared by every instance because it lives in the companion; whatever value was assigned
         * last is sent by the view logging in onResume and onHiddenChanged.
         */
        var sourceLocation: String = ""

        fun create() = RecommendationWebViewFragment().apply {
            arguments = Bundle()
        }
    }

    override lateinit var navigator: Navigator

    /**
     * Uses requireActivity, so reading this throws when the fragment is not attached.
     */
    private val isBackStackEmpty: Boolean
        get() = requireActivity().supportFragmentManager.backStackEntryCount == 0

    private var webView: WebView? = null

    override val viewModel by viewModels<RecommendationWebViewViewModel>()

    private fun observeReload() {
        // Starts with the back button hidden until a committed page sets the flag; the observer is
        // bound to the view lifecycle, so it is dropped together with the view.
        viewModel.isShowToolBarBackButton.value = false
        viewModel.reload.observe(viewLifecycleOwner) {
            webView?.reload()
        }
    }

    private fun updateNavigationState(url: String?) {
        // Page events that arrive while the fragment is leaving or hidden do not change the
        // toolbar.
        if (isTransitioning()) return
        viewModel.isShowToolBarBackButton.value = canNavigateBackTo(url)
    }

    private fun onClickToolBarBackButton() {
        viewModel.logReturnButtonClick()
        webView?.goBack()
    }

    private fun onPageCommitVisible(url: String) {
        updateNavigationState(url)
    }

    private fun onPageLoaded(url: String) {
        viewModel.logTransitionView(url)
    }

    override fun onBackPressed() {
        // 戻る動作に応じた処理を実行（最優先！）
        viewModel.onBackPressed()

        val web = webView ?: return

        // With no view, this is false and the press goes to the activity, even if the WebView
        // still has history.
        val canBack = view != null && canNavigateBackTo(web.url)

        if (canBack) {
            // WebView内を戻る
            backPressHandler?.isEnabled = true
            web.goBack()
        } else {
            // Activityの戻る処理に委ねる
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * WebView内で戻る操作が可能かどうかを判定
     * @param currentUrl WebView上の現在のURL
     */
    private fun canNavigateBackTo(currentUrl: String?): Boolean {
        val startUrl = viewModel.getUrl()

        // WebViewが戻れなければ false
        val web = webView ?: return false
        // Even with history, the start URL S and the URL S# both count as the first page, so a
        // WebView showing S# returns false and keeps the back button hidden.
        if (!web.canGoBack()) return false

        // すでに最初のページ or 同一ページ → 戻らない
        if (currentUrl == startUrl || currentUrl == "$startUrl#") return false

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarVisible(false)

        viewModel.doNothing()

        // A new WebView is made for each view and stored before the Compose content is built, so
        // the field and the composable use the same instance.
        val newWebView = WebView(requireContext())
        webView = newWebView

        // Null when there is no context; an unresolved attribute yields 0 through the 0f default,
        // and the typed array is recycled once it has been read.
        val actionBarHeight = context?.theme?.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )?.let { typedArray ->
            val height = typedArray.getDimension(0, 0f).toInt()
            typedArray.recycle()
            height
        }

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            RecommendationToolBar(
                                actionBarHeight,
                                viewModel.isShowToolBarBackButton,
                                { onClickToolBarBackButton() },
                                { viewModel.reloadPage() }
                            )
                        },
                        content = { innerPadding ->
                            RecommendationWebView(
                                actionBarHeight,
                                newWebView,
                                viewModel.getUrl(),
                                { viewModel.getInjectionScript() },
                                { url: String -> viewModel.shouldOverrideUrl(url) },
                                this@RecommendationWebViewFragment::onPageLoaded,
                                this@RecommendationWebViewFragment::onPageCommitVisible
                            )
                            Modifier.padding(innerPadding)
                        }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown; clearing the field turns any later reload or goBack into a
        // no-op.
        webView?.destroy()
        webView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only restores on recreation; by this point onCreateView has already set the WebView.
        savedInstanceState?.let { webView?.restoreState(it) }

        // リロード時のオブザーブ
        observeReload()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // With entries on the back stack, hiding or showing is not logged here.
        if (!isBackStackEmpty) {
            return
        }

        if (hidden) {
            // 現在のFragment以外にFragmentが詰まれた場合
        } else {
            // 現在のFragmentに戻った場合
            viewModel.logView(sourceLocation = sourceLocation)
        }
    }

    override fun onResume() {
        super.onResume()

        if (isBackStackEmpty) {
            // 　Fragmentがnavigatorにより直接表示された場合、ログを送信する
            viewModel.logView(sourceLocation = sourceLocation)
        }
    }

    /** Shows or hides the host activity's action bar. */
    private fun setToolbarVisible(visible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.let { if (visible) it.show() else it.hide() }
    }

    /** True while the fragment is being removed or hidden; page events are not applied then. */
    private fun isTransitioning(): Boolean = isRemoving || isHidden
}
