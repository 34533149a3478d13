/*
 * Shows a login prompt as a Compose dialog whose kind (shopping, gacha or mission) and source
 * location come from arguments written by newInstance. Once the view exists, it picks a Location,
 * a service name and a confirmation text for that kind and hands them to the view model, then
 * observes the view model's events. A login tap requests GET_ACCOUNTS. If the permission is
 * granted, the login button is locked and the hosting activity, when it implements LaunchContract,
 * runs a permission check whose result re-enables the button and dismisses the dialog. The back
 * key and cancellation are reported to the view model.
 */
package com.lanretix.pass.launcher.ui.loginDialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanretix.pass.launcher.ResultCallback
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.login.LoginDialog
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class LoginDialogFragment : HiltLoginDialogFragment<LoginDialogViewModel>() {
    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: LoginDialogViewModel by viewModels()

    /**
     * ログインダイアログの種類
     */
    private val type: LoginDialogType by lazy {
        // API 33 and later use the typed getSerializable; older versions use the untyped call with
        // a safe cast, so a missing argument or one of the wrong type falls back to Shopping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(TYPE_KEY, LoginDialogType::class.java)
        } else {
            (arguments?.getSerializable(TYPE_KEY) as? LoginDialogType)
        } ?: LoginDialogType.Shopping
    }

    /**
     * ログインダイアログでログイン完了時ミッションデータ取得時に使用するログイン時の遷移先
     */
    private val sourceLocation: String by lazy {
        // This is an empty string when the argument is absent; it is passed to
        // navigateAfterMissionLoad for every type, but only PonkatsuMission also sends it as the
        // url.
        arguments?.getString(SOURCE_LOCATION_KEY) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A transparent window background means only the composed content is drawn.
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setOnKeyListener(
            DialogInterface.OnKeyListener { di, keyCode, e ->
                return@OnKeyListener onBackKey(di, keyCode, e)
            }
        )
        return dialog
    }

    /**
     * ContentViewの生成
     */
    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The dialog starts non-cancelable so touches outside it cannot close it; confirmLogin
        // turns this back on after a permission check.
        isCancelable = false

        val ctx = requireContext()
        val composeView = ComposeView(ctx)
        composeView.setContent {
            CarrotTheme {
                LoginDialog(
                    title = viewModel.title.get() ?: "",
                    description = viewModel.description.get() ?: "",
                    onClickLogin = viewModel::onLoginButtonClick,
                    onClickClose = viewModel::onCloseButtonClick,
                    enableLoginButtonLivedata = viewModel.enableLoginButton,
                    isDismissLiveData = viewModel.closeEvent,
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the background logs the view again.
        viewModel.logView()
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (type) {
            LoginDialogType.Shopping -> {
                showLoginMessage(
                    Location.ShoppingLoginDialog,
                    getString(R.string.dashboard_shopping)
                )
            }

            LoginDialogType.Gacha -> {
                showLoginMessage(
                    Location.GachaLoginDialog,
                    getString(R.string.dashboard_gacha)
                )
            }

            // The mission kind embeds no service name, and its confirmation string takes no format
            // argument.
            LoginDialogType.PonkatsuMission -> {
                showLoginMessage(
                    Location.PonkatsuMissionLoginDialog,
                    ""
                )
            }
        }

        observeViewModel()
    }

    /**
     * ダイアログがキャンセルされた時の処理
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This is reached only while isCancelable is true, which means after confirmLogin, because
        // onBackKey consumes the back key before it can cancel the dialog.
        viewModel.onBackgroundButtonClick()
    }

    /**
     * ログインメッセージの設定を行う
     * @param location ダイアログのLocation
     * @param message メッセージに埋め込むサービス名
     */
    private fun showLoginMessage(location: Location, message: String) {
        // These when expressions must cover every LoginDialogType, so adding a kind forces a new
        // branch here.
        val confirmMessage = when (type) {
            // Only Shopping formats the service name into its text; Gacha is given a name but does
            // not use it.
            LoginDialogType.Shopping -> getString(R.string.confirm_shopping_login_dialog, message)
            LoginDialogType.Gacha -> getString(R.string.confirm_gacha_login_dialog)
            LoginDialogType.PonkatsuMission -> getString(R.string.confirm_ponkatsu_mission_login_dialog)
        }
        val url = when (type) {
            LoginDialogType.Shopping -> {
                null
            }

            LoginDialogType.Gacha -> {
                null
            }

            // For example, newInstance(PonkatsuMission, "x") yields url "x", while Shopping and
            // Gacha yield null.
            LoginDialogType.PonkatsuMission -> sourceLocation
        }
        viewModel.setDialogContent(location, message, confirmMessage, url, type)
    }

    /**
     * 各種イベントの処理を実装。
     */
    private fun observeViewModel() {
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            // The outcome arrives through permissionResult below rather than through this call.
            requestPermission(Manifest.permission.GET_ACCOUNTS, PERMISSION_REQUEST)
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        permissionResult.observe(viewLifecycleOwner) {
            if (it) {
                // The login button is disabled and cancelling is blocked while the check runs, so
                // repeated taps cannot start overlapping checks.
                declineLogin()
                (activity as? LaunchContract)?.checkPermission(
                    true,
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Running in lifecycleScope keeps the order fixed: confirmLogin and
                            // the dismissal happen only after navigateAfterMissionLoad returns.
                            lifecycleScope.launch {
                                viewModel.navigateAfterMissionLoad(sourceLocation)

                                confirmLogin()
                                // dismissAllowingStateLoss still works if the callback arrives
                                // after the fragment's state has been saved, a case in which
                                // dismiss() would throw.
                                dismissAllowingStateLoss()
                            }
                        }

                        override fun onFailure(isSessionExpired: Boolean?) {
                            // On failure nothing is loaded; the button and cancelability are
                            // restored and the dialog closes.
                            confirmLogin()
                            dismissAllowingStateLoss()
                        }
                    }
                )
            } else {
                // A denied permission shows a message and leaves the dialog open.
                viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.login_failed_message))
            }
        }
    }

    private fun onBackKey(dialog: DialogInterface?, keyCode: Int, e: KeyEvent): Boolean {
        // Keys other than back return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // Both the down and the up events are consumed by returning true, which stops the default
        // cancel, but the action runs once, on ACTION_UP.
        if (e.action == KeyEvent.ACTION_UP) {
            viewModel.onBackPressed()
            dismissAllowingStateLoss()
        }
        return true
    }

    /**
     * Login状態変更用の関数群
     */
    private fun declineLogin() {
        viewModel.setLoginButtonEnabled(false)
        isCancelable = false
    }

    private fun confirmLogin() {
        viewModel.setLoginButtonEnabled(true)
        isCancelable = true
    }

    companion object {
        /**
         * 権限リクエストのリクエストコード
         */
        private const val PERMISSION_REQUEST = 1

        /**
         * ログインダイアログでログイン完了時ミッションデータ取得時に使用するログイン時の遷移先のキー
         */
        private const val SOURCE_LOCATION_KEY = "source_location"

        /**
         * ログインダイアログ種類のキー
         */
        private const val TYPE_KEY = "type"

        /**
         * This is the only place that writes the arguments; a fragment built any other way falls
         * back to Shopping with an empty source location.
         */
        fun newInstance(type: LoginDialogType, sourceLocationName: String): LoginDialogFragment {
            return LoginDialogFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(TYPE_KEY, type)
                    putString(SOURCE_LOCATION_KEY, sourceLocationName)
                }
            }
        }
    }
}
