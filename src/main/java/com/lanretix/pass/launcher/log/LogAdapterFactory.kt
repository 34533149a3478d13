/*
 * Serializes AppLogPayload objects into a fixed JSON log record for Moshi. It works in one
 * direction only. The factory hands out LogEntryAdapter when Moshi asks for a type that can hold
 * an AppLogPayload. The adapter writes each payload field under a snake_case key, using helper
 * adapters taken from the same Moshi instance.
 */
package com.lanretix.pass.launcher.log

import com.lanretix.pass.launcher.entity.RendererLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * ログ用のアダプタ
 *
 */
class LogAdapterFactory : JsonAdapter.Factory {
    /**
     * Returns null for any raw type that can't hold an AppLogPayload, so Moshi keeps searching its
     * other factories. Annotations are not consulted.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (!Types.getRawType(type).isAssignableFrom(AppLogPayload::class.java)) {
            return null
        }

        return LogEntryAdapter(moshi)
    }

    class LogEntryAdapter(private val moshi: Moshi) : JsonAdapter<AppLogPayload>() {

        /**
         * Each helper adapter is looked up from moshi on first use and then reused for every later
         * write.
         */
        private val stringAdapter: JsonAdapter<String> by lazy {
            moshi.adapter(String::class.java)
        }

        private val longAdapter: JsonAdapter<Long> by lazy {
            moshi.adapter(Long::class.javaPrimitiveType!!)
        }

        private val boolAdapter: JsonAdapter<Boolean> by lazy {
            moshi.adapter(Boolean::class.javaPrimitiveType!!)
        }

        /**
         * Built from a parameterized Map<String, String> type and shared by ab_flags and the
         * RendererLog params.
         */
        private val stringMapAdapter: JsonAdapter<Map<String, String>> by lazy {
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
            moshi.adapter(type)
        }

        override fun fromJson(reader: JsonReader): AppLogPayload? {
            // Always fails because the adapter is write-only, so parsing a log entry with it
            // throws.
            throw JsonDataException("deserialize not supported.")
        }

        override fun toJson(writer: JsonWriter, value: AppLogPayload?) {
            writeEntry(writer, value)
        }

        private fun writeEntry(writer: JsonWriter, value: AppLogPayload?) {
            // A null payload is rejected instead of being written as JSON null. Callers that want
            // null output must wrap the adapter with nullSafe().
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }

            // Keys are written in this exact order. user_id and timestamp go through the long
            // adapter, and is_auid_login goes through the boolean adapter.
            writer.beginObject()

            writer.name("action")
            stringAdapter.toJson(writer, value.action)

            writer.name("user_id")
            longAdapter.toJson(writer, value.userId)

            writer.name("timestamp")
            longAdapter.toJson(writer, value.timestamp)
            writer.name("log_id")
            stringAdapter.toJson(writer, value.logId)

            writer.name("bundle_identifier")
            stringAdapter.toJson(writer, value.bundleIdentifier)

            writer.name("app_version")
            stringAdapter.toJson(writer, value.appVersion)

            writer.name("os")
            stringAdapter.toJson(writer, value.os)

            writer.name("os_version")
            stringAdapter.toJson(writer, value.osVersion)

            writer.name("device_name")
            stringAdapter.toJson(writer, value.deviceName)

            writer.name("duid")
            stringAdapter.toJson(writer, value.duid)

            writer.name("network")
            stringAdapter.toJson(writer, value.network)

            writer.name("session_id")
            stringAdapter.toJson(writer, value.sessionId)

            writer.name("adid")
            stringAdapter.toJson(writer, value.adId)

            writer.name("is_auid_login")
            boolAdapter.toJson(writer, value.isAuidLogin)

            writer.name("ab_flags")
            stringMapAdapter.toJson(writer, value.abFlags)

            writer.name("adjust_device_id")
            stringAdapter.toJson(writer, value.adjustDeviceId)

            writer.name("data")
            // A RendererLog is written as its params map only, so its other properties are left
            // out.
            if (value.data is RendererLog) {
                stringMapAdapter.toJson(writer, (value.data as RendererLog).params)
            } else {
                // Any other data object is serialized with an adapter looked up from its runtime
                // class on each call.
                moshi.adapter(value.data.javaClass).toJson(writer, value.data)
            }

            writer.endObject()
        }
    }
}
