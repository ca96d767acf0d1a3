package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.RestAfter
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardFooterCell
import com.seltafen.fitness.modules.workout.WorkoutDetailExerciseSeparatorCell
import com.seltafen.fitness.modules.workout.WorkoutUserRepCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.core.ExerciseData
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.WOGroup
import com.seltafen.repository.data.WoGroupSegment
import com.seltafen.repository.data.WorkoutSetType

class WorkoutDetailViewModel(private val app: Application) : BaseScopeViewModel() {

    /**
     * Builds the exercise cells of a workout group segment, followed by the
     * separators and rest footers that the group's rest settings call for.
     */
    private fun prepareExercises(woSegment: WoGroupSegment, groupIndex: Int) {

        val exerciseMap = woSegment.exerciseMap
        val woGroup = woSegment.woGroup
        var restAfterCircuit = false

        if(woGroup.restAfterCircuitEnable == true &&
            woGroup.restAfterCircuit?.filter { it > 0 } .isNullOrEmpty() != true ) {
            restAfterCircuit =  true
        }

        val sets = if (woGroup.type == WorkoutSetType.CIRCUIT.value) app.resources.getQuantityString(R.plurals.rounds, woGroup.sets() ?: 1)
        else app.resources.getQuantityString(R.plurals.sets, woGroup.sets() ?: 1)

        val singleSets = if (woGroup.type == WorkoutSetType.CIRCUIT.value) app.resources.getQuantityString(R.plurals.rounds, 1)
        else app.resources.getQuantityString(R.plurals.sets, 1)

        exerciseMap.keys.forEachIndexed { index, exercise ->

            val exWrap = exerciseMap[exercise] ?: return@forEachIndexed
            // A previously selected alternative replaces the primary exercise
            val exData = ExerciseRepository.altSelectMap[Pair(groupIndex, index)]
                    ?: ExerciseData(exercise, exWrap)

            val side = if(exData.exMeta.side == "none") "" else exData.exMeta.side ?: exData.exWrap.exDetail.side
            val alts = if (exercise?.overrideAltTracking == true) {
                exWrap?.exDetail?.alts.orEmpty() - exercise.overrideAlts?.filter {
                    it.value.show == false
                }?.keys.orEmpty()

            } else {
                exWrap?.exDetail?.alts.orEmpty()
            }

            val exTrackerPrimary = ExTracker.getExTrackerPrimary(app, exData.exMeta)
            val exTrackerSecondary = ExTracker.getExTrackerSecondary(app, exData.exMeta)
            val exPrimaryGroup = exTrackerPrimary.groupDisplayValue()
            val exSecondaryGroup = exTrackerSecondary?.groupDisplayValue()

            getExerciseAssignedList().add(WorkoutDetailCardExerciseCell(
                    exData.exWrap.exDetail.thumbnail,
                    exData.exWrap.exDetail.nameLocalized,
                    exPrimaryGroup.first,
                    exPrimaryGroup.second,
                    exSecondaryGroup?.first,
                    exSecondaryGroup?.second,
                    side,
                    exData.exMeta.refPath!!,
                    groupIndex,
                    index,
                    altsEnabled = exercise?.hideAllAlts != true && !alts.isNullOrEmpty(),
                    altWatchable = exData.exWrap?.id != exWrap?.id,
                    exerciseData = exData,
                ))

            exercise?.refPath?.let {
                getExerciseDownloadMap()[it] = exWrap.exDetail
            }

            if (woGroup.restAfter == RestAfter.SET.value) {
                if (index == woGroup.exerciseMetaList?.lastIndex!!) {
                    if (woGroup.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        if (getExerciseAssignedList().last() is WorkoutDetailCardExerciseCell) {
                            (getExerciseAssignedList().last() as WorkoutDetailCardExerciseCell).showBottomBar = restAfterCircuit
                        }
                    } else {

                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                        val text = "${woGroup.rest?.joinToString(" - ")}"
                        val subtitleInBetweenTitle = if (restAfterCircuit) app.getString(R.string.inbetween) + " " + sets else ""

                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        restAfterCircuit,
                                        subtitleInBetweenTitle = subtitleInBetweenTitle)
                        )
                    }
                } else {
                    getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                }

            } else if (woGroup.restAfter == RestAfter.EXERCISE.value) {
                if (index == woGroup.exerciseMetaList?.lastIndex!!) {
                    if (exercise.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        if (getExerciseAssignedList().last() is WorkoutDetailCardExerciseCell) {
                            (getExerciseAssignedList().last() as WorkoutDetailCardExerciseCell).showBottomBar = restAfterCircuit
                        }
                    } else {
                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                        val text = "${exercise.rest?.joinToString(" - ")}"
                        val subtitleInBetweenTitle = if (restAfterCircuit) app.getString(R.string.inbetween) + " " + sets else ""
                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        restAfterCircuit,
                                        subtitleInBetweenTitle = subtitleInBetweenTitle
                                )
                        )
                    }
                } else {
                    if (exercise.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                    } else {
                        val text = "${exercise.rest?.joinToString(" - ")}"
                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        true,

                                        )
                        )
                    }
                }
            } else {
                if (index != woGroup.exerciseMetaList?.lastIndex!!)
                    getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))

            }
        }

        if (woGroup.restAfterCircuitEnable == true &&
                !woGroup.restAfterCircuit?.filter { it > 0 }.isNullOrEmpty() ) {
            getExerciseAssignedList().add(WorkoutDetailCardFooterCell(
                    "${woGroup.restAfterCircuit?.joinToString(" - ")}",
                    false,
                    showTopDashedLine = true,
                    subtitleInBetweenTitle = "after last $singleSets"
            ))
        }
    }

    /**
     * Builds one user-reps cell per exercise, filled with the values logged for it
     * in the current workout progress.
     */
    private fun prepareExercisesForUserReps(
            exercises: List<ExerciseMeta>?,
            groupIndex: Int,
            woGroup: WOGroup
    ) {
        exercises?.forEachIndexed { index, exercise ->
            val _ex = getExercise(exercise.refPath) ?: return@forEachIndexed
            val _exCached =
                    ExerciseRepository.getCachedData(exercise.refPath!!)?.id.orEmpty()

            val setsValue = arrayListOf<String>()
            val repListPrimary = arrayListOf<Pair<String, String>>()
            val repListSecondary = arrayListOf<Pair<String, String>>()

            // Position among the group's exercises that share the same ref path
            val sameExList = exercises.filter { it?.refPath == exercise.refPath }
            val checkSameExSize =
                    sameExList.indexOf(exercise)

            val exTrackerPrimary = ExTracker.getExTrackerPrimary(app, exercise)
            val exTrackerSecondary =
                    ExTracker.getExTrackerSecondary(app, exercise)
            getWorkOutWiseProgress()?.dayWise?.log?.let {
                val keyToCheck = if (checkSameExSize > 0) {
                    "${exercise.refPath}:group$groupIndex:$checkSameExSize"
                } else {
                    "${exercise.refPath}:group$groupIndex"
                }
                val logList = it[keyToCheck]
                repListPrimary.addAll(exTrackerPrimary.getLoggedDisplayPairs(logList))
                exTrackerSecondary?.getLoggedDisplayPairs(logList)
                        ?.let { it1 -> repListSecondary.addAll(it1) }

                // Name of the alternative used for each logged set, empty for the exercise itself
                logList?.forEach {
                    val eid = if (it.eid.isNullOrEmpty() || it.eid == _exCached) ""
                    else it.name.orEmpty()
                    setsValue.add(eid)
                }

                val replacedExList = logList?.map {
                    it.eid.orEmpty().ifEmpty { _exCached }
                }?.toSet()

                if (replacedExList?.isEmpty() == true ||
                        replacedExList?.size == 1 && replacedExList.first()?.equals(_exCached) == true) {
                    setsValue.clear()
                }
            }

            val exerciseSide = exercise.side ?: _ex.side
            val side = if (exerciseSide == "none") "" else exerciseSide

            val exPrimaryGroup = exTrackerPrimary.groupDisplayValue()
            val exSecondaryGroup = exTrackerSecondary?.groupDisplayValue()

            getExerciseUserRepsList().add(
                    WorkoutUserRepCell(
                            _ex.thumbnail,
                            _ex.nameLocalized,
                            exercise.type,
                            exPrimaryGroup.first,
                            exPrimaryGroup.second,
                            exSecondaryGroup?.first,
                            exSecondaryGroup?.second,
                            side,
                            exercise.refPath!!,
                            repListPrimary,
                            repListSecondary,
                            setsValue,
                            groupIndex,
                            index == exercises.lastIndex,
                            woGroup,
                            checkSameExSize,
                    )
            )

            if (index == exercises.lastIndex) {
                getExerciseUserRepsList().add(
                        WorkoutDetailExerciseSeparatorCell(null, showLine = false)
                )
            } else {
                getExerciseUserRepsList().add(WorkoutDetailExerciseSeparatorCell(null))
            }
        }
    }
}
