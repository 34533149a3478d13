/*
 * Writes the stored article font size as a font_size cookie for URLs on the article host, and uses
 * LARGE when no size is stored.
 */
package com.lanretix.pass.launcher.usecase

import android.webkit.WebView
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.CookieRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class FontSizeCookieUseCase(
    private val deviceDataRepository: DeviceDataRepository,
    private val cookieRepository: CookieRepository,
) : SessionTokenUseCase {

    override suspend fun fetchSessionToken(url: String) {
        // This is a plain substring check, so the URL passes if the host text appears anywhere in
        // it, even in a query.
        if (!url.contains(VALID_FONT_SIZE_DOMAIN)) return
        val fontSize = deviceDataRepository.observeArticleDetailFontSize().first()
            ?: ArticleDetailFontSize.LARGE
        cookieRepository.setCookies(
            url = url,
            valueMap = mapOf("font_size" to fontSize.toString())
        )
    }

    /**
     * Returns true only when no current WebView package is reported.
     */
    override fun hasSessionToken() = WebView.getCurrentWebViewPackage() == null

    companion object {
        private const val VALID_FONT_SIZE_DOMAIN = "articles-host.example"
    }

}
