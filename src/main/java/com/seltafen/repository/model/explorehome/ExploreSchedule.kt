package com.seltafen.repository.model.explorehome

import com.seltafen.repository.extension.localized
import com.squareup.moshi.Json
import java.io.Serializable

// A workout or meal program of the coach's explore library, as the coach's backend sends it:
// `data` holds its days by week ("w1") and day ("d1").
data class ExploreSchedule(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "title_locales") val title_locales: Map<String, String>? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "desc_locales") val desc_locales: Map<String, String>? = null,
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "durationType") val durationType: String? = null,
    @Json(name = "duration_text") val duration_text: String? = null,
    @Json(name = "duration_text_locales") val duration_text_locales: Map<String, String>? = null,
    @Json(name = "min_wo_week") val min_wo_week: Int? = null,
    @Json(name = "max_wo_week") val max_wo_week: Int? = null,
    @Json(name = "min_wo_duration") val min_wo_duration: Int? = null,
    @Json(name = "max_wo_duration") val max_wo_duration: Int? = null,
    @Json(name = "data") val data: Map<String, Map<String, ExploreScheduleWorkoutData>> = emptyMap(),
    @Json(name = "w_titles") val w_titles: Map<String, String>? = null,
    @Json(name = "w_titles_locales") val w_titles_locales: Map<String, Map<String, String>>? = null,
    @Json(name = "wk_show_w_title") val wk_show_w_title: Boolean? = null,
    @Json(name = "restricted") val restricted: String? = null,
    @Json(name = "hidden") val hidden: String? = null,
    @Json(name = "min_start") val min_start: String? = null,
    @Json(name = "fixed_start") val fixed_start: String? = null,
    @Json(name = "weekday_start") val weekday_start: Int? = null,
    @Json(name = "prefer_start") val prefer_start: Boolean? = null,
    @Json(name = "made_by") val made_by: ExploreMadeBy? = null,
) : Serializable

// Who made a program and where to read about it.
data class ExploreMadeBy(
    @Json(name = "title") val title: String? = null,
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "link") val link: String? = null,
) : Serializable

fun ExploreSchedule.titleLocalized(): String? = title?.localized(title_locales)

fun ExploreSchedule.descLocalized(): String? = desc?.localized(desc_locales)

// The title the coach gave a week ("w1"), if any.
fun ExploreSchedule.weekTitleLocalized(week: String): String? =
    w_titles?.get(week)?.localized(w_titles_locales?.get(week))

// Program content the coach restricts (no start, completion, bookmark or download) until the plan allows it.
fun ExploreSchedule.isRestricted(): Boolean = !restricted.isNullOrEmpty()

// A program whose weeks are not listed to the user.
fun isHidden(schedule: ExploreSchedule): Boolean = !schedule.hidden.isNullOrEmpty()

fun ExploreSchedule.hasFixedStartDate(): Boolean = !fixed_start.isNullOrEmpty()

fun ExploreSchedule.hasMinStartDate(): Boolean = !min_start.isNullOrEmpty()

fun ExploreSchedule.hasWeekdayStart(): Boolean = weekday_start != null

// The user may pick the week/day to start from, unless the start date is fixed.
fun ExploreSchedule.canPreferStart(): Boolean = prefer_start != false && !hasFixedStartDate()
