/*
 * Reads and writes cookies per URL as string maps; reading may return null.
 */
package com.lanretix.pass.launcher.repository

interface CookieRepository {
    fun getCookies(url: String): Map<String, String>?

    fun setCookies(url: String, valueMap: Map<String, String>)
}
