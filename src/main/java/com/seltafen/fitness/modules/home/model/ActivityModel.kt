package com.seltafen.fitness.modules.home.model

import com.seltafen.fitness.ui.data.ActivityViewType

/**
 * One tile of the day's activity card: the tracker's value [subtitle] (as shown; [rawValue] as read) of the
 * activity [type] against its [goal] ("" when the day sets none).
 */
data class ActivityModel(
    val type: ActivityViewType?,
    val title: String?,
    var subtitle: String?,
    val goal: String?,
    var rawValue: Double? = null,
)
