/*
 * Holds string constants for the au ID login flow and builds a logout URL by appending a UTF-8
 * URL-encoded redirect target to the logout base.
 */
package com.lanretix.pass.launcher.entity

import java.net.URLEncoder

object AuLoginParam {
    const val LOGIN_URL_PARAM = "&ccalg=true&done="
    const val INVISIBLE_REDIRECT_URL = "https://ast.login.example/res/vtktloaded&ccahashflg=true"
    const val ERROR_DESCRIPTION_DISAGREEMENT = "HNY31004"
    const val NOT_INITIALISED_MESSAGE = "auIdLogin is not initialized"
    private const val LOGOUT_URL = "https://login.example/net/vwc/cca_lg_eu_nets/logoutseq?targeturl="

    /**
     * Encoding keeps the redirect as a single targeturl value. For example, "&" becomes "%26", so
     * the default's own query part is not split off.
     */
    fun getLogoutUrl(redirectUrl: String = INVISIBLE_REDIRECT_URL) = LOGOUT_URL + URLEncoder.encode(redirectUrl, "UTF-8")
}
