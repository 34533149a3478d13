package com.lanretix.pass.launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import stubs.server.ApiServer

/**
 * Runs a test the way Android starts the app on a device: the manifest's content providers (Firebase's
 * start-up provider among them) are installed before `CarrotApplication.onCreate`, which Robolectric leaves
 * out unless its environment is told so, and the system WebView is there.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var loader: ClassLoader? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        loader = sandbox.robolectricClassLoader
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // A device has a system WebView; Robolectric has none unless one is named.
        val loader = sandbox.robolectricClassLoader
        val webView = loader.loadClass("android.content.pm.PackageInfo").getConstructor().newInstance()
        webView.javaClass.getField("packageName").set(webView, "com.google.android.webview")
        loader.loadClass("org.robolectric.shadows.ShadowWebView")
            .getMethod("setCurrentWebViewPackage", webView.javaClass).invoke(null, webView)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** A test's activities end with it, so that no composition of theirs (a running spinner) waits on the next test's frames. */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        loader!!.loadClass(AppStart::class.java.name).let { it.getMethod("closeAll").invoke(it.getField("INSTANCE").get(null)) }
        super.afterTest(method, bootstrappedMethod)
    }
}

/**
 * The host's part of a run: the loopback API server, the app's settings pointed at it, `Launch` started
 * through Robolectric (which creates `CarrotApplication` from the manifest), the main looper run until the
 * screen shows what is asked, and the screen read back as its visible texts or drawn into a PNG.
 */
object AppStart {

    fun server(): ApiServer {
        val server = ApiServer().start()
        val base = server.url("/").removeSuffix("/")
        listOf("apiUrl", "cachedApiUrl", "nazsUrl", "pazsUrl", "sessionsUrl", "contentUrl", "synapseUrl", "kinesisEndpoint", "cognitoEndpoint", "snsEndpoint", "adsUrl")
            .forEach { System.setProperty("carrot.$it", base) }
        return server
    }

    /** What Android's default handler would report as the app's crash; [await] throws it. */
    @Volatile
    var crash: Throwable? = null

    fun launch(intent: Intent? = null): ActivityController<Launch> {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        freshComposeClock()
        return Robolectric.buildActivity(Launch::class.java, intent).also { launched += it }.setup()
    }

    private val launched = mutableListOf<ActivityController<Launch>>()

    fun closeAll() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Runs the main looper (the app's network answers arrive on other threads) until [done] or [millis] pass. */
    fun await(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The texts of the views that are shown, top to bottom. */
    fun visibleTexts(root: View): List<String> =
        views(root).filter { it.isShown && it is TextView && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()

    /** The merged Compose semantics nodes shown in [root]'s tree, e.g. to read a node's texts or run its actions. */
    fun composeNodes(root: View): List<androidx.compose.ui.semantics.SemanticsNode> =
        views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.toList()

    /** The texts that Compose draws in the shown part of [root]'s tree, read from its semantics. */
    fun composeTexts(root: View): List<String> =
        composeNodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** [root] and the views below it, top to bottom. */
    fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** [launch] from a link: `Launch`'s intent views [uri], as when another app or a notification opens it. */
    fun launch(uri: String): ActivityController<Launch> = launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)))

    /**
     * Taps the [index]th shown Compose node under [root] that has a click action and, if [text] is given,
     * shows that text (its own or its children's); false when there is none.
     */
    fun click(root: View, text: String? = null, index: Int = 0): Boolean {
        val node = composeNodes(root)
            .filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (text == null || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) }
            .elementAtOrNull(index) ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /** The app's own settings store (the "CARROT" DataStore behind DeviceDataRepository), to start a test from a stored state. */
    fun settings(): com.lanretix.pass.launcher.repository.ContextRepository = single("ContextRepositoryProvider")

