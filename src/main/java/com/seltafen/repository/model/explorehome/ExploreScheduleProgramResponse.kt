package com.seltafen.repository.model.explorehome

import com.squareup.moshi.Json

// The backend's answer to a schedule request: the placed program and, when the coach offers one, the id of
// a trial program to schedule next (autotrial).
data class ExploreScheduleProgramResponse(
    @Json(name = "oid") val oid: String? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "autotrial") val autotrial: String? = null,
)
