/*
 * Holds only whether a reminder's schedule is enabled, stored under the key enabled in both JSON
 * and Firestore.
 */
package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName
import com.squareup.moshi.Json

data class ReminderSchedule (
    @field:Json(name = "enabled") @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null
)