    /** The application's one instance that the component's provider field [field] holds (e.g. "ArticleDaoProvider"). */
    @Suppress("UNCHECKED_CAST")
    fun <T> single(field: String): T {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as CarrotApplication).generatedComponent()
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component)!!
        return provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as T
    }

    /** The requests [server] got, as "METHOD path body", oldest first; [log] keeps those read before. */
    fun requests(server: ApiServer, log: MutableList<String>): List<String> {
        while (log.size < server.requestCount) log += server.takeRequest().let { "${it.method} ${it.requestUrl!!.encodedPath} ${it.body.clone().readUtf8()}" }
        return log
    }

    /** The root views of every window the app shows (the activity's, dialogs', Compose dialogs'), bottom first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    /**
     * One frame of a device: the looper 16 ms on (Compose recomposes on frames), then every window laid out
     * where the host left it unmeasured, and drawn.
     */
    fun frame(activity: android.app.Activity) {
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        val root = activity.window.decorView
        (listOf(root) + windows().filter { it !== root && it.isAttachedToWindow }).forEach { v ->
            if (v !== root && v.width == 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                v.layout(0, 0, root.width, root.height)
            }
            if (v.width > 0 && v.height > 0) v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
        }
    }
}

/**
 * Clicks the [nth] shown Compose node whose texts include [text], as a tap would; a lazy list that has not
 * composed it yet is scrolled down, a frame at a time, until it has.
 */
fun AppStart.clickText(root: View, text: String, nth: Int = 0) {
    repeat(30) {
        composeNodes(root).filter { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.elementAtOrNull(nth)
            ?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return }
        composeNodes(root).lastOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 500f)
        repeat(30) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }
    throw AssertionError("no clickable \"$text\" in ${composeTexts(root)}")
}

/** Stores the state of a user past the first-start tutorial and the launch prompts (mission popup, tab tutorial, shortcut). */
fun AppStart.pastTheStart() = kotlinx.coroutines.runBlocking {
    val settings = settings()
    settings.putBoolean(com.lanretix.pass.launcher.preference.WeatherPreferenceKey.agree_for_terms, true)
    settings.putInt(com.lanretix.pass.launcher.preference.WeatherPreferenceKey.pref_key_ponkatsu_mission_popup_displayed_version, 3)
    settings.putBoolean(com.lanretix.pass.launcher.preference.WeatherPreferenceKey.displayed_tab_tutorial, true)
    settings.putBoolean(com.lanretix.pass.launcher.preference.WeatherPreferenceKey.displayed_home_shortcut, true)
}

/** The binding of Home's first tab's first row, once it shows the dashboard. */
fun AppStart.dashboard(activity: Launch): app.databinding.DashboardBase {
    var board: app.databinding.DashboardBase? = null
    val shown = await {
        frame(activity)
        board = views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .firstOrNull { it.isShown && it.adapter is com.lanretix.pass.launcher.ui.tab.TabListAdapter }
            ?.findViewHolderForAdapterPosition(0)?.let { org.robolectric.util.ReflectionHelpers.getField<Any>(it, "binding") as? app.databinding.DashboardBase }
        board?.root?.isShown == true
    }
    if (!shown) throw AssertionError(activity.supportFragmentManager.fragments.toString())
    return board!!
}

/** Starts the app, selects the bottom navigation's Menu tab and taps its row [title]. */
fun AppStart.openFromMenu(title: String): Launch = openMenu().also { clickText(it.window.decorView, title) }

/** Starts the app and selects the bottom navigation's Menu tab, which shows its rows logged out. */
fun AppStart.openMenu(): Launch {
    val activity = launch().get()
    // The start settles once the init condition has come and Home shows it; a tap before may be undone.
    val main = androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]
    if (!await(40_000) { main.getInitCondition().value != null && activity.supportFragmentManager.findFragmentByTag("home")?.isResumed == true })
        throw AssertionError("no first screen")
    activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
    val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！" // near the Menu's top, logged out
    if (!await(40_000) { activity.supportFragmentManager.findFragmentByTag("menu")?.isResumed == true && loginRow in composeTexts(activity.window.decorView) })
        throw AssertionError("no Menu")
    return activity
}

/**
 * The host's WebView: a device's WebView APK takes androidx.webkit's algorithmic-darkening setting, which
 * androidx.webkit reports as supported from API 33 on; the host has no APK, so the setting goes to the
 * framework's WebSettings (robolectric.properties names this shadow).
 */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = settings.setAlgorithmicDarkeningAllowed(allow)
    }
}

