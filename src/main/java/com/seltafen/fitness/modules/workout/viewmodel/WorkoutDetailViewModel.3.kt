package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.workout.CardioCardDetailCell
import com.seltafen.fitness.modules.workout.CardioCardFooterCell
import com.seltafen.fitness.modules.workout.CardioCardHeaderCell
import com.seltafen.fitness.modules.workout.CardioCardHeartRateCell
import com.seltafen.fitness.modules.workout.CardioDurationCell
import com.seltafen.fitness.modules.workout.CardioHeaderCell
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.fitness.modules.workout.WorkoutDetailCardSeperatorCell
import com.seltafen.fitness.modules.workout.WorkoutStatsCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.extension.floatRoundTo
import com.seltafen.fitness.support.utils.TimeUnits
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.Workout
import kotlin.math.roundToInt

class WorkoutDetailViewModel(private val app: Application) : BaseScopeViewModel() {

    private var exerciseCompleted = 0
    private var currentProgressPercentage = 0.0
    private var workoutName: String? = null
    private var cardioType: String? = null

    private var workoutId: String? = null
    private var dayId: String? = null

    private fun prepareCardioList() {
        val workout = getWorkout()
        val progressMap = workoutAggregateWrap()?.map?.get("$dayId:$workoutId")?.let{
            getWorkOutWiseProgress()
        }
        exerciseCompleted = progressMap?.dayWise?.completed ?: 0
        currentProgressPercentage =
            (100 * (progressMap?.dayWise?.completed ?: 0).toDouble()) / maxOf(
                1,
                progressMap?.dayWise?.exCount ?: 1
            )
        //workout not having exercise
        if (workout.subType == CardioType.LISS.value && progressMap?.dayWise?.exCount == 0) {
            if (progressMap.dayWise?.is_complete() == true)
                currentProgressPercentage = 100.0
        }
        workoutName = workout.nameLocalized
        getExerciseDetailList().add(
            CardioHeaderCell(
                workout.descLocalized,
                workout.nameLocalized,
                currentProgressPercentage
            )
        )
        cardioType = workout.subType
        if (progressMap?.dayWise != null && exerciseCompleted == progressMap.dayWise?.exCount
        ) {
            val isRpeAvailable = TrainerRepository.getTrainer()?.isRPEEnabled() ?: true
            val feedbackV2 =
                progressMap.dayWise?.feedbackV2 ?: WorkoutUtils.getFeedbackV2Value(progressMap.dayWise?.feedback)
            val feedbackText =
                if (isRpeAvailable) app.getString(R.string.rpe) + " " + feedbackV2 else WorkoutUtils.getIntensityFeedbackTitle(
                    app,
                    WorkoutUtils.getFeedbackValue(feedbackV2)
                )
            getExerciseDetailList().add(
                WorkoutStatsCell(
                    startTime = progressMap.dayWise?.start_time,
                    duration = progressMap.dayWise?.duration,
                    cals = progressMap.dayWise?.cals,
                    avgHr = progressMap.dayWise?.avg_hr,
                    minHr = progressMap.dayWise?.min_hr,
                    maxHr = progressMap.dayWise?.max_hr,
                    notes = progressMap.dayWise?.notes,
                    rpe = if (!isRpeAvailable) WorkoutUtils.getFeedbackValue(feedbackV2) else feedbackV2,
                    text = feedbackText,
                    isRpeShowing = isRpeAvailable,
                    false,
                    distance = progressMap.dayWise?.distance
                )
            )
            getExerciseDetailList().add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_15))
        }else getExerciseDetailList().add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
        when (workout.subType) {
            CardioType.HIIT.value -> createHiitExercisesList(workout)
            CardioType.LISS.value -> createLissExercisesList(workout)
        }
    }

    private fun createManualLogList(progressMap: WorkoutDayWiseWrap?) {
        progressMap?.dayWise?.apply {
            distance?.let {
                if(it > 0.0) {
                    getExerciseDetailList().add(
                        CardioCardHeaderCell(
                            header = app.getString(R.string.distance)
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardDetailCell(
                            null,
                            "distance".localUnit(),
                            null,
                            null,
                            false,
                            it.localUnit("distance").toFloat()
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.duration),
                            rightCell = true
                        )
                    )
                } else{
                    getExerciseDetailList().add(
                        CardioCardHeaderCell(
                            header = app.getString(R.string.duration)
                        )
                    )
                }
            }?:run {
                getExerciseDetailList().add(
                    CardioCardHeaderCell(
                        header = app.getString(R.string.duration)
                    )
                )
            }
            getExerciseDetailList().add(
                CardioDurationCell(
                    stringResName = duration,
                    footer = false
                )
            )

            //{range}
            val range: String? = when {
                min_hr > 0 && max_hr > 0 -> "${min_hr} - $max_hr"
                min_hr <= 0 && max_hr > 0 -> max_hr.toString()
                min_hr > 0 && max_hr <= 0 -> min_hr.toString()
                else -> null
            }
            val avg = if(avg_hr > 0) avg_hr.toString() else null

             val showNoCals = (if (range != null || avg != null) {
                (distance?:0.0) >= 0.0
            } else (distance?:0.0) > 0.0)

            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = app.getString(R.string.energy),
                    rightCell = showNoCals
                )
            )
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    cals,
                    app.getString(R.string.cals),
                    null,
                    null,
                    !showNoCals
                )
            )


            //heart rate
            if (range != null || avg != null) {
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        footer = app.getString(R.string.heartRate),
                        rightCell = (distance?:0.0) > 0.0
                    )
                )

                getExerciseDetailList().add(
                    CardioCardHeartRateCell(
                        leftHeartRateValue = range,
                        leftHeartRateTitle = app.getString(R.string.bpm),
                        rightHeartRateValue = avg,
                        rightHeartRateTitle = app.getString(R.string.cardio_heart_rate_avg_suffix),
                        footer = (distance?:0.0) <= 0.0
                    )
                )
            }

            distance?.let { d ->
                if(d > 0) {
                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.speed),
                            rightCell = true
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardDetailCell(
                            null,
                            app.getString(
                                R.string.speed_suffix,
                                "distance".localUnit()
                            ),
                            null,
                            null,
                            false,
                            d.localUnit("distance").floatRoundTo(1) / (duration.toFloat() / 3600)
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.pace),
                            rightCell = false
                        )
                    )

                    getExerciseDetailList().add(
                        CardioDurationCell(
                            stringResName = (duration / d.localUnit("distance")).toInt(),
                            footer = true,
                            suffix = " / " + "distance".localUnit()
                        )
                    )
                }
            }
        }
    }

    private fun createLissExercisesList(workout: Workout) {
        val targetDuration = workout.duration ?: 0
        val targetDistance = workout.distance ?: 0.0
        val targetHeartRate: List<Int> = workout.targetHeartRate ?: arrayListOf()
        val targetCalories = (workout.targetCals ?: 0.0).roundToInt()

        if (targetDuration > 0) {
            getExerciseDetailList().add(
                CardioCardHeaderCell(
                    header = app.getString(R.string.duration),
                    footer = targetDistance > 0 || targetHeartRate.isNotEmpty()
                )
            )

            getExerciseDetailList().add(
                CardioCardDetailCell(
                    workout.duration,
                    if ((workout.duration ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                    null,
                    null,
                    targetDistance == 0.0 && targetHeartRate.isEmpty()
                )
            )
        }

        if (targetDistance > 0) {
            if (targetDuration > 0)
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        footer = app.getString(R.string.distance),
                        rightCell = (targetHeartRate.isNotEmpty() || targetCalories > 0)
                    )
                )
            else
                getExerciseDetailList().add(
                    CardioCardHeaderCell(
                        header = app.getString(R.string.distance),
                        footer = (targetHeartRate.isNotEmpty() || targetCalories > 0)
                    )
                )
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    null,
                    "distance".localUnit(),
                    null,
                    null,
                    (targetHeartRate.isEmpty() && targetCalories <= 0),
                    courseDouble = targetDistance.localUnit("distance")
                )
            )
        }

        if (targetCalories > 0) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = keyToString(app, "targetCals", R.string.targetCals),
                    rightCell = (targetHeartRate.isNotEmpty() || targetDistance > 0)
                )
            )

            getExerciseDetailList().add(
                CardioCardDetailCell(
                    targetCalories,
                    keyToString(app, "cals", R.string.cals),
                    null,
                    null,
                    (targetHeartRate.isEmpty())
                )
            )
        }

        if (targetHeartRate.isNotEmpty()) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = (app.getString(R.string.targetHr)),
                    rightCell = false
                )
            )

            getExerciseDetailList().add(
                CardioCardHeartRateCell(
                    footer = true,
                    leftHeartRateValue = targetHeartRate.joinToString(separator = " - "),
                    leftHeartRateTitle = null,
                    rightHeartRateValue = null,
                    rightHeartRateTitle = null
                )
            )
        }
    }
}
