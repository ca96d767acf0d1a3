package com.seltafen.fitness.ui.workout

import android.content.Context
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.CardioSegment
import com.seltafen.repository.data.Workout

/** The parts of an interval (HIIT) cardio session. */
enum class CardioHIITType(val value: String) {
    WARM_UP("warmup"),
    HIGH_INTENSITY("high_intensity"),
    STEADY_STATE("steady_state"),
    COOL_DOWN("cool_down"),
}

/**
 * A page of a cardio session: one timed part ([cardioWorkout]) of an interval session, in its round
 * [rotationCount] (from 0), or the whole steady (LISS) session, which has no part and ends when the user ends it
 * ([showEndWorkout]).
 */
class CardioCell(
    val workout: Workout,
    val cardioWorkout: CardioSegment?,
    val type: String,
    val rotationCount: Int = 0,
    val showEndWorkout: Boolean = false,
) : Cell {

    fun title(context: Context): String = when (type) {
        CardioHIITType.WARM_UP.value -> cardioWorkout?.title ?: context.getString(R.string.warmup)
        CardioHIITType.COOL_DOWN.value -> cardioWorkout?.title ?: context.getString(R.string.cooldown)
        else -> cardioWorkout?.title ?: workout.nameLocalized.orEmpty()
    }
}
