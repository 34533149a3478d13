/*
 * Gives tutorial fragments a shared base that swallows the back key and finishes the tutorial. On
 * attach it registers an activity back-press callback that only keeps itself enabled, so the
 * default back navigation never runs, and it removes that callback when the view is destroyed.
 * completeTutorial runs in the fragment's lifecycle scope, awaiting the view model's completion
 * step before the host activity, if it implements LaunchContract, checks the app version and
 * navigates on.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.ui.BaseFragment2
import kotlinx.coroutines.launch

/**
 * チュートリアル系画面の共通基底Fragment。
 *
 * 端末の戻るボタン（バックキー）操作を常に消費し、何もせずに無視する。
 *
 * @param VM チュートリアル系画面で利用する [InitialTutorialViewModel] を継承したViewModel型
 */
abstract class BaseTutorialFragment<VM : InitialTutorialViewModel> : BaseFragment2<VM>() {
    /**
     * チュートリアル用のバック制御コールバック。
     *
     * - [onDestroyView] で解除する
     */
    private var tutorialBackPressHandler: OnBackPressedCallback? = null

    /**
     * Fragment が Context にアタッチされたタイミングで呼ばれる。
     *
     * @param context コンポーネントがアタッチされた Context
     * @note 既存のバック制御コールバックを解除してから、新たに登録する。
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.tutorialBackPressHandler?.remove()
        // The callback is added without a lifecycle owner, so it stays registered until remove is
        // called; the remove just above keeps a reattached fragment from stacking callbacks.
        this.tutorialBackPressHandler = this.requireActivity().onBackPressedDispatcher.addCallback {
            // 戻る操作を消費し、前画面へ戻る等の既定動作を行わない
            isEnabled = true
        }
    }

    /**
     * Fragment の View が破棄されるタイミングで呼ばれる。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.tutorialBackPressHandler?.remove()
    }

    /**
     * チュートリアル完了状態を保存し、メイン画面へ遷移する共通処理を実行する。
     *
     * チュートリアル完了状態の保存は [InitialTutorialViewModel.markTutorialCompleted] が担当する。
     * 保存後、Activity が [LaunchContract] を実装していれば遷移処理を呼び出す。
     */
    protected fun completeTutorial() {
        this.lifecycleScope.launch {
            // Because this call suspends, the version check and navigation below run only after it
            // returns.
            this@BaseTutorialFragment.viewModel.markTutorialCompleted() // チュートリアル完了状態保存
            val activity = this@BaseTutorialFragment.activity as? LaunchContract // Activityの取得
            activity?.checkAppVersion()
            activity?.navigateNext()
        }
    }
}