/** Clicks the shown Compose node whose text or content description is [text]. */
fun clickComposeText(root: View, text: String) {
    val node = AppStart.composeNodes(root).first { n ->
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text)
    }
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Compose's `AndroidUiDispatcher.Main` is made once a JVM and keeps the Choreographer of the first test, which
 * Robolectric replaces after each test (robolectric#9043): later tests would never recompose. Point it, and its
 * frame clock, at this test's Choreographer, with no frame or dispatch counted as pending.
 */
private fun freshComposeClock() {
    val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main
    val dispatcher = main[kotlin.coroutines.ContinuationInterceptor]!!
    val clock = main[androidx.compose.runtime.MonotonicFrameClock]!!
    val choreographer = android.view.Choreographer.getInstance()
    org.robolectric.util.ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
    org.robolectric.util.ReflectionHelpers.setField(clock, "choreographer", choreographer)
    org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
}

/**
 * A link in [webView]'s page followed (a tap, or a redirect when [redirect]): the request goes to the WebView's
 * client as the WebView hands it on; true when the app takes the URL instead of letting the page load it.
 */
fun AppStart.followLink(webView: android.webkit.WebView, url: String, redirect: Boolean = false): Boolean {
    val request = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    return org.robolectric.Shadows.shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
}

/**
 * The device's WebView for `Launch`'s background WebView (au ID's VTKT and logout pages): waits until the app
 * loads a page other than [previous], sets the login host's [cookies], reports the page finished; its URL.
 */
fun AppStart.finishBackgroundPage(activity: Launch, previous: String? = null, cookies: List<String> = emptyList()): String {
    val controller = org.robolectric.util.ReflectionHelpers.getField<Any>(activity, "auLoginManager")
    fun webView() = org.robolectric.util.ReflectionHelpers.getField<android.webkit.WebView?>(controller, "webView")
    if (!await { webView()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }.let { it != null && it != previous } })
        throw AssertionError("no background page")
    cookies.forEach { android.webkit.CookieManager.getInstance().setCookie("https://.login.example", it) }
    val url = org.robolectric.Shadows.shadowOf(webView()).lastLoadedUrl
    org.robolectric.Shadows.shadowOf(webView()).webViewClient.onPageFinished(webView(), url)
    return url
}

/**
 * Starts the app, logged out, on the Menu tab and lets the start's own au ID disconnect end (DELETE
 * /v1/auid/connect; the server has none, 404, and the app tries 3 times, 3 ms apart on the main looper, whose
 * clock the host moves only in frames): a later try would undo a login's connection. [log] as in [requests].
 */
fun AppStart.settledMenu(server: ApiServer, log: MutableList<String>): Launch {
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.GET_ACCOUNTS)
    val activity = openMenu()
    if (!await { frame(activity); requests(server, log).count { it.startsWith("DELETE /v1/auid/connect") } == 3 })
        throw AssertionError("the start's logout did not end")
    return activity
}

/** Taps the Menu's login row: its button ("au IDでログイン") stands above the row's text. */
fun AppStart.tapLoginRow(activity: Launch) {
    val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！"
    val nodes = composeNodes(activity.window.decorView)
    nodes.take(nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == loginRow } })
        .last { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Starts the app and logs in with au ID from the Menu's login row (LOLa's stand-ins sign in at once); returns
 * once the Menu shows the logged-in rows with the balance. The test's tearDown clears LOLa's store
 * (`LOLaCore.getInstance().clearAllCache()`), which outlives the test's app. [log] as in [requests].
 */
fun AppStart.login(server: ApiServer, log: MutableList<String>): Launch {
    val activity = settledMenu(server, log)
    val root = activity.window.decorView
    tapLoginRow(activity)
    val vtkt = finishBackgroundPage(activity, cookies = listOf("CCAANCH=hashed-au-id", "ACST=au-access"))
    if (!vtkt.startsWith("https://login.example/vtkt?token=") || "&ccalg=true&done=" !in vtkt) throw AssertionError(vtkt)
    val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！"
    if (!await { frame(activity); composeTexts(root).let { loginRow !in it && it.containsAll(listOf("3,000", "1,250")) } })
        throw AssertionError("not logged in: ${requests(server, log)}")
    return activity
}
