/*
 * Writes a DebugLog as a JSON object with action, date, data and network keys, and picks how to
 * encode the data payload from its runtime type; reading JSON back into a DebugLog is refused.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.RendererLog
import com.lanretix.pass.launcher.log.DebugLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LogEntryJsonAdapter(private val moshi: Moshi) : JsonAdapter<DebugLog>() {

    /**
     * Built on first use, so creating the adapter asks Moshi for no delegates up front; the map
     * adapter below works the same way.
     */
    private val stringAdapterLazy = lazy { moshi.adapter(String::class.java) }
    private val stringAdapter get() = stringAdapterLazy.value

    private val stringMapAdapterLazy = lazy { moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)) }
    private val stringMapAdapter get() = stringMapAdapterLazy.value

    override fun fromJson(reader: JsonReader): DebugLog = throw JsonDataException("deserialize not supported.")

    override fun toJson(writer: JsonWriter, value: DebugLog?) {
        // Null values must be wrapped with nullSafe(), which writes a JSON null before this method
        // is reached.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("action")
            stringAdapter.toJson(this, value.action)
            name("date")
            stringAdapter.toJson(this, value.date)
            name("data")
            // A RendererLog is written as its flat string-to-string params map; any other payload
            // uses Moshi's adapter for its own runtime class, such as the generated
            // WebViewCellClickJsonAdapter.
            value.data.let {
                when (it) {
                    is RendererLog -> stringMapAdapter.toJson(this, it.params)
                    else -> moshi.adapter(it.javaClass).toJson(this, it)
                }
            }
            name("network")
            stringAdapter.toJson(this, value.network)
            endObject()
        }
    }
}
