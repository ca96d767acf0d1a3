/*
 * Carries one day's activities, the date string, an optional tracker and the no-activity text into
 * a home list cell; the card pattern flag defaults to true.
 */
package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.modules.home.model.ActivityModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.FitnessTracker

data class ActivitiesCell(
    var activities: List<ActivityModel>,
    val date: String,
    val tracker: FitnessTracker?,
    val noActivityText: String,
    val showsHomeCardPattern: Boolean = true
) : Cell
