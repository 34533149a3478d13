/*
 * Wraps a LolaClient for au login. The client is initialized once at construction. Each request
 * method passes in a callback adapter that turns LOLa results into a LOLaLoginState or an
 * AuLoginResult. The Result that each call returns at once is also mapped, so the caller gets a
 * status from the return value and, separately, from the callback. The private toLoginResult
 * mapping is shared by every return value and every failure callback. If initialization fails,
 * lola stays null: requests return Unknown, logout does nothing and isLoggedIn throws.
 */
package com.lanretix.pass.launcher.au

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.lanretix.pass.launcher.entity.AuLoginResult
import com.lanretix.pass.launcher.entity.LOLaLoginState
import java.util.Date
import lola.LolaClient
import timber.log.Timber

class AuLoginClient(context: Context) {
    /**
     * Null whenever initialize did not report code 0; every method reaches the client through a
     * safe call.
     */
    private var lola: LolaClient?

    // Maps a LOLa result code to the login result handed back to the caller.
    private fun LolaClient.Result?.toLoginResult(): AuLoginResult {
        // A null Result, including one produced because lola is null, has a null code and falls to
        // Unknown; for example, code 52 gives ReLogin.
        return when (this?.code()) {
            0 -> AuLoginResult.Success
            56, 52 -> AuLoginResult.ReLogin
            55 -> AuLoginResult.DeleteCache
            54 -> AuLoginResult.UserCancel
            // The !! cannot fail here, because a null receiver has a null code and never reaches
            // this branch.
            6, 51, 53 -> AuLoginResult.ShowMessage(this!!.message())
            else -> AuLoginResult.Unknown
        }
    }

    /**
     * Inner so that onFailure can call the outer logout(); the constructor takes failure before
     * success, the reverse of the public methods.
     */
    private inner class GetAuthTokenCallback(
        private val failure: (AuLoginResult) -> Unit,
        private val success: (LOLaLoginState) -> Unit
    ) : LolaClient.AuthCallback {

        override fun onSuccess(
            accessToken: String?,
            expiresAt: Long,
            refreshToken: String?,
            auoneToken: String?,
            auoneUrl: String?
        ) {
            Timber.d("[LOLa] getAuthToken() succeeded.")

            // Date() stamps the moment this callback ran, separate from the token's own expiresAt.
            val loginState = LOLaLoginState(
                accessToken,
                expiresAt,
                refreshToken,
                auoneToken,
                auoneUrl,
                Date()
            )
            Timber.d("[LOLa] LoginState: auoneToken: ${loginState.auoneToken} auoneUrl:${loginState.auoneUrl}")

            success(loginState)
        }

        override fun onFailure(result: LolaClient.Result?) {
            Timber.d("[LOLa] getAuthToken() failed.")

            // Code 55 ends the LOLa session before the caller is told DeleteCache.
            if (result?.code() == 55) {
                logout()
            }

            failure(result.toLoginResult())
        }
    }

    private inner class RefreshAuthTokenCallback(
        private val failure: (AuLoginResult) -> Unit,
        private val success: (LOLaLoginState) -> Unit
    ) : LolaClient.AuthCallback {

        override fun onSuccess(
            accessToken: String?,
            expiresAt: Long,
            refreshToken: String?,
            auoneToken: String?,
            auoneUrl: String?
        ) {
            val loginState = LOLaLoginState(
                accessToken,
                expiresAt,
                refreshToken,
                auoneToken,
                auoneUrl,
                Date()
            )

            Timber.d("[LOLa] refreshAuthToken() succeeded.")
            success(loginState)
        }

        override fun onFailure(result: LolaClient.Result?) {
            Timber.e(result?.message())
            Timber.d("[LOLa] refreshAuthToken() failed.")

            if (result?.code() == 55) {
                logout()
            }
            failure(result.toLoginResult())
        }
    }

    private inner class RequestAuthenticationCallback(
        private val failure: (AuLoginResult) -> Unit,
        private val success: () -> Unit
    ) : LolaClient.AuthenticationCallback {
        /**
         * The uri is ignored; success only signals that authentication finished.
         */
        override fun onSuccess(uri: Uri?) {
            Timber.d("[LOLa] requestAuthentication() succeeded.")
            success()
        }

        override fun onFailure(result: LolaClient.Result?) {
            Timber.d("[LOLa] requestAuthentication() failed.")
            failure(result.toLoginResult())
        }
    }

    init {
        val client = LolaClient()
        lola = client
        val initializeResult = client.initialize(context, "YOUR_LOLA_APP_ID")
        // Clears lola on a missing or non-zero result, so later calls see null instead of using a
        // client that failed to initialize.
        if (initializeResult == null || initializeResult.code() != 0) {
            lola = null
        }
    }

    fun isLoggedIn(): Boolean {
        // Throws IllegalStateException when initialization failed, unlike the other methods, which
        // return Unknown or do nothing.
        return lola?.isLoggedIn() ?: throw java.lang.IllegalStateException()
    }

    fun logout() {
        lola?.logout()
    }

    fun getAuthToken(
        onSuccess: (LOLaLoginState) -> Unit,
        onFailure: (AuLoginResult) -> Unit
    ): AuLoginResult {
        // Passes null as the first argument; the returned Result is mapped apart from whatever the
        // callback later reports.
        val result = lola?.getAuthToken(null, GetAuthTokenCallback(onFailure, onSuccess))
        return result.toLoginResult()
    }

    fun refreshAuthToken(
        onSuccess: (LOLaLoginState) -> Unit,
        onFailure: (AuLoginResult) -> Unit
    ): AuLoginResult {
        val result = lola?.refreshAuthToken(RefreshAuthTokenCallback(onFailure, onSuccess))
        return result.toLoginResult()
    }

    fun requestAuthentication(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (AuLoginResult) -> Unit
    ): AuLoginResult {
        val result = lola?.requestAuthentication(
            activity,
            null,
            RequestAuthenticationCallback(onFailure, onSuccess)
        )
        return result.toLoginResult()
    }

}
