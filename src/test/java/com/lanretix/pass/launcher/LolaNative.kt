// Stand-in for the LOLa SDK's native token library (libLOLaKSL1, libLOLaKSL2, liblola; not rebuilt): a Robolectric shadow of NativeApi's native methods.
package com.lanretix.pass.launcher

import com.lanretix.android.lola.secure.LOLaCore
import com.lanretix.android.lola.secure.RequestObjectParam
import com.lanretix.android.lola.secure.TokenRequestParam
import com.lanretix.android.lola.secure.TokenResponse
import com.lanretix.android.lola.secure.exception.LOLaException
import java.io.File
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The native side of `NativeApi` (robolectric.properties instruments `com.lanretix.android.lola.secure` and names
 * this shadow; the instrumented `System.loadLibrary` does nothing and `LOLaCore`'s own natives do nothing).
 * The refresh token is a file in the environment folder that `LOLaCore.initialize` hands the native side, so
 * `LOLaCore.clearAllCache` removes it as it removes the library's store. A request object is an unsigned JWT;
 * a token request after it, or a refresh while a refresh token is kept, issues new tokens whose au one URL
 * is the VTKT page on the LOLa host; a refresh without one fails with code 52 (log in again).
 */
@Implements(className = "com.lanretix.android.lola.secure.NativeApi")
class ShadowLolaNativeApi {

    private fun store(): File {
        val dir = ReflectionHelpers.callInstanceMethod<File>(LOLaCore.getInstance(), "buildEnvDir")
        return File(dir.apply { mkdirs() }, "refresh_token")
    }

    @Implementation
    protected fun createRequestObjectNative(clientId: String, userAgent: String, param: RequestObjectParam?, timeoutSec: Int): String {
        fun part(json: String) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("{\"alg\":\"none\"}") + "." + part("{\"client_id\":\"$clientId\",\"nonce\":\"${UUID.randomUUID()}\"}") + "."
    }

    @Implementation
    protected fun getAuthTokenNative(clientId: String, userAgent: String, param: TokenRequestParam?): TokenResponse {
        store().writeText(UUID.randomUUID().toString())
        return issue()
    }

    @Implementation
    protected fun refreshAuthTokenNative(clientId: String, userAgent: String): TokenResponse {
        if (!store().exists()) throw LOLaException(52, "no refresh token", null)
        return issue()
    }

    @Implementation
    protected fun hasRefreshTokenNative(clientId: String): Boolean = store().exists()

    /** Access and ID tokens for 30 days, the au one token and the VTKT URL that the app loads in its background WebView. */
    private fun issue(): TokenResponse {
        val auoneToken = UUID.randomUUID().toString()
        return ReflectionHelpers.callConstructor(
            TokenResponse::class.java,
            ReflectionHelpers.ClassParameter.from(String::class.java, UUID.randomUUID().toString()),
            ReflectionHelpers.ClassParameter.from(String::class.java, UUID.randomUUID().toString()),
            ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 30L * 86_400L),
            ReflectionHelpers.ClassParameter.from(String::class.java, auoneToken),
            ReflectionHelpers.ClassParameter.from(String::class.java, "https://${LOLaCore.getInstance().hostName}/vtkt?token=$auoneToken"),
        )
    }
}
