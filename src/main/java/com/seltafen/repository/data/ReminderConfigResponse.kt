/*
 * Groups a global enabled flag with one nested ReminderConfig for each category (workout,
 * nutrition, checkin, measurement and water), readable by Moshi from JSON or by Firestore from a
 * document.
 */
package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName
import com.squareup.moshi.Json

/**
 * Each nested config stays null when its key is absent, so callers must null-check every category;
 * only the annotations map property names like workoutConfig to stored keys like workout.
 */
data class ReminderConfigResponse(
        @field:Json(name = "enabled") @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
        @field:Json(name = "workout") @get:PropertyName("workout") @set:PropertyName("workout") var workoutConfig: ReminderConfig? = null,
        @field:Json(name = "nutrition") @get:PropertyName("nutrition") @set:PropertyName("nutrition") var nutritionConfig: ReminderConfig? = null,
        @field:Json(name = "checkin") @get:PropertyName("checkin") @set:PropertyName("checkin") var checkinConfig: ReminderConfig? = null,
        @field:Json(name = "measurement") @get:PropertyName("measurement") @set:PropertyName("measurement") var measurementConfig: ReminderConfig? = null,
        @field:Json(name = "water") @get:PropertyName("water") @set:PropertyName("water") var waterConfig: ReminderConfig? = null
)
