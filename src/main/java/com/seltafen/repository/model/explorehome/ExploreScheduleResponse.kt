package com.seltafen.repository.model.explorehome

import com.squareup.moshi.Json

// The coach's backend answer to a schedule-details request.
data class ExploreScheduleResponse(@Json(name = "program") val program: ExploreSchedule)
