/*
 * Hosts the main screen. It wires a bottom navigation bar, a shared MainViewModel and an
 * AuLoginController, then swaps tab, maintenance, force-update and tutorial fragments in and out
 * of its containers. In onCreate, ad SDKs are initialised in a coroutine and the initial load
 * starts. observeViewModel then waits for the init condition before choosing between force update,
 * restored tabs or Home, and afterwards replays any deep link from the launch intent. Later
 * intents arrive through onNewIntent and take the same processIntent path, where a maintenance
 * extra outranks a push payload, which outranks a plain deep link. Events return from the view
 * model through its eventBus lambda, which is set in onCreate and cleared in onDestroy.
 */
package com.lanretix.pass.launcher

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.branodex.ads.sdk.android.BranodexAdsService
import com.lanretix.pass.launcher.au.AuLoginController
import com.lanretix.pass.launcher.databinding.LaunchMainBinding
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.PushPayload
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.extension.isSupported
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.navigation.NavigationHandler
import com.lanretix.pass.launcher.ui.BottomNavItem
import com.lanretix.pass.launcher.ui.ScreenCallbacks
import com.lanretix.pass.launcher.ui.UiMarker
import com.lanretix.pass.launcher.ui.error.MaintenanceFragment
import com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateFragment
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.ui.initialTutorial.BaseTutorialFragment
import com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageFragment
import com.lanretix.pass.launcher.ui.menu.MenuFragment
import com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewFragment
import com.lanretix.pass.launcher.update.AppUpdateController
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ReviewSnackbar
import java.util.ConcurrentModificationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class Launch : LauncherActivityBaseCompat(), LaunchContract {
    lateinit var binding: LaunchMainBinding
    /**
     * True when the launching intent should be replayed through processIntent once the first init
     * condition arrives; it is set in onCreate and read only in the init observer.
     */
    private var hasPendingIntent = false
    private val viewModel: MainViewModel by viewModels()

    private lateinit var auLoginManager: AuLoginController

    /**
     * Written by processIntent as the inverse of refreshAppSettings() and returned by isOnline, so
     * isOnline reports the last settings refresh rather than anything about the network.
     */
    var isDisplayTutorial: Boolean = true

    override fun isOnline(): Boolean = isDisplayTutorial

    /**
     * Lazy so that the controller is built only when the init observer or onActivityResult first
     * uses it, by which time viewModel is available.
     */
    private val recommendUpdateManager: AppUpdateController by lazy {
        AppUpdateController(this, viewModel)
    }

    @Inject
    lateinit var navigator: NavigationHandler

    /**
     * Marks an activity recreated from saved state; the first init condition uses it to keep the
     * restored tabs, and it is then reset to false.
     */
    private var isRestore = false
    private var sendHomeBackKeyLog = false

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Set in onNewIntent when the intent's host is one of AwsConfig's deep-link hosts; a restored
     * activity then shows Home instead of pruning hidden fragments, and the flag is cleared once
     * Home is shown.
     */
    private var hasTabMoveDeeplink = false

    private fun setReviewPopUpTestDeviceIds() {

        // Device IDs that receive test ads from Google Mobile Ads; they are registered only in
        // staging mode, via initAd.
        val testDeviceIds = listOf(
            "3E42F4940C4D4FBCD19B295ADB0B9223",
            "6645B951D91B61E4334E275BFFB69841",
            "4A2C6FEB483B3E3E956E5FF9114F2E0D",
            "A196A97A5DD58E38C17B86C7D09E4610",
            "ACA6CE825958A19E317F23A8C5D6771A",
            "D0377881B8150DB7BB491CB66B09443F",
            "53388BCC65DD49772607C1B367881297",
            "F3D0FCD4FAFFC3F980030808949A8407",
            "1CD748F6FE809C7426F88F3C584E6B90",
        )

        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()

        // Applies globally to all later Mobile Ads requests in the process, not just to this
        // activity.
        MobileAds.setRequestConfiguration(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before the content view is inflated, so the
        // layout picks up this theme's attributes.
        setTheme(R.style.Theme_CarrotAndroid)
        binding = DataBindingUtil.setContentView(this, R.layout.launch)
        supportActionBar?.hide()
        // The bottom navigation needs both the view model and the fragment manager, because it
        // creates and selects the tab fragments itself.
        binding.bottomNavigation.setUp(viewModel, supportFragmentManager)
        auLoginManager = AuLoginController(this, lifecycleScope, viewModel)
        handleAdjustIntent(intent)
        // The view model posts navigation and message events through this lambda, which holds a
        // reference to this activity until onDestroy clears it.
        viewModel.eventBus = { event ->
            handleUiEvent(event)
        }
        // When the web view is shown instead, onCreate returns here. Ad setup, the initial load,
        // intent replay, the back stack listener and observeViewModel are all skipped, so no init
        // condition is ever observed.
        if (viewModel.canShowWebView()) {
            viewModel.navigateToWebView()
            return
        }
        initBranodexAds()
        fetchInitialData()
        // A launch from the recent-apps history does not carry a pending deep link
        hasPendingIntent = intent?.flags != Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            && !intent?.data?.toString().isNullOrEmpty()

        // When the back stack empties, the current tab is told it is visible again; when any entry
        // is pushed, it is told it is hidden. Tabs that don't implement ScreenCallbacks are
        // ignored.
        supportFragmentManager.addOnBackStackChangedListener {
            (binding.bottomNavigation.currentTab as? ScreenCallbacks)?.let {
                if (supportFragmentManager.backStackEntryCount == 0) it.onScreenShown() else it.onScreenHidden()
            }
        }
        // A non-null bundle means the system is recreating this activity, so its fragments are
        // already restored.
        isRestore = savedInstanceState != null
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    private fun initBranodexAds() {
        // isSupported selects the Production environment and anything else selects Staging. This
        // is independent of isStagingMode, which is passed on as a separate argument.
        val env = if (isSupported) BranodexAdsService.Env.Production else BranodexAdsService.Env.Staging
        // Each call below suspends in turn, so mediation, badge refresh and Mobile Ads start only
        // after the ads service initialisation has finished.
        lifecycleScope.launch {
            BranodexAdsService.initialize(
                applicationContext,
                application,
                env,
                isStagingMode,
                "servicetoday",
                "8.37.1",
                okHttpClient,
                acceptableSsps = viewModel.fetchUserInfo(),
            )
            initMediation()
            // The overlay ads' mediation needs the ad SDK initialised above.
            viewModel.refreshBadges()
            initAd()
        }
    }

    /**
     * Passes the user ID and app list from the view model along with this activity; the literal
     * count argument is handed to the SDK unchanged.
     */
    private suspend fun initMediation() {
        BranodexAdsService.initializeV3Mediation(
            viewModel.getUserId(),
            5,
            this,
            viewModel.fetchAppList(),
        )
    }

    private fun fetchInitialData() {
        viewModel.startInitialLoad()
    }

    private fun initAd() {
        MobileAds.initialize(this)
        if (isStagingMode) {
            setReviewPopUpTestDeviceIds()
        }
    }

    /**
     * A ConcurrentModificationException thrown while the framework saves state is recorded to
     * Crashlytics and swallowed instead of crashing, so the bundle may be incompletely written in
     * that case.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        try {
            super.onSaveInstanceState(outState, outPersistentState)
        } catch (e: ConcurrentModificationException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e: ConcurrentModificationException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so the lambda is dropped before the activity
        // goes away; events sent afterwards reach no handler.
        viewModel.eventBus = null
        // Strips the deep-link URI from this intent object before destruction.
        intent?.setData(null)
        try {
            super.onDestroy()
        } catch (e: ConcurrentModificationException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs after super.onDestroy, including when that call threw a recorded
        // ConcurrentModificationException.
        auLoginManager.releaseWebView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleAdjustIntent(intent)
        // A missing URI or host becomes an empty string, so the flag is true only if that empty
        // string appears in the host list.
        hasTabMoveDeeplink = AwsConfig.deeplinkHosts().contains(intent?.data?.host ?: "")
        Timber.d("onNewIntent: $intent with activity: $this")
        // Only the new intent is processed here; getIntent() still returns the intent that created
        // the activity.
        processIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the update controller can react to its own request codes.
        recommendUpdateManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAppForeground()
        binding.bottomNavigation.refreshTabs()
    }

    override fun onStop() {
        super.onStop()
        // Runs startup tasks in the application's scope, so they are not cancelled along with this
        // activity's lifecycleScope after it stops.
        binding.bottomNavigation.markActivated()

        (application as CarrotApplication).getApplicationScope().launch {
            viewModel.runStartupTasks()
        }
        sendHomeBackKeyLog = false
    }

    /**
     * Dispatches each event type from the view model: navigation goes to the injected navigator,
     * and messages become toasts.
     */
    private fun handleUiEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.Navigate -> navigator.navigateTo(event.destination, event.args)
            is NavigationEvent.TcgEvent -> throw IllegalArgumentException()
            is NavigationEvent.ShowMessageEvent -> showToastResId(event.messageResId)
            is NavigationEvent.ShowErrorEvent -> showToast(event.message)
        }
    }

    private fun handleAdjustIntent(intent: Intent?) {
        // Only intents with a data URI are reported to Adjust for attribution; intents without one
        // are ignored.
        intent?.data?.let { uri ->
            Adjust.appWillOpenUrl(uri, applicationContext)
        }
    }

    private fun observeViewModel() {
        // Makes the binding's LiveData expressions follow this activity's lifecycle before the
        // view model is bound.
        binding.lifecycleOwner = this
        binding.setVm(viewModel)

        // The error view shows only when the view model reports an error and no maintenance
        // fragment is present, so maintenance replaces the generic error view.
        viewModel.getShouldShowError().map { shouldShowError ->
            shouldShowError && supportFragmentManager.findFragmentByTag(TAG_MAINTENANCE) == null
        }.observe(this) { shouldShowError ->
            binding.setShouldShowError(shouldShowError)
        }

        // distinctUntilChanged stops an equal init condition from re-running login checks, tab
        // setup and intent replay. A null value is ignored.
        viewModel.getInitCondition().distinctUntilChanged().observe(this) { init ->
            if (init != null) {
                lifecycleScope.launch {
                    // The login check runs in its own coroutine, so the steps below don't wait for
                    // it.
                    auLoginManager.checkLoginSuspend()
                }
                updateRecommendationItem()
                // A forced update shows only the update screen. The bottom navigation is not
                // revealed, and no pending intent is replayed.
                if (init.appUpdate == InitCondition.UpdateType.Force) {
                    showForceUpdate()
                } else {
                    recommendUpdateManager.startUpdateIfNeeded(init.appUpdate)
                    showSplash()
                    binding.bottomNavigation.updateRecommendationBadge()
                    // For a restored activity, the existing tabs are kept, and only hidden
                    // fragments are pruned unless a tab-move deep link asks for Home. A fresh
                    // start shows Home only when Home is the selected tab.
                    when {
                        isRestore -> {
                            if (hasTabMoveDeeplink) {
                                showHomeAndClearDeeplink()
                            } else {
                                binding.bottomNavigation.removeHiddenFragments()
                            }
                        }
                        binding.bottomNavigation.selectedItemId == BottomNavItem.Home.itemId -> showHomeAndClearDeeplink()
                    }
                    // Cleared so that a later, different init condition takes the fresh-start
                    // branch.
                    isRestore = false
                    // Replays the activity's own launching intent, not one from onNewIntent.
                    if (hasPendingIntent) processIntent(intent)
                }
            }
        }
    }

    private fun processIntent(intent: Intent?) {
        lifecycleScope.launch {
            // The settings refresh suspends, so the intent is routed only after it completes.
            isDisplayTutorial = !viewModel.refreshAppSettings()
            when {
                // When an intent carries several extras, the maintenance extra is checked first,
                // then the push payload, and otherwise the intent is treated as a deep link.
                intent != null && intent.hasExtra(INTENT_KEY_MAINTENANCE) -> {
                    val needMaintenance = intent.getBooleanExtra(INTENT_KEY_MAINTENANCE, false)
                    when {
                        needMaintenance -> {
                            // Adding maintenance is skipped when a maintenance fragment already
                            // exists, so repeated intents don't stack copies.
                            if (supportFragmentManager.findFragmentByTag(TAG_MAINTENANCE) == null) {
                                refresh()
                                replaceFragment(MaintenanceFragment(), TAG_MAINTENANCE)
                            }
                        }
                        !needMaintenance -> {
                            // Leaving maintenance does something only if a maintenance fragment
                            // exists. In that case it is removed, the bottom bar is shown again
                            // and Home is shown scrolled to the top.
                            supportFragmentManager.findFragmentByTag(TAG_MAINTENANCE)?.let { maintenanceFragment ->
                                supportFragmentManager.beginTransaction().remove(maintenanceFragment).commit()
                                showSplash()
                                showHomeFragment(scrollToFirst = true)
                            }
                        }
                    }
                }
                intent != null && intent.hasExtra(INTENT_KEY_PUSH_PAYLOAD) -> {
                    Timber.d("PushIntentReceived: ${intent.data})")
                    try {
                        // Android 13 (TIRAMISU) and later use the type-safe overload; older
                        // versions use the deprecated one.
                        val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(INTENT_KEY_PUSH_PAYLOAD, PushPayload::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<PushPayload>(INTENT_KEY_PUSH_PAYLOAD)
                        }
                        payload?.let { viewModel.handlePushOpen(it) }
                        // The extra is removed from the activity's stored intent, so replaying
                        // that intent through hasPendingIntent later falls through to deep-link
                        // handling.
                        getIntent().removeExtra(INTENT_KEY_PUSH_PAYLOAD)
                    } catch (e: Exception) {
                        // If reading or handling the payload throws, the error is recorded and the
                        // intent is handled as a deep link instead.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        viewModel.handleDeepLink(intent)
                    }
                }
                intent != null -> viewModel.handleDeepLink(intent)
            }
        }
    }

    // Hides every fragment and adds the given one on top
    private fun replaceFragment(fragment: Fragment, tag: String) {
        // Every fragment, including tutorial and other tab fragments, is hidden in the same
        // transaction that adds the new one, so only the new fragment is visible afterwards.
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach { hide(it) }
            add(R.id.fragmentContainer, fragment, tag)
        }.commit()
    }

    /**
     * Returns the activity's isFinishing state.
     */
    override fun isPushEnabled(): Boolean = isFinishing

    override fun showSplash() {
        binding.bottomNavigation.visibility = View.VISIBLE
        binding.BottomNavigationViewShadow.visibility = View.VISIBLE
    }

    override fun navigateNext() {
        // Starts this activity again with the maintenance extra set to false. When that intent
        // reaches processIntent, it takes the branch that removes the maintenance fragment.
        Intent(this, Launch::class.java).apply {
            putExtra(INTENT_KEY_MAINTENANCE, false)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { startActivity(it) }
    }

    /**
     * Shows a one-item list dialog. Picking the item logs the click and runs onConfirm, while
     * tapping outside or pressing Back logs a different target and calls
     * viewModel.showAdFeedbackDialog().
     */
    fun showAdFeedbackDialog(feedbackData: AdFeedbackData, onConfirm: () -> Unit) {
        android.app.AlertDialog.Builder(this, R.style.AlertDialog_Normal)
            .setItems(arrayOf(getString(R.string.ad_feedback_confirm_dialog_item))) { _, _ ->
                viewModel.logAdFeedbackClick(
                    adFeedbackData = feedbackData,
                    location = Location.AdFeedbackConfirmDialog,
                    targetName = "ad_hide_button"
                )
                onConfirm()
            }
            .setOnCancelListener {
                viewModel.showAdFeedbackDialog()
                viewModel.logAdFeedbackClick(
                    adFeedbackData = feedbackData,
                    location = Location.AdFeedbackConfirmDialog,
                    targetName = "background_button"
                )
            }
            .setOnKeyListener { dialogInterface, keyCode, _ ->
                when (keyCode) {
                    // Returning true consumes Back. The dialog is closed with dismiss(), which
                    // does not fire the cancel listener, so the outside-tap log is not written
                    // twice.
                    KeyEvent.KEYCODE_BACK -> {
                        viewModel.logAdFeedbackClick(
                            adFeedbackData = feedbackData,
                            location = Location.AdFeedbackConfirmDialog,
                            targetName = "android_return_button"
                        )
                        viewModel.showAdFeedbackDialog()
                        dialogInterface.dismiss()
                        true
                    }
                    else -> false
                }
            }
            .show()
        // Called as soon as the dialog is shown, not when it closes.
        viewModel.dismissAdFeedbackDialog()

        viewModel.logView(Location.AdFeedbackConfirmDialog)
    }

    companion object {
        const val TAG_MENU = "menu"
        const val TAG_HOME = "home"
        private const val TAG_FORCE_UPDATE = "force_update"
        /**
         * The fragment tag and INTENT_KEY_MAINTENANCE share the same text, but one names a
         * fragment and the other names an intent extra.
         */
        private const val TAG_MAINTENANCE = "maintenance"
        /**
         * Matched in onRequestPermissionsResult to route location permission results to the view
         * model.
         */
        private const val LOCATION_PERMISSION_DIALOG_REQUEST_CODE = 100

        const val INTENT_KEY_MAINTENANCE = "maintenance"

        const val TAG_RECOMMENDATION = "recommendation"

        private const val REVIEW_POPUP_CLOSE_TARGET = "close_button"
        private const val REVIEW_POPUP_REVIEW_TARGET = "review_button"
        const val INTENT_KEY_PUSH_PAYLOAD = "push_payload"
    }

    override fun showForceUpdate() {
        // Does nothing if the update screen already exists. Otherwise the bottom bar is hidden and
        // the update fragment is placed over everything else.
        if (supportFragmentManager.findFragmentByTag(TAG_FORCE_UPDATE) == null) {
            refresh()
            replaceFragment(ForceUpdateFragment(), TAG_FORCE_UPDATE)
        }
    }

    override fun checkAppVersion() {
        // Removes every tutorial fragment, each in its own transaction. map is used only for its
        // side effect.
        supportFragmentManager.fragments.map {
            when (it) {
                is BaseTutorialFragment<*> -> supportFragmentManager.beginTransaction().remove(it).commit()
                else -> {}
            }
        }
    }

    fun showPushPermissionDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog_Normal)
            .setTitle(R.string.push_not_permit_dialog_title)
            .setMessage(R.string.push_not_permit_dialog_message)
            .setPositiveButton(R.string.open_setting) { dialog, _ ->
                openNotificationSettings(dialog)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun openNotificationSettings(dialog: DialogInterface) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    /**
     * requestPermissions returns at once, so the weather refresh below runs before the user
     * answers. The answer arrives later in onRequestPermissionsResult.
     */
    fun requestLocationPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ), LOCATION_PERMISSION_DIALOG_REQUEST_CODE
        )
        viewModel.refreshWeather()
    }

    /**
     * add puts the welcome page on top of whatever is in the tutorial container, while
     * showTutorialFragment replaces the container's contents.
     */
    fun showWelcomeFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.initialTutorialContainer, InitialTutorialWelcomePageFragment.create())
            .commit()
    }

    fun showTutorialFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.initialTutorialContainer, fragment)
            .commit()
    }

    fun showLogoutConfirm() {
        auLoginManager.showLogoutConfirm(null)
    }

    /**
     * True when at least one tutorial fragment is attached; an empty fragment list gives false.
     */
    override fun isReady(): Boolean {
        return supportFragmentManager.fragments.map {
            when (it) {
                is BaseTutorialFragment<*> -> it
                else -> null
            }
        }.any { it != null }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_DIALOG_REQUEST_CODE) viewModel.onPermissionResult(grantResults)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context lets ViewPump intercept view inflation for the whole activity.
        // A null context is passed through unwrapped.
        super.attachBaseContext(newBase?.let { ViewPumpContextWrapper.wrap(it) })
    }

    /**
     * Pauses Home's tabs only if the Home fragment exists and is a HomeFragment; otherwise nothing
     * happens.
     */
    override fun reset() {
        (supportFragmentManager.findFragmentByTag(TAG_HOME) as? HomeFragment)?.onPauseTabs()
    }

    /**
     * INVISIBLE hides the bottom bar and its shadow but keeps their layout space, and showSplash
     * reverses it.
     */
    override fun refresh() {
        binding.bottomNavigation.visibility = View.INVISIBLE
        binding.BottomNavigationViewShadow.visibility = View.INVISIBLE
    }

    /**
     * Returns the bottom navigation's isStale() result.
     */
    override fun isFirstLaunch(): Boolean = binding.bottomNavigation.isStale()

    override fun checkPermission(flag: Boolean, callback: ResultCallback?) {
        auLoginManager.requestAuthentication(flag, callback)
    }

    override fun requestUpdate(callback: ResultCallback?) {
        auLoginManager.showLogoutConfirm(callback)
    }

    fun showHomeTab(tab: Int) {
        // commit is asynchronous, so a new Home fragment cannot select the tab immediately and
        // selectTab defers it.
        when (val homeFragment = supportFragmentManager.findFragmentByTag(TAG_HOME) as? HomeFragment) {
            null -> {
                val newHomeFragment = HomeFragment()
                replaceFragment(newHomeFragment, TAG_HOME)
                newHomeFragment.selectTab(tab)
            }
            else -> {
                showOnlyFragment(homeFragment)
                homeFragment.selectTab(tab)
            }
        }
    }

    override fun onTabSelected(selected: Int?) {
        binding.bottomNavigation.showNoticeBadge(selected)
    }

    fun clearHomeState() {
        viewModel.refreshUserProfile()
    }

    fun moveToScreen(screen: NavigationAction) {
        binding.bottomNavigation.selectTabFor(screen)
    }

    /**
     * Shows the fragment for the current bottom navigation item. The Video item opens Home at tab
     * 1050, and any item not listed throws.
     */
    fun showSelectedTab() {
        when (binding.bottomNavigation.selectedItemId) {
            BottomNavItem.Home.itemId -> showHomeFragment(scrollToFirst = false)
            BottomNavItem.Video.itemId -> showHomeTab(1050)
            BottomNavItem.Recommendation.itemId -> showRecommendationFragment()
            BottomNavItem.Menu.itemId -> showMenuFragment()
            else -> throw RuntimeException("Unsupported BottomNavigation itemId.")
        }
    }

    /**
     * A newly created Home is added without scrolling. An existing one is brought to the front and
     * scrolled only when scrollToFirst is true.
     */
    fun showHomeFragment(scrollToFirst: Boolean) {
        when (val homeFragment = supportFragmentManager.findFragmentByTag(TAG_HOME) as? HomeFragment) {
            null -> replaceFragment(HomeFragment(), TAG_HOME)
            else -> {
                showOnlyFragment(homeFragment)
                if (scrollToFirst) {
                    homeFragment.scrollToFirstOrSelect()
                }
            }
        }
    }

    fun showMenuFragment() {
        when (val menuFragment = supportFragmentManager.findFragmentByTag(TAG_MENU) as? MenuFragment) {
            null -> replaceFragment(MenuFragment.newInstance(), TAG_MENU)
            else -> showOnlyFragment(menuFragment)
        }
    }

    fun showRecommendationFragment() {
        when (val recommendationFragment =
            supportFragmentManager.findFragmentByTag(TAG_RECOMMENDATION) as? RecommendationWebViewFragment) {
            null -> replaceFragment(RecommendationWebViewFragment.create(), TAG_RECOMMENDATION)
            else -> showOnlyFragment(recommendationFragment)
        }
    }

    /**
     * Nothing happens when the fragment is already visible. Otherwise only UiMarker fragments are
     * hidden, so maintenance, update or tutorial fragments that don't implement it stay as they
     * are.
     */
    private fun showOnlyFragment(fragment: Fragment) {
        if (fragment.isHidden) {
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.forEach {
                    if (it != fragment && it is UiMarker) {
                        hide(it)
                    }
                }
                show(fragment)
            }.commit()
        }
    }

    fun isSessionActive(): Boolean {
        // Reports the view model's maintenance-mode state under this method's name; the same holds
        // for the next two methods.
        return viewModel.isMaintenanceMode()
    }

    fun isAccountLinked(): Boolean {
        return viewModel.shouldRequestLocation()
    }

    fun isMemberOnly(): Boolean {
        return viewModel.isNotificationEnabled()
    }

    override fun finish() {
        // Every finish also removes the task from the recent-apps list.
        finishAndRemoveTask()
    }

    fun showSnackbar() {
        val layout = findViewById<CoordinatorLayout>(R.id.snackbar)
        // The container is made visible before the snackbar is created, and it stays visible even
        // when make returns null and nothing is shown.
        layout.visibility = View.VISIBLE
        val snackbar = ReviewSnackbar.make(layout, -2)
        if (snackbar != null) {
            snackbar.closeButton?.setOnClickListener {
                viewModel.logClick(Location.ReviewPopup, REVIEW_POPUP_CLOSE_TARGET)
                snackbar.dismiss()
            }
            snackbar.reviewButton?.setOnClickListener {
                // The store page is opened through a Navigate event sent to the view model, not by
                // starting an intent here.
                viewModel.sendEvent(
                    NavigationEvent.Navigate(
                        NavigationAction.DefaultBrowser("https://play.google.com/store/apps/details?id=com.lanretix.pass.launcher")
                    )
                )
                viewModel.logClick(Location.ReviewPopup, REVIEW_POPUP_REVIEW_TARGET)
                snackbar.dismiss()
            }
            snackbar.show()
        }
    }

    private fun showHomeAndClearDeeplink() {
        showHomeFragment(true)
        hasTabMoveDeeplink = false
    }

    private fun updateRecommendationItem() {
        val isFirstLaunch = viewModel.isFirstLaunch()
        // The recommendation tab item is visible only when the view model reports a first launch,
        // and hidden otherwise.
        binding.bottomNavigation.menu.findItem(R.id.recommendation_button).isVisible = isFirstLaunch
    }
}
