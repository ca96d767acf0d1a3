package com.seltafen.fitness.ui.workout.socialshare

import android.os.Parcelable
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import kotlinx.parcelize.Parcelize

/**
 * What a shared workout result shows: the workout's name and program, its time (seconds), distance, energy and
 * heart rate (max, else average), over the user's photo ([imagePath]) or the plain background.
 */
@Parcelize
data class SocialShareInfo(
    val exerciseName: String? = null,
    val exerciseDuration: Int = 0,
    val exerciseDistance: Double = 0.0,
    val exerciseCalories: Int = 0,
    val exerciseHeartRate: Int = 0,
    val exerciseAvgHeartRate: Int = 0,
    val programMeta: ProgramMeta? = null,
    val imagePath: String? = null,
) : Parcelable
