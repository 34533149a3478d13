/*
 * Moshi adapter that reads and writes a Date as text in the shared token pattern and keeps JSON
 * null as null in both directions.
 */
package com.lanretix.pass.launcher.util

import com.lanretix.pass.launcher.extension.EXPIRE_LOLA_TOKEN_PATTERN
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes a Date as text in EXPIRE_LOLA_TOKEN_PATTERN ("yyyy-MM-dd HH:mm:ss").
 * JSON null stays null.
 */
class DateJsonAdapter : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; text
        // that does not match the pattern makes parse throw ParseException.
        return SimpleDateFormat(EXPIRE_LOLA_TOKEN_PATTERN, Locale.JAPAN).parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(SimpleDateFormat(EXPIRE_LOLA_TOKEN_PATTERN, Locale.JAPAN).format(value))
    }
}
