package com.seltafen.repository.model.explorehome

import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.extension.localized
import com.squareup.moshi.Json
import java.io.Serializable

// A workout (or, in meal programs, a meal plan) placed on a program day, with its alternatives.
data class ExploreScheduleWorkout(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "dtype") val dtype: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "title_locales") val title_locales: Map<String, String>? = null,
    @Json(name = "alt_name") val alt_name: String? = null,
    @Json(name = "alt_color") val alt_color: String? = null,
    @Json(name = "thumbnail") var thumbnail: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "intensity") val intensity: String? = null,
    @Json(name = "target_area") val target_area: List<String>? = null,
    @Json(name = "calories") val calories: Double? = null,
    @Json(name = "is_single_video") val isSingleVideo: Boolean? = null,
    @Json(name = "alternates") val alternates: List<ExploreScheduleWorkout>? = null,
) : Serializable {

    val titleLocalized: String?
        get() = title?.localized(title_locales)

    // Missing thumbnails fall back to the coach's default workout (or nutrition) image.
    fun updateThumbnail() {
        if (!thumbnail.isNullOrEmpty()) return
        val fallback = TrainerRepository.trainer?.trainer?.appConfig?.fallbackImages
        thumbnail = if (type == ExploreEntryType.MEAL_PLANS.value) fallback?.nutritionImage else fallback?.workoutImage
    }
}
