package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.workout.CardioCardDetailCell
import com.seltafen.fitness.modules.workout.CardioCardFooterCell
import com.seltafen.fitness.modules.workout.CardioCardHeaderCell
import com.seltafen.fitness.support.extension.roundTo
import com.seltafen.fitness.support.utils.TimeUnits
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.duration
import kotlin.math.roundToInt

class WorkoutDetailViewModel(private val app: Application) : BaseScopeViewModel() {

    private fun createHiitExercisesList(it: Workout) {
        getExerciseDetailList().add(
            CardioCardHeaderCell(
                app.getString(
                    R.string.duration
                )
            )
        )
        getExerciseDetailList().add(
            CardioCardDetailCell(
                getCardioTotalExercises(), TimeUnits.MIN.value, null, null, false
            )
        )
        val cals = it.targetCals?.roundToInt() ?: 0
        if (cals > 0) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    app.keyToString(
                        "targetCals",
                        R.string.targetCals
                    ), true
                )
            )
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    cals,
                    app.keyToString(
                        "cals", R.string.cals
                    ),
                    null, null, false
                )
            )
        }
        getExerciseDetailList().add(
            CardioCardFooterCell(
                app.getString(R.string.rounds), true
            )
        )
        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.rounds?.roundTo(2)?.toInt(), null, null, null, false
            )
        )

        it.warmUp?.let { warmup ->
            if (warmup.duration() > 0) {
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        app.getString(R.string.warmup), true
                    )
                )
                getExerciseDetailList().add(
                    CardioCardDetailCell(
                        warmup.duration(), TimeUnits.MIN.value, null, null, false
                    )
                )
            }
        }

        getExerciseDetailList().add(
            CardioCardFooterCell(
                it.highIntensity?.title, true
            )
        )

        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.highIntensity?.duration(),
                if ((it.highIntensity?.duration() ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                it.highIntensity?.targetHeartRate?.joinToString("  -  "),
                app.getString(R.string.bpm),
                false
            )
        )

        getExerciseDetailList().add(
            CardioCardFooterCell(
                it.steadyState?.title, (it.coolDown?.duration() ?: 0) > 0
            )
        )

        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.steadyState?.duration(),
                if ((it.steadyState?.duration() ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                it.steadyState?.targetHeartRate?.joinToString("  -  "),
                app.getString(R.string.bpm),
                (it.coolDown?.duration() ?: 0) <= 0
            )
        )

        it.coolDown?.let { coolDown ->
            if (coolDown.duration() > 0) {
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        app.getString(R.string.cooldown), false
                    )
                )
                getExerciseDetailList().add(
                    CardioCardDetailCell(
                        coolDown.duration(), TimeUnits.MIN.value, null, null, true
                    )
                )
            }
        }
    }

}
