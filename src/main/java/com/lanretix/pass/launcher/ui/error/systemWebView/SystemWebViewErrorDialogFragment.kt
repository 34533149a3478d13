package com.lanretix.pass.launcher.ui.error.systemWebView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.navigation.Navigator

class SystemWebViewErrorDialogFragment : SystemWebViewErrorBaseFragment<SystemWebViewErrorDialogViewModel>() {
    companion object {
        fun create(): SystemWebViewErrorDialogFragment = SystemWebViewErrorDialogFragment()
    }

    override lateinit var navigator: Navigator

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the fragment exists.
     */
    override val viewModel: SystemWebViewErrorDialogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    SystemWebViewErrorDialog(
                        isDismissLiveData = viewModel.dismiss,
                        onClickOk = viewModel::onClickToGooglePlay,
                        onClickClose = viewModel::onClickClose,
                        onBackPressed = viewModel::onBackPressed
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer goes away with the view; only true calls
        // n2(), so the initial false is ignored. Once the user has chosen, the launch activity,
        // which cannot run without a WebView, is finished too; any other activity is left open.
        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss ->
            if (dismiss) {
                dismiss()
                when (val act = activity) {
                    is LaunchContract -> {
                        act.finish()
                    }
                }
            }
        }
    }

}
