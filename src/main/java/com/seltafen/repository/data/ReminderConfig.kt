/*
 * Holds one reminder's settings as a single object that Moshi can read from JSON and Firestore can
 * map to and from documents under snake_case keys. Every property is nullable with a null default,
 * so a missing key leaves that field null instead of failing.
 */
package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName
import com.squareup.moshi.Json

/**
 * The field annotations set Moshi's JSON names and the getter and setter annotations set
 * Firestore's names, so the two must match for both formats to use the same keys. Because every
 * parameter is a var with a default, Kotlin provides the no-argument constructor and setters that
 * Firestore mapping relies on.
 */
data class ReminderConfig (
    @field:Json(name = "enabled") @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
    @field:Json(name = "mode") @get:PropertyName("mode") @set:PropertyName("mode") var mode: String? = null,
    @field:Json(name = "sc_sync") @get:PropertyName("sc_sync") @set:PropertyName("sc_sync") var scSync: Boolean? = null,
    @field:Json(name = "time") @get:PropertyName("time") @set:PropertyName("time") var time: String? = null,
    @field:Json(name = "day_of_week") @get:PropertyName("day_of_week") @set:PropertyName("day_of_week") var dayOfWeek: String? = null,
    @field:Json(name = "from") @get:PropertyName("from") @set:PropertyName("from") var from: String? = null,
    @field:Json(name = "day_of_month") @get:PropertyName("day_of_month") @set:PropertyName("day_of_month") var dayOfMonth: Int? = null,
    @field:Json(name = "to") @get:PropertyName("to") @set:PropertyName("to") var to: String? = null,
    @field:Json(name = "count") @get:PropertyName("count") @set:PropertyName("count") var count: Int? = null,
    @field:Json(name = "frequency_duration") @get:PropertyName("frequency_duration") @set:PropertyName("frequency_duration") var frequencyDuration: Int? = null,
    @field:Json(name = "days") @get:PropertyName("days") @set:PropertyName("days") var days: Map<String, String>? = null,
    @field:Json(name = "categories") @get:PropertyName("categories") @set:PropertyName("categories") var categories: Map<String, String>? = null
)
