package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import com.seltafen.fitness.modules.workout.WorkoutBannerCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardSeperatorCell
import com.seltafen.fitness.modules.workout.WorkoutDetailExerciseSeparatorCell
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailSegmentHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutIntensityType
import com.seltafen.fitness.modules.workout.WorkoutStatsCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.AdjustmentTuple
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.GroupAdjustment
import com.seltafen.repository.data.SetAdjustmentMap
import com.seltafen.repository.data.WoGroupSegment
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.findLiveClass

/**
 * Builds the cell lists shown for a workout and for user-entered reps.
 */
class WorkoutDetailViewModel(private val app: Application) :
    BaseScopeViewModel() {

    private var workoutId: String? = null
    private var selectedDate: String? = null
    private var exerciseCompleted = 0
    private var workoutName: String? = null
    private var workoutData: Workout? = null
    private var adjustedSetMap: SetAdjustmentMap? = null
    private var groupAdjustedMap: GroupAdjustment? = null

    private var currentProgressPercentage = 0.0

    private fun prepareWorkoutList() {
        val data = getWorkout()

        val exerciseProgress = getWorkOutWiseProgress()
        val targetAreaList: ArrayList<String?> = ArrayList()
        val equipmentList: ArrayList<String?> = ArrayList()
        val bodyPartTagWrap = TagsRepository.getTagWrap(TAGS.BODYPARTS.value)
        val equipmentTagWrap = TagsRepository.getTagWrap(TAGS.EQUIPMENTS.value)

        exerciseCompleted = exerciseProgress?.dayWise?.let {
            it.completed
        } ?: 0

        currentProgressPercentage = run {
            val completed = exerciseProgress?.dayWise?.completed ?: 0
            val playlistExCount = exerciseProgress?.dayWise?.exCount ?: 1
            val p = run {
                val exCount = maxOf(1, playlistExCount)
                (completed * 100).toDouble() / exCount
            }
            // any progress below one percent is shown as one percent
            if (p > 0.0 && p < 1.0) 1.0 else p
        }

        data.targetArea?.forEach { key ->
            val value = bodyPartTagWrap?.valueOf(key)
            value?.let { targetAreaList.add(it) }
        }


        data.equipments?.forEach { key ->
            val value = equipmentTagWrap?.valueOf(key)
            value?.let { equipmentList.add(it) }
        }

        workoutName = data.nameLocalized


        // add stats card.
        val dayWise = exerciseProgress?.dayWise
        if (dayWise != null && exerciseCompleted == dayWise.exCount) {
            // Here do the logic to show the rpe/feedback
            val isRpeShown = TrainerRepository.getTrainer()?.isRPEEnabled ?: true

            val feedbackValue =
                dayWise.feedbackV2 ?: WorkoutUtils.getFeedbackV2Value(dayWise.feedback)

            val feedbackText = if (isRpeShown) "${app.getString(R.string.rpe)} $feedbackValue" else {
                WorkoutUtils.getIntensityFeedbackTitle(app, WorkoutUtils.getFeedbackValue(feedbackValue))
            }

            exerciseDetailList.add(
                WorkoutStatsCell(
                    dayWise.start_time,
                    dayWise.duration,
                    dayWise.cals,
                    dayWise.avg_hr,
                    dayWise.min_hr,
                    dayWise.max_hr,
                    dayWise.notes,
                    if (!isRpeShown) WorkoutUtils.getFeedbackValue(feedbackValue).toInt() else feedbackValue,
                    feedbackText,
                    isRpeShown,
                    showNotes = true,
                    distance = dayWise.distance,
                )
            )

            // add separator.
            exerciseDetailList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_15))
        } else {
            // add separator.
            exerciseDetailList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
        }


        // prepare banner object here.
        if (data.isSingleVideo == true) {
            val media = data.media?.firstOrNull()?.url ?: data.mediaBGOff?.url



            val isImage = media.isNullOrEmpty()
            exerciseDetailList.add(
                WorkoutBannerCell(
                    data.thumbnail ?: "",
                    isImage
                )
            )
        }


        val woGroupSegmentList = arrayListOf<WoGroupSegment>()

        data.woGroups?.forEachIndexed { index, woGroup ->
            val segmentExerciseMap = mutableMapOf<ExerciseMeta, ExerciseWrap>()

            woGroup.exerciseMetaList?.forEach { exerciseMeta ->
                val refPath = exerciseMeta.refPath!!

                var exerciseWrap = ExerciseRepository.getCachedData(refPath)
                if (exerciseWrap == null) {
                    val apiExData = getExercise(refPath)
                    if (apiExData != null) {
                        exerciseWrap = ExerciseWrap(apiExData.documentId, exerciseMeta.refPath ?: "", apiExData)
                        segmentExerciseMap[exerciseMeta] = exerciseWrap
                    }
                } else {
                    segmentExerciseMap[exerciseMeta] = exerciseWrap
                }
            }

            val woGroupSegment = WoGroupSegment(woGroup, woGroup.sets ?: 1, segmentExerciseMap)
            woGroupSegmentList.add(woGroupSegment)
        }

        val bodyPartSetMap = WorkoutUtils.bodyPartSetMap(woGroupSegmentList)
        val currentSetAdjustmentMap = WorkoutUtils.currentSetAdjustmentMap(
            workoutId.orEmpty(), data.sp_feedback ?: false,
            workoutData?.isFromLastWeek ?: false, workoutAggregateWrap(),
            getWorkOutWiseProgress(),
            DateHelper.getDate(selectedDate ?: "", "yyyyMMdd"),
            bodyPartSetMap
        )

        val (segmentAdjustedSetMap, isAdjustedMap) = WorkoutUtils.adjustSets(
            woGroupSegmentList, currentSetAdjustmentMap.first,
            currentSetAdjustmentMap.second
        )

        adjustedSetMap = segmentAdjustedSetMap
        groupAdjustedMap = if (isAdjustedMap)  woGroupSegmentList.map {
            AdjustmentTuple(
                it.originalSets,
                it.sets()
            )
        }.let {
            GroupAdjustment(it)
        } else currentSetAdjustmentMap.second

        woGroupSegmentList.forEachIndexed { index, woGroupSegment ->
            val woGroup = woGroupSegment.woGroup

            woGroup.setAdjustedSet(woGroupSegment.adjustedSets)

            val exerciseMetaList = woGroupSegment.exerciseMap
            // add segment header.
            if (!woGroup.title.isNullOrEmpty() || !woGroup.description.isNullOrEmpty()) {
                exerciseAssignedList.add(
                    WorkoutDetailSegmentHeaderCell(
                        woGroup.title ?: "",
                        woGroup.description ?: ""
                    )
                )
            }

            // add group header type.
            exerciseAssignedList.add(
                WorkoutDetailCardHeaderCell(
                    woGroupSegment.sets(),
                    woGroup.type,
                    woGroup.duration
                )
            )


            // add group header description.

            if (woGroup.notes.isNullOrEmpty().not())
                exerciseAssignedList.add(WorkoutDetailExerciseSeparatorCell(woGroup.notes))
            else
                exerciseAssignedList.add(WorkoutDetailExerciseSeparatorCell(null))

            prepareExercises(woGroupSegment, index)

            // add separator.
            if (index != data.woGroups?.lastIndex) {
                exerciseAssignedList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
            }
        }

        exerciseDetailList.add(
            0, WorkoutDetailHeaderCell(
                data.descLocalized, data.duration, WorkoutIntensityType.fromKey(data.intensity ?: ""),
                data.targetCals, data.targetHeartRate,
                data.nameLocalized, targetAreaList, equipmentList,
                currentProgressPercentage,
                liveClass = workoutId?.let { id ->
                    TrainerRepository.getTrainer()?.trainer?.liveClassMap?.let { liveClassMap ->
                        findLiveClass(
                            liveClassMap,
                            id, selectedDate
                        )
                    }
                },
                isIntroWorkout = data.intro == true
            )
        )
    }

    private fun prepareWorkoutListForUserReps() {
        val data = getWorkout()

        val exerciseProgress = getWorkOutWiseProgress()
        val targetAreaList: ArrayList<String?> = ArrayList()
        val bodyPartTagWrap = TagsRepository.getTagWrap(TAGS.BODYPARTS.value)

        exerciseCompleted = exerciseProgress?.dayWise?.let {
            it.completed
        } ?: 0

        val completed = exerciseProgress?.dayWise?.completed ?: 0
        val exCount = exerciseProgress?.dayWise?.exCount ?: 1
        val p = completed * 100.toDouble()
        currentProgressPercentage = p / maxOf(1, exCount)

        data.targetArea?.forEach { key ->
            val value = bodyPartTagWrap?.valueOf(key)
            value?.let { targetAreaList.add(it) }
        }

        workoutName = data.nameLocalized

        //Prepare list of exercises grouped by block
        data.woGroups?.forEachIndexed { index, woGroup ->

            val exerciseList = woGroup.exerciseMetaList
            if (exerciseList != null && exerciseList.isNotEmpty()) {
                // add group header type.
                exerciseUserRepsList.add(
                    WorkoutDetailCardHeaderCell(
                        woGroup.sets() ?: 0,
                        woGroup.type,
                        woGroup.duration
                    )
                )

                // add group header description.
                if (woGroup.notes.isNullOrEmpty().not())
                    exerciseUserRepsList.add(WorkoutDetailExerciseSeparatorCell(null))
                else
                    exerciseUserRepsList.add(WorkoutDetailExerciseSeparatorCell(null))

                prepareExercisesForUserReps(exerciseList, index, woGroup)
            }
        }
    }
}
