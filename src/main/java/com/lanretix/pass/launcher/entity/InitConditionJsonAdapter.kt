/*
 * Converts between InitCondition and a JSON object with snake_case keys, using one delegate
 * adapter per property type, all taken from the Moshi instance at construction. fromJson accepts
 * keys in any order and skips unknown ones. A bit mask records which of the eight defaulted
 * properties appeared, while tabs and user_id must be present. When all eight defaulted properties
 * were read it calls the primary constructor; otherwise it calls InitCondition's defaults
 * constructor by reflection, cached in constructorRef. toJson writes all ten keys in the same
 * order as the option list.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [InitCondition] with the following properties:
 *
 * - `tabs: List<Tab>`
 * - `userId: Long`
 * - `settings: List<SettingUrl>`, `optional`
 * - `appUpdate: UpdateType?`, `optional`
 * - `token: String`, `optional`
 * - `isNewUser: Boolean`, `optional`
 * - `abTests: Map<String, Any>?`, `optional`
 * - `auid: Map<String, Any>?`, `optional`
 * - `lastLikedDatetime: String?`, `optional`
 * - `ponkatsuMission: PonkatsuMission?`, `optional`
 */
internal class InitConditionJsonAdapter(moshi: Moshi) : JsonAdapter<InitCondition>() {

    /**
     * Option indexes 0 to 9 are the case labels in fromJson, and indexes 2 to 9 are also the mask
     * bit numbers, so reordering or inserting a name here must be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tabs", "user_id", "settings", "app_update", "token", "is_new_user",
        "ab_tests", "auid", "last_liked_datetime", "ponkatsu_mission")

    private val listOfTabAdapter: JsonAdapter<List<Tab>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tab::class.java),
            emptySet(), "tabs")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "userId")

    private val listOfSettingUrlAdapter: JsonAdapter<List<SettingUrl>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SettingUrl::class.java),
            emptySet(), "settings")

    private val nullableUpdateTypeAdapter: JsonAdapter<InitCondition.UpdateType?> =
        moshi.adapter(InitCondition.UpdateType::class.java, emptySet(), "appUpdate")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNewUser")

    /**
     * This one adapter is shared by ab_tests and auid.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "abTests")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastLikedDatetime")

    private val nullablePonkatsuMissionAdapter: JsonAdapter<PonkatsuMission?> =
        moshi.adapter(PonkatsuMission::class.java, emptySet(), "ponkatsuMission")

    @Volatile
    private var constructorRef: Constructor<InitCondition>? = null

    override fun fromJson(reader: JsonReader): InitCondition {
        var tabs: List<Tab>? = null
        var userId: Long? = null
        var settings: List<SettingUrl>? = null
        var appUpdate: InitCondition.UpdateType? = null
        var token: String? = null
        // Starts as false, but when is_new_user is absent its mask bit stays set, so the defaults
        // constructor uses the class's own default instead of this value.
        var isNewUser: Boolean? = false
        var abTests: Map<String, Any>? = null
        var auid: Map<String, Any>? = null
        var lastLikedDatetime: String? = null
        var ponkatsuMission: PonkatsuMission? = null
        // One bit per property with a default value; a cleared bit means the value was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index of the next name, or -1 for an unlisted name,
            // consuming the name only on a match.
            when (reader.selectName(options)) {
                // tabs and user_id get no mask bit because they have no default; their absence is
                // only reported after the whole object is read.
                0 ->
                    tabs = listOfTabAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tabs", "tabs", reader)
                1 ->
                    userId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                // Bit 2 is cleared only after a non-null list was read, since a null throws first.
                2 -> {
                    settings = listOfSettingUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settings", "settings", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // A JSON null is accepted and still clears bit 3, so an explicit null
                    // overrides the constructor default while an absent key keeps it.
                    appUpdate = nullableUpdateTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    isNewUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNewUser", "is_new_user", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    abTests = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    auid = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    lastLikedDatetime = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    ponkatsuMission = nullablePonkatsuMissionAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value in place; skipValue consumes it so the next
                    // hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc03 is -1 with bits 2 to 9 cleared, one bit per defaulted property. Example: if
        // only settings arrived, mask is 0xfffffffb, which does not match, so the reflective path
        // runs. On a match, settings, token and isNewUser were each read non-null, so the casts in
        // this branch hold.
        if (mask == 0xfffffc03.toInt()) {
            // Every property with a default value was present.
            return InitCondition(
                tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                settings = settings as List<SettingUrl>,
                appUpdate = appUpdate,
                token = token as String,
                isNewUser = isNewUser as Boolean,
                abTests = abTests,
                auid = auid,
                lastLikedDatetime = lastLikedDatetime,
                ponkatsuMission = ponkatsuMission
            )
        } else {
            // Let the synthetic defaults constructor fill in the missing properties.
            val localConstructor: Constructor<InitCondition> = this.constructorRef
                ?: InitCondition::class.java.getDeclaredConstructor(
                    List::class.java, Long::class.javaPrimitiveType, List::class.java,
                    InitCondition.UpdateType::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Map::class.java, Map::class.java,
                    String::class.java, PonkatsuMission::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments mirror the lookup above: the ten properties, then the mask, whose set bits
            // make the constructor use defaults for those positions, then null for the marker. A
            // missing tabs or user_id still throws before the call.
            return localConstructor.newInstance(
                tabs ?: throw Util.missingProperty("tabs", "tabs", reader),
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                settings,
                appUpdate,
                token,
                isNewUser,
                abTests,
                auid,
                lastLikedDatetime,
                ponkatsuMission,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Each property goes through the adapter chosen for its type, under the same key fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, value: InitCondition?) {
        if (value == null) {
            // Null is refused here; wrapping this adapter with nullSafe() is the way to write a
            // null InitCondition.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        listOfTabAdapter.toJson(writer, value.tabs)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("settings")
        listOfSettingUrlAdapter.toJson(writer, value.settings)
        writer.name("app_update")
        nullableUpdateTypeAdapter.toJson(writer, value.appUpdate)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("is_new_user")
        booleanAdapter.toJson(writer, value.isNewUser)

        // abTests and auid share one adapter, as in fromJson.
        writer.name("ab_tests")
        nullableMapOfStringAnyAdapter.toJson(writer, value.abTests)

        writer.name("auid")
        nullableMapOfStringAnyAdapter.toJson(writer, value.auid)

        writer.name("last_liked_datetime")
        nullableStringAdapter.toJson(writer, value.lastLikedDatetime)

        writer.name("ponkatsu_mission")
        nullablePonkatsuMissionAdapter.toJson(writer, value.ponkatsuMission)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InitCondition)"
}
