/*
 * Shows a dialog whose content is drawn by Compose and whose behavior lives in the view model.
 * Each button, checkbox, back press and background tap is passed to the composable as a view model
 * method reference. The view model's dismiss flag is both handed to the composable and observed
 * here, and when it becomes true the observer closes the dialog. onStart records the view log and
 * attaches the observer, so both happen each time the fragment becomes visible.
 */
package com.lanretix.pass.launcher.ui.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.navigation.Navigator

/**
 * 列車設定登録のダイアログ画面のFragmentです。
 */
class TrainRouteRegisterDialogFragment : TrainRouteRegisterDialogBase<TrainRouteRegisterDialogViewModel>() {
    /**
     * create passes no arguments, so the fragment carries no Bundle state; navigator is lateinit
     * and must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * [TrainRouteRegisterDialogFragment] インスタンスを生成します。
         */
        fun create(): TrainRouteRegisterDialogFragment = TrainRouteRegisterDialogFragment()
    }

    /**
     * Navigator
     */
    override lateinit var navigator: Navigator

    /**
     * TrainRouteRegisterDialogViewModel のインスタンスを保持します。
     */
    override val viewModel: TrainRouteRegisterDialogViewModel by viewModels()

    /**
     * ダイアログ表示状態の監視に使う Observer です。
     */
    private val dismissObserver = Observer<Boolean> {
        // The initial false never closes the dialog. A true value that is already set is
        // delivered when the observer is attached to a view.
        if (it) dismiss()
    }

    /**
     * Compose で描画するビューを生成します。
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A ComposeView is returned instead of an inflated layout; viewModels() creates the view
        // model lazily on first access and keeps it across configuration changes.
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // Arguments are positional, so their order must match the composable's
                    // parameters: dismiss state, register, not register, checkbox state, checkbox
                    // change, back, background.
                    TrainRouteRegisterDialog(
                        viewModel.dismiss,
                        viewModel::onClickRegister,
                        viewModel::onClickNotRegister,
                        viewModel.isCheckedNotShowAgainLiveData,
                        viewModel::onChangeCheckedNotShowAgain,
                        viewModel::onBackPressed,
                        viewModel::onClickBackground,
                    )
                }
            }
        }
    }

    /**
     * viewLifecycleOwner exists only after onCreateView; LiveData ignores a repeated observe of
     * the same observer with the same owner, so a second onStart on the same view adds no
     * duplicate.
     */
    override fun onStart() {
        super.onStart()
        // 画面表示ログを送信
        viewModel.onViewShown()
        // ダイアログ表示状態の変更を監視し、終了時にダイアログを閉じる
        viewModel.dismiss.observe(viewLifecycleOwner, dismissObserver)
    }
}
