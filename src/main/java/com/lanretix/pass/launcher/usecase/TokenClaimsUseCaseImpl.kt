/*
 * Reads the stored auth token and decodes its second dot-separated segment as JSON with Moshi. It
 * then flattens each top-level claim into a string map. The result is empty when the token is
 * missing, has fewer than three segments, fails to decode or parses to null.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.extension.decodeBase64
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.DeviceDataRepository

/**
 * IDトークンからユーザー情報取得
 *
 */
internal class TokenClaimsUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
): UserStatusUseCase {

    /**
     * IDトークンからユーザー情報取得
     * @return クレーム名ごとの値のマップ（取得できない場合は空）
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadUserStatus() : Map<String, Map<String, String>> {
        // A null token becomes an empty string, which splits to a single element and so returns
        // empty below.
        val idToken = deviceDataRepository.observeAuthTokenForPushLoad().first().orEmpty()
        // JWTのペイロード部（2番目の要素）をデコードする
        val splitIdToken = idToken.split(".")
        // For example, "a.b.c" gives three parts and continues, while "a.b" gives two and returns
        // an empty map.
        if(splitIdToken.size < 3) return emptyMap()
        val payloadDecodedJson = splitIdToken[1].decodeBase64() ?: return emptyMap()
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter<Any>(Types.newParameterizedType(Map::class.java,String::class.java,Any::class.java ))
        // The adapter targets Map<String, Any>, so a JSON null payload gives null and an empty
        // result.
        val payloadDecodedToMap = (adapter.fromJson(payloadDecodedJson) as Map<String, Any?>?) ?: return emptyMap()
        return buildMap {
            payloadDecodedToMap.keys.forEach { key ->
                val map = payloadDecodedToMap[key] as? java.util.AbstractMap<*, *>
                // Values that are java.util.AbstractMap instances are copied entry by entry, with
                // keys and values converted to strings. A nested null value becomes an empty
                // string.
                if (map != null) {
                    val payloadMap = mutableMapOf<String, String>()
                    map.forEach { (payLoadKey, payLoadValue) ->
                        payloadMap[payLoadKey.toString()] = payLoadValue?.toString().orEmpty()
                    }
                    put(key, payloadMap)
                } else {
                    // A non-map claim is wrapped as a one-entry map keyed by its own name. For
                    // example, "sub":"abc" becomes "sub" mapped to {"sub":"abc"}. A null claim
                    // value becomes the text "null".
                    put(key, mapOf(key to payloadDecodedToMap[key].toString()))
                }
            }
        }
    }

}
