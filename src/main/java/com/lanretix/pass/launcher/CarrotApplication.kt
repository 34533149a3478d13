package com.lanretix.pass.launcher

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.adjust.sdk.Adjust
import com.facebook.stetho.Stetho
import com.facebook.stetho.timber.StethoTree
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.usecase.AppUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.PermissionUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase
import com.lanretix.pass.launcher.usecase.SessionUseCase
import com.lanretix.pass.launcher.InitState
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class CarrotApplication : LauncherApplicationBase(), Action {

    @Inject
    lateinit var commonWebViewUseCase: SessionTokenUseCase

    @Inject
    lateinit var adIdUseCase: PageSettingsUseCase

    @Inject
    lateinit var appUseCase: AppUseCase

    @Inject
    lateinit var appDataUseCase: PonkatsuMissionUseCase

    @Inject
    lateinit var appSessionUseCase: SessionUseCase

    @Inject
    lateinit var adjustUseCase: PermissionUseCase

    /**
     * SupervisorJob keeps one failing launch from cancelling the others in the scope.
     */
    private val applicationScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The ad ID observer gets its own scope so it can be cancelled apart from the other work.
     */
    private val adIdFlowScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        // Adjust tracks sessions through each activity's resume and pause.
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onCreate() {
        super.onCreate()
        // The launches below run concurrently on IO, with no ordering between them.
        applicationScope.launch {
            appUseCase.fetchUserInfo()
        }
        initWebView2()
        appSessionUseCase.startSession()

        applicationScope.launch {
            appUseCase.loadSession()
        }

        applicationScope.launch {
            val notification = appUseCase.loadNotificationSetting()
            // A null notification setting resets the app state.
            if (notification == null) {
                appUseCase.resetAppState()
            }
        }

        applicationScope.launch {
            adjustUseCase.requestPermissions()
        }
        observeAdId()

        appUseCase.enableDebugMode()

        // Setting the night mode here, before any activity exists, means the first activity
        // already uses the chosen theme.
        applyThemeSetting()

        initStetho()

        // ViewPump must be initialised before any activity inflates views, or those views miss the
        // default font.
        initCalligraphy()

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    private fun observeAdId() {
        adIdFlowScope.launch {
            adIdUseCase.observePageSettings().collect {
                // Stop observing once the state is resolved
                when (it) {
                    is InitState.InitReady -> {
                        appUseCase.loadRemoteConfig(it.pageKey())
                        // This cancels only the launched collector, so remote config loads once
                        // for the first resolved state; other states keep the collection running.
                        cancel()
                    }

                    is InitState.InitFatal -> {
                        // When page settings fail, remote config still loads, using the selected
                        // page key instead.
                        appUseCase.loadRemoteConfig(adIdUseCase.getSelectedPageKey())
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun initCalligraphy() {
        ViewPump.init(
            ViewPump.builder().addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/NotoSansCJKjp-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            ).build()
        )
    }

    private fun initWebView2() {
        if (commonWebViewUseCase.hasSessionToken()) {
            Timber.i(TAG, "Error initWebView(): No WebView installed")
            return
        }
        // Use a per-process suffix for the WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setDataDirectorySuffix exists only from API 28. It must run before any WebView is
            // created in this process, or it throws IllegalStateException, which is caught below.
            try {
                val processName =
                    (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                        .runningAppProcesses
                        .firstOrNull { it.pid == Process.myPid() }
                        ?.processName
                // With no process name found, the default data directory stays in use.
                if (!processName.isNullOrEmpty()) {
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: RuntimeException) {
                Timber.e(e, e.message)
            }
        }
        if (isStagingMode) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun applyThemeSetting() {
        val setting = appUseCase.getAppTheme()
        when (setting) {
            AppThemeSettingType.DEFAULT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            AppThemeSettingType.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            AppThemeSettingType.DARK -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    /**
     * Initializes Stetho when running in staging mode.
     */
    private fun initStetho() {
        if (isStagingMode) {
            Stetho.initializeWithDefaults(this)
            Timber.plant(StethoTree())
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so on devices these scopes are not
     * cancelled here.
     */
    override fun onTerminate() {
        super.onTerminate()
        adIdFlowScope.cancel()
        applicationScope.cancel()
    }

    companion object {

        private const val TAG = "CarrotApplication"
    }

    override fun execute() {
        val intent = Intent(this, Launch::class.java).apply {
            putExtra("maintenance", true)
            // NEW_TASK is required because this starts an activity from the application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    fun getApplicationScope(): CoroutineScope {
        return applicationScope
    }
}
