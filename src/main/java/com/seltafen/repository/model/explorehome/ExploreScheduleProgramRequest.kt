package com.seltafen.repository.model.explorehome

import com.squareup.moshi.Json

// Asks the coach's backend to place a program on the user's plan from startDate (yyyyMMdd), `offset`
// days into the program (the preferred week/day); an auto-trial schedule has no offset.
data class ExploreScheduleProgramRequest(
    @Json(name = "cid") val trainerId: String,
    @Json(name = "oid") val oid: String,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "day_of_week") val dayOfWeek: Int,
    @Json(name = "auto_trial") val isAutoTrial: Boolean,
    @Json(name = "offset") val offset: Int?,
)
