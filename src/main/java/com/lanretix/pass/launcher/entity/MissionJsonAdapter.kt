/*
 * Reads and writes Mission as a JSON object through Moshi. fromJson keeps each known field in a
 * local variable and skips unknown names. It then calls the constructor, and only after that does
 * it apply a missionStatus entry if one was present. toJson writes the six constructor fields and
 * then the status derived from statusStr.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Mission>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * match those positions, so the order here must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "day_order",
        "mission_type",
        "achievement_criteria",
        "point",
        "status",
        "missionStatus",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "missionTypeStr")

    /**
     * Moshi's built-in enum adapter reads and writes constant names such as ACHIEVED, not the key
     * strings.
     */
    private val nullableMissionStatusAdapter: JsonAdapter<MissionStatus?> = moshi.adapter(MissionStatus::class.java, emptySet(), "missionStatus")

    override fun toString(): String {
        // The capacity 29 is the exact length of the result: 21 + 7 + 1 characters.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Mission").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Mission {
        var id: Int? = null
        var dayOrder: Int? = null
        var missionTypeStr: String? = null
        var achievementCriteria: String? = null
        var point: Int? = null
        var statusStr: String? = null

        var missionStatus: MissionStatus? = null

        // Tells an explicit JSON null for missionStatus apart from a missing key, since both leave
        // missionStatus null.
        var missionStatusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The value -1 means the name is not in options. Skipping both the name and
                    // its value keeps the reader lined up on the next property.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null in a required field fails here at once. A missing field fails later,
                // when the constructor arguments are built.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> dayOrder = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dayOrder", "day_order", reader)

                2 -> missionTypeStr = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("missionTypeStr", "mission_type", reader)

                3 -> achievementCriteria =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("achievementCriteria", "achievement_criteria", reader)

                4 -> point = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("point", "point", reader)

                5 -> statusStr = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusStr", "status", reader)

                6 -> {
                    // A null value is accepted here, unlike in the fields above.
                    missionStatus = nullableMissionStatusAdapter.fromJson(reader)
                    missionStatusSet = true
                }
            }
        }
        reader.endObject()

        // A field that is still null means its key never appeared, and that raises missingProperty
        // with both the property name and the JSON name.
        val mission = Mission(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            dayOrder = dayOrder ?: throw Util.missingProperty("dayOrder", "day_order", reader),
            missionTypeStr = missionTypeStr ?: throw Util.missingProperty("missionTypeStr", "mission_type", reader),
            achievementCriteria = achievementCriteria ?: throw Util.missingProperty("achievementCriteria", "achievement_criteria", reader),
            point = point ?: throw Util.missingProperty("point", "point", reader),
            statusStr = statusStr ?: throw Util.missingProperty("statusStr", "status", reader)
        )
        // This runs after construction because the setter overwrites statusStr. For example,
        // status "unachieved" together with missionStatus OBTAINED gives statusStr "obtained",
        // whatever the key order was.
        if (missionStatusSet) {
            mission.missionStatus = missionStatus
        }
        return mission
    }

    override fun toJson(writer: JsonWriter, value_: Mission?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("day_order")
        intAdapter.toJson(writer, value_.dayOrder)
        writer.name("mission_type")
        stringAdapter.toJson(writer, value_.missionTypeStr)
        writer.name("achievement_criteria")
        stringAdapter.toJson(writer, value_.achievementCriteria)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("status")
        stringAdapter.toJson(writer, value_.statusStr)
        // The value is the getter's lookup from statusStr, so it agrees with the status written
        // above, or is null when no key matches.
        writer.name("missionStatus")
        nullableMissionStatusAdapter.toJson(writer, value_.missionStatus)
        writer.endObject()
    }
}
