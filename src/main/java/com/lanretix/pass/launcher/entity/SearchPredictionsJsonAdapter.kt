/*
 * Converts SearchPredictions to and from a JSON object with one "words" array of strings. The
 * array itself is read and written by a list adapter obtained from Moshi, and unknown keys are
 * skipped on read.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchPredictionsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchPredictions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("words")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "words")

  override fun fromJson(reader: JsonReader): SearchPredictions {
    var words: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, so 0 means "words" and -1
      // means any other key; a repeated "words" key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for "words" throws at once rather than leaving the field
            // unset.
            words =
                listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("words", "words", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "words" key leaves words null, so this throws only after the whole object has been
    // consumed.
    return SearchPredictions(
        words = words ?: throw Util.missingProperty("words", "words", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchPredictions?) {
    // Null values are rejected here, so callers that must write null need to wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("words")
    listOfStringAdapter.toJson(writer, value.words)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchPredictions").append(')') }
}
