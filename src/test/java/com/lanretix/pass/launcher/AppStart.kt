package com.lanretix.pass.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import java.io.File
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.ApiServer

/**
 * Runs a test the way Android starts the app on a device: the manifest's content providers (Firebase's
 * start-up provider among them) are installed before `CarrotApplication.onCreate`, which Robolectric leaves
 * out unless its environment is told so, and the system WebView is there.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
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
        listOf("apiUrl", "cachedApiUrl", "nazsUrl", "pazsUrl", "sessionsUrl", "contentUrl", "synapseUrl", "kinesisEndpoint")
            .forEach { System.setProperty("carrot.$it", base) }
        return server
    }

    /** What Android's default handler would report as the app's crash; [await] throws it. */
    @Volatile
    var crash: Throwable? = null

    fun launch(): ActivityController<Launch> {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        freshComposeClock()
        return Robolectric.buildActivity(Launch::class.java).setup()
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

    /** The texts that Compose draws in the shown part of [root]'s tree, read from its semantics. */
    fun composeTexts(root: View): List<String> =
        views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.toList()

    /** [root] and the views below it, top to bottom. */
    fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The merged Compose semantics nodes shown in [root]'s tree, e.g. to run a node's click or text action. */
fun composeNodes(root: View): List<androidx.compose.ui.semantics.SemanticsNode> =
    AppStart.views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.toList()

/** Clicks the shown Compose node whose text or content description is [text]. */
fun clickComposeText(root: View, text: String) {
    val node = composeNodes(root).first { n ->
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
