/*
 * Defines the fixed set of reminder kinds plus user-defined custom ones, each carrying an id, a
 * numeric typeId and an exactness flag. The companion looks built-in kinds up by id and converts
 * any kind to and from a JSONObject, so a built-in id always resolves back to the shared object.
 * generateKey builds a unique per-reminder key from the type's fields.
 */
package com.seltafen.repository.data

import org.json.JSONObject
import java.util.UUID

sealed class ReminderType(
    val id: String,
    val typeId: Int,
    val isExact: Boolean,
    val isCustom: Boolean
) {

    object Workout : ReminderType(
        id = "workout",
        typeId = 2000,
        isExact = true,
        isCustom = false
    )

    object Nutrition : ReminderType(
        id = "nutrition",
        typeId = 2001,
        isExact = true,
        isCustom = false
    )

    object CheckIn : ReminderType(
        id = "checkin",
        typeId = 2002,
        isExact = false,
        isCustom = false
    )

    object Measurement : ReminderType(
        id = "measurement",
        typeId = 2003,
        isExact = false,
        isCustom = false
    )

    object Water : ReminderType(
        id = "water",
        typeId = 2004,
        isExact = true,
        isCustom = false
    )

    /**
     * Always marked custom and never part of values(), so fromId cannot return one; only
     * fromJSONObject creates it.
     */
    class CustomReminder(
        id: String,
        typeId: Int,
        isExact: Boolean,
        val name: String
    ) : ReminderType(
        id = id,
        typeId = typeId,
        isExact = isExact,
        isCustom = true
    )

    companion object {

        /**
         * Returns a new list on each call holding just the five built-in objects.
         */
        fun values(): List<ReminderType> {
            return ArrayList(
                listOf(
                    Workout,
                    Nutrition,
                    CheckIn,
                    Measurement,
                    Water
                )
            )
        }

        fun fromId(id: String): ReminderType? {
            return values().find { it.id == id }
        }

        fun fromJSONObject(metaJson: JSONObject): ReminderType {
            // A built-in id wins and the other JSON fields are ignored; otherwise typeId, isExact
            // and name must all be present or the JSONObject getters throw.
            return fromId(metaJson.getString("id")) ?: CustomReminder(
                metaJson.getString("id"),
                metaJson.getInt("typeId"),
                metaJson.getBoolean("isExact"),
                metaJson.getString("name")
            )
        }

        fun toJSONObject(type: ReminderType): JSONObject {
            val json = JSONObject()
            json.put("id", type.id)
            json.put("typeId", type.typeId)
            json.put("isExact", type.isExact)
            // Built-ins write an empty name so every object has the same four keys.
            json.put("name", if (type is CustomReminder) type.name else "")
            return json
        }
    }

    fun generateKey(): String {
        // For example Workout yields "2000:workout:" followed by a random UUID, so repeated calls
        // give different keys.
        return "${typeId}:$id:${UUID.randomUUID()}"
    }
}
