/*
 * Converts an Articles value to and from a JSON object whose only recognised key is "articles".
 * The list itself is handled by a Moshi adapter for List<Article>, built once in the constructor.
 * Reading fails if the key is missing or null, and any other keys are ignored.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<Articles>() {

    /**
     * Index 0 in selectName means "articles". Any other name returns -1 and falls to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    private val listOfArticleAdapter: JsonAdapter<List<Article>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Article::class.java),
            emptySet(),
            "articles"
        )

    override fun fromJson(reader: JsonReader): Articles {
        var articles: List<Article>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal JSON null here raises a JsonDataException at once, before the
                    // later missing-property check is reached.
                    articles = listOfArticleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articles", "articles", reader)
                }
                else -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, articles is still null at this point and a missing-property
        // error is thrown.
        return Articles(
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Articles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfArticleAdapter.toJson(writer, value.articles)

        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(30).append("GeneratedJsonAdapter(").append("Articles")
            .append(')') as StringBuilder).toString()
    }
}
