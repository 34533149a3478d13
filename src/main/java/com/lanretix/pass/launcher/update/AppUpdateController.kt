/*
 * Runs a Play Core flexible in-app update for the Launch activity and reports its progress through
 * snackbars anchored above the bottom navigation. startUpdateIfNeeded asks the view model whether
 * an update is required, and checkForUpdate then queries update info, registers the install state
 * listener and starts the flexible flow. The activity must forward onActivityResult so the user's
 * choice in the update dialog is logged. Install state callbacks lead to one snackbar per status:
 * the progress snackbar is kept in a field and reused, and every other snackbar dismisses it
 * first. The listener is unregistered on completion, failure, cancel or activity destroy.
 */
package com.lanretix.pass.launcher.update

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.MainViewModel
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.makeSnackbar
import com.lanretix.pass.launcher.log.entity.RecommendFlexibleUpdateClick
import com.lanretix.pass.launcher.log.entity.RecommendFlexibleUpdateView
import kotlinx.coroutines.launch

class AppUpdateController(
    private val activity: Launch,
    private val viewModel: MainViewModel,
) {

    /**
     * Created lazily on first use, from the application context rather than the activity itself.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity.applicationContext)
    }

    /**
     * Non-null only while a progress snackbar is showing, so showDownloadProgress can update its
     * text in place; showSnackbar dismisses it and clears the field.
     */
    private var downloadingSnackbar: Snackbar? = null

    /**
     * Kept as a single instance because unregisterListener needs the same object that was
     * registered; a new lambda at each call would not match.
     */
    private val installStateUpdateListener = InstallStateUpdatedListener { installState ->
        onInstallStateChanged(installState)
    }

    /**
     * Unregisters on destroy so callbacks stop even when no completed or failed status ever
     * arrived.
     */
    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager.unregisterListener(installStateUpdateListener)
            }
        })
    }

    /**
     * The update type, which may be null, is passed straight to the view model, and nothing
     * happens unless that check says an update is required.
     */
    fun startUpdateIfNeeded(updateType: InitCondition.UpdateType?) {
        if (!viewModel.isUpdateRequired(updateType)) {
            return
        }
        checkForUpdate()
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // Any other status is ignored because the when has no else branch.
        when (installState.installStatus()) {
            // The DOWNLOADED and FAILED handlers both unregister the listener, so no further
            // callbacks follow them.
            InstallStatus.DOWNLOADED -> {
                showCompleteSnackbar()
            }

            InstallStatus.FAILED -> {
                showFailedSnackbar()
            }

            InstallStatus.DOWNLOADING -> {
                showDownloadProgress(installState)
            }

            InstallStatus.PENDING -> {
                showWaitingSnackbar()
            }
        }
    }

    /**
     * Results for other request codes are ignored. RESULT_OK and RESULT_CANCELED are each logged
     * with a different content item, and any other result code does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != APP_UPDATE_REQUEST_CODE) {
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                viewModel.logEvent(
                    RecommendFlexibleUpdateClick.create(
                        context = activity,
                        location = Location.RecommendFlexibleUpdatePopup,
                        contentItem = "update_button",
                    )
                )
            }

            // No download follows a cancel, so the listener registered in checkForUpdate is
            // removed here, and then the view model's syncAppSession is called.
            Activity.RESULT_CANCELED -> {
                viewModel.logEvent(
                    RecommendFlexibleUpdateClick.create(
                        context = activity,
                        location = Location.RecommendFlexibleUpdatePopup,
                        contentItem = "not_download_button",
                    )
                )
                appUpdateManager.unregisterListener(installStateUpdateListener)
                viewModel.syncAppSession()
            }
        }
    }

    private fun checkForUpdate() {
        // Runs in the activity's lifecycleScope, so the check is cancelled along with the
        // activity.
        activity.lifecycleScope.launch {
            try {
                val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
                // If a download has already finished, no new flow starts and the restart prompt is
                // shown directly.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    showCompleteSnackbar()
                    return@launch
                }
                // Only a flexible update is requested; when no update is available or flexible is
                // not allowed, nothing happens.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // Registered before the flow starts so that no install state change from the
                    // new download is missed.
                    appUpdateManager.registerListener(installStateUpdateListener)
                    // Returns true only when the update dialog was actually launched, and only
                    // then is the popup view logged.
                    if (appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            APP_UPDATE_REQUEST_CODE
                        )
                    ) {
                        viewModel.logEvent(
                            RecommendFlexibleUpdateView.create(
                                context = activity,
                                location = Location.RecommendFlexibleUpdatePopup,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Fail silently if an error occurs while checking the state or requesting the update process.
            }
        }
    }

    private fun showDownloadProgress(installState: InstallState) {
        val totalBytes = installState.totalBytesToDownload()
        val bytesDownloaded = installState.bytesDownloaded()
        // Gives a percentage capped at 100, with the multiplication done in Long before toInt.
        // Example: 30,000,000 of 120,000,000 bytes gives 3,000,000,000 / 120,000,000 = 25, shown
        // as "（25 / 100）". When zero bytes are downloaded the progress is 0 and the suffix is left
        // off.
        var downloadProgress = if (0L < bytesDownloaded) {
            minOf((bytesDownloaded * 100 / totalBytes).toInt(), 100)
        } else {
            0
        }
        val message = "\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u4E2D\u2026" + if (0L < bytesDownloaded) {
            //（n / 100）
            "（$downloadProgress / 100）"
        } else {
            ""
        }
        // The first DOWNLOADING callback creates and stores an indefinite snackbar. Later
        // callbacks only replace its text, so a single snackbar is reused throughout the download.
        downloadingSnackbar.let { snackbar ->
            if (snackbar == null) {
                val newSnackbar = activity.findViewById<View>(R.id.fragmentContainer).makeSnackbar(
                    message = message,
                    length = Snackbar.LENGTH_INDEFINITE,
                )
                downloadingSnackbar = newSnackbar
                // Anchoring to the bottom navigation places the snackbar above it instead of
                // covering it.
                newSnackbar.setAnchorView(activity.findViewById<View>(R.id.bottomNavigation))
                newSnackbar.show()
            } else {
                snackbar.setText(message)
            }
        }
    }


    private fun showWaitingSnackbar() {
        //待機中
        showSnackbar("\u5F85\u6A5F\u4E2D")
    }

    private fun showCompleteSnackbar() {
        //ダウンロードが完了しました。アプリを再起動してください。
        val message = "\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002\u30A2\u30D7\u30EA\u3092\u518D\u8D77\u52D5\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        //再起動する
        val actionText = "\u518D\u8D77\u52D5\u3059\u308B"
        // The action logs the click and calls completeUpdate, which installs the downloaded update
        // and restarts the app.
        showSnackbar(
            message = message,
            actionText = actionText,
            action = {
                viewModel.logEvent(
                    RecommendFlexibleUpdateClick.create(
                        context = activity,
                        location = Location.RecommendFlexibleUpdateSnackbar,
                        contentItem = "reboot_button",
                    )
                )
                appUpdateManager.completeUpdate()
            },
        )
        viewModel.logEvent(
            RecommendFlexibleUpdateView.create(
                context = activity,
                location = Location.RecommendFlexibleUpdateSnackbar,
            )
        )
        // Removed once the restart prompt is up; a later checkForUpdate registers the listener
        // again.
        appUpdateManager.unregisterListener(installStateUpdateListener)
    }

    private fun showFailedSnackbar() {
        //ダウンロードに失敗しました。
        val message = "\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
        //リトライ
        val actionText = "\u30EA\u30C8\u30E9\u30A4"
        // Retry logs the click and reruns the whole check, which registers the listener again
        // before starting a new flow.
        showSnackbar(
            message = message,
            actionText = actionText,
            action = {
                viewModel.logEvent(
                    RecommendFlexibleUpdateClick.create(
                        context = activity,
                        location = Location.RecommendFlexibleUpdateFailed,
                        contentItem = "retry_button",
                    )
                )
                checkForUpdate()
            },
        )
        viewModel.logEvent(
            RecommendFlexibleUpdateView.create(
                context = activity,
                location = Location.RecommendFlexibleUpdateFailed,
            )
        )
        appUpdateManager.unregisterListener(installStateUpdateListener)
    }

    private fun showSnackbar(
        message: String,
        actionText: String? = null,
        action: (() -> Unit)? = null,
    ) {
        // Clears any progress snackbar first, so only one snackbar from this controller is
        // visible. A later DOWNLOADING callback then creates a new progress snackbar.
        downloadingSnackbar?.dismiss()
        downloadingSnackbar = null
        val snackbar = activity.findViewById<View>(R.id.fragmentContainer).makeSnackbar(
            message = message,
            length = Snackbar.LENGTH_INDEFINITE,
            actionText = actionText,
            action = action,
        )
        snackbar.setAnchorView(activity.findViewById<View>(R.id.bottomNavigation))
        snackbar.show()
    }

    companion object {
        /**
         * Passed to startUpdateFlowForResult and compared in onActivityResult.
         */
        private const val APP_UPDATE_REQUEST_CODE = 100
    }
}
