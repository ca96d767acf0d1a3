package com.seltafen.fitness.utils

import android.app.Application
import com.seltafen.fitness.R
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkout
import org.koin.core.KoinComponent
import org.koin.core.get

/** What the explore screens share: the application (for fonts and strings off a screen) and subtitle texts. */
object ExploreUtil : KoinComponent {

    val app: Application get() = get()

    /** "30 mins • High • Legs, Core": a program day's workout length, then its intensity and areas when [showTags]. */
    fun getSubTitleTextWorkout(workout: ExploreScheduleWorkout, showTags: Boolean): String =
        subTitle(workout.duration, if (showTags) workout.intensity else null, if (showTags) workout.target_area else null)

    /** The subtitle of an explore item row: its length, intensity and target areas. */
    fun getSubTitleText(item: ExploreDataItemItems): String =
        item.durationTextLocalized?.takeIf { it.isNotEmpty() }
            ?: subTitle(item.duration, item.intensity, item.target_area)

    private fun subTitle(durationSeconds: Int?, intensity: String?, areas: List<String>?): String {
        val parts = mutableListOf<String>()
        durationSeconds?.takeIf { it > 0 }?.let {
            parts.add(
                if (it < 60) app.getString(R.string.stats_duration_less_than_min)
                else "${it / 60} ${app.getString(R.string.mins)}"
            )
        }
        intensity?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        areas?.takeIf { it.isNotEmpty() }?.let { parts.add(it.joinToString(", ")) }
        return parts.joinToString(" ${app.getString(R.string.bullet)} ")
    }
}
