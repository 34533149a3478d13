/*
 * Turns a link string into a ParsedUrl destination. http and https links pass through as plain
 * URLs. Any other scheme is routed by matching its authority plus path against an ordered table of
 * regex patterns, each paired with a builder that reads capture groups or query parameters, and
 * the first non-null build wins.
 */
package com.lanretix.pass.launcher.usecase

import android.net.Uri
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.ParsedUrl
import com.lanretix.pass.launcher.log.LogAction

class UrlParserUseCase2(
    private val loginUseCase: LoginUseCase
) : UrlParser {
    companion object {
        private val plainUrlSchemes = listOf("http", "https")
    }

    // The whole of authority + path must match the pattern.
    private fun Uri.matchUrlPath(pattern: String): MatchResult.Destructured? {
        return Regex(pattern).matchEntire(this.authority + this.path)?.destructured
    }

    override fun parseUrl(url: String, location: Location?): ParsedUrl? {
        // Blank input, including empty or whitespace-only strings, yields null.
        if (url.isBlank()) return null

        val uri = Uri.parse(url)

        // A null scheme is not in the list, so scheme-less strings fall through to pattern
        // matching.
        if (uri.scheme in plainUrlSchemes) {
            return ParsedUrl.PlainUrl(url, location?.logLocation)
        }

        val matchers = listOf<Pair<String, (MatchResult.Destructured) -> ParsedUrl?>>(
            "article/(\\d+)" to { match ->
                val articleId = match.match.groupValues[1].toLong()
                ParsedUrl.Article(articleId, location)
            },
            "external" to {
                val externalUrl = uri.getQueryParameter("url")
                // Without a url query parameter this returns null and the search moves on to the
                // next pattern.
                if (externalUrl != null) ParsedUrl.ExternalBrowser(externalUrl) else null
            },
            "tab/(\\d+)" to { match ->
                val tabIndex = match.match.groupValues[1]
                ParsedUrl.Tab(tabIndex.toInt())
            },
            "top" to {
                ParsedUrl.Top
            },
            "feature" to {
                val featureUrl = uri.getQueryParameter("url")
                if (featureUrl != null) ParsedUrl.Feature(
                    featureUrl,
                    location?.logLocation
                ) else null
            },
            "menu" to {
                ParsedUrl.Menu
            },
            "push_lp" to {
                val pushLpUrl = uri.getQueryParameter("url")
                if (pushLpUrl != null) ParsedUrl.PushLp(pushLpUrl) else null
            },
            "recommendation" to {
                ParsedUrl.Recommendation
            },
            "user_guide" to {
                ParsedUrl.UserGuide
            },
            "ponkatsu_mission_list/3" to {
                ParsedUrl.PonkatsuMissionList(loginUseCase.isLoggedIn(), location?.logLocation)
            },
            "log/(\\w+)" to { match ->
                val message = match.match.groupValues[1]
                // Every query parameter with a value is collected into the log data map.
                val data = uri.queryParameterNames.mapNotNull { key ->
                    uri.getQueryParameter(key)?.let { value -> key to value }
                }.toMap()
                ParsedUrl.RendererLog(LogAction.RendererLog(message), data)
            }

        )

        // Patterns are tried in list order; the non-local return exits parseUrl with the first
        // non-null result.
        matchers.forEach { (path, parser) ->
            uri.matchUrlPath(path)?.let { match ->
                parser(match)?.let { return it }
            }
        }

        return null
    }
}
