package com.seltafen.fitness.modules.workout

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.data.AdjustmentTuple
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.GroupAdjustment
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.data.SetAdjustmentMap
import com.seltafen.repository.data.WoGroupSegment
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.db.entities.DwMedia
import com.seltafen.repository.db.entities.DwStatusInfo
import com.seltafen.repository.db.entities.DwWorkout
import com.seltafen.repository.model.misc.MediaResponse
import org.koin.core.KoinComponent
import org.koin.core.get
import java.io.File
import java.util.Date

/** Rules of workouts shared by their screens: feedback scales, body-part set adjustment, downloads. */
object WorkoutUtils : KoinComponent {

    private val app: Application get() = get()

    // the 3-step feedback with its titles
    val workoutFeedbackList: List<Pair<WorkoutFeedback, String>>
        get() = listOf(
            Pair(WorkoutFeedback.EASY, app.getString(R.string.intensityLow)),
            Pair(WorkoutFeedback.JUST_RIGHT, app.getString(R.string.intensityModerate)),
            Pair(WorkoutFeedback.HARD, app.getString(R.string.intensityHigh)),
        )

    // RPE 1-3 is easy, 4-7 just right, 8-10 hard (as the feedback ordinal)
    fun getFeedbackValue(rpe: Int): Int = when {
        rpe <= 3 -> WorkoutFeedback.EASY.ordinal
        rpe <= 7 -> WorkoutFeedback.JUST_RIGHT.ordinal
        else -> WorkoutFeedback.HARD.ordinal
    }

    // the RPE an older 3-step feedback stands for (the middle of its band); none: the default RPE
    fun getFeedbackV2Value(feedback: Int?): Int = when (feedback) {
        WorkoutFeedback.EASY.ordinal -> RPE.VALUE_2.value
        WorkoutFeedback.HARD.ordinal -> RPE.VALUE_9.value
        WorkoutFeedback.JUST_RIGHT.ordinal -> RPE.VALUE_5.value
        else -> RPE.VALUE_4.value
    }

    fun getIntensityFeedbackTitle(context: Context, feedback: Int): String =
        workoutFeedbackList.getOrNull(feedback)?.second ?: context.getString(R.string.intensityModerate)

    fun getRpeTitle(context: Context, rpe: Int): String = context.getString(R.string.rpe) + " " + rpe

    // body-part feedback is asked after structured workouts that name their target areas, when the trainer has it
    fun isBodyPartFeedbackAvailableFor(workout: Workout): Boolean =
        TrainerRepository.getTrainer()?.getBPFeedbackList()?.isNotEmpty() == true &&
            workout.type == WorkoutType.WORKOUT.value && !workout.targetArea.isNullOrEmpty()

    // sets a workout gives each body part (group sets x its exercises on that part)
    fun bodyPartSetMap(segments: List<WoGroupSegment>): Map<String, Int> {
        val map = HashMap<String, Int>()
        segments.forEach { segment ->
            segment.exerciseMap.values.forEach { exWrap ->
                exWrap.exDetail.bodyParts?.forEach { part -> map[part] = (map[part] ?: 0) + segment.originalSets }
            }
        }
        return map
    }

    /**
     * The set adjustment in force for this workout: the one stored with its day-wise progress (a started or done
     * workout keeps its sets), else none. Workouts of last week and those without feedback adjustment keep theirs.
     */
    fun currentSetAdjustmentMap(
        workoutId: String,
        spFeedback: Boolean,
        isFromLastWeek: Boolean,
        aggregate: WorkoutAggregateWrap?,
        progress: WorkoutDayWiseWrap?,
        date: Date?,
        bodyPartSetMap: Map<String, Int>,
    ): Pair<SetAdjustmentMap?, GroupAdjustment?> {
        val dayWise = progress?.dayWise ?: return Pair(null, null)
        if (!spFeedback && dayWise.group_adjustment == null) return Pair(null, null)
        val groups = dayWise.group_adjustment?.map {
            AdjustmentTuple((it["o"] as? Number)?.toInt(), (it["a"] as? Number)?.toInt())
        }
        return Pair(dayWise.set_adjust_map, groups?.let { GroupAdjustment(it) })
    }

    /** Applies the adjustment to the segments: their sets and the sets of each exercise ref by group. */
    fun adjustSets(
        segments: List<WoGroupSegment>,
        setAdjustMap: SetAdjustmentMap?,
        groupAdjustment: GroupAdjustment?,
    ): Pair<SetAdjustmentMap, Boolean> {
        var adjusted = false
        val map = HashMap<String, MutableList<Int?>?>()
        segments.forEachIndexed { index, segment ->
            val sets = groupAdjustment?.groups?.getOrNull(index)?.adjusted
            if (sets != null && sets != segment.originalSets) {
                segment.adjustedSets = sets
                adjusted = true
            }
            segment.exerciseMap.keys.forEach { meta ->
                val ref = meta.refPath ?: return@forEach
                val list = map.getOrPut(ref) { setAdjustMap?.get(ref)?.toMutableList() ?: mutableListOf() }!!
                while (list.size < index) list.add(null)
                if (list.size == index) list.add(segment.sets())
            }
        }
        return Pair(map, adjusted)
    }

    fun getWorkoutJson(workout: Workout): String = Gson().toJson(workout)

    // media types whose files can be kept offline
    val downloadableMediaEnum: List<String>
        @JvmName("downloadableMediaEnumValue") get() = getDownloadableMediaEnum()

    fun getDownloadableMediaEnum(): List<String> = listOf(MediaEnums.VIDEO.value, MediaEnums.IMAGE.value)

    // where a media file is kept offline: files/workouts/<name of its url>
    fun getDownloadableFileName(media: MediaModel): String {
        val name = media.url.orEmpty().substringAfterLast('/').substringBefore('?').ifEmpty { "${media.url.hashCode()}" }
        return File(File(app.filesDir, "workouts"), name).absolutePath
    }

    // the download row of a workout: a single-video workout downloads its media, a structured one its exercises
    fun getWorkoutDownloadStatus(
        workout: Workout,
        mediaResponse: MediaResponse?,
        exercises: Map<String, ExerciseDetail>,
    ): DwWorkout = DwWorkout(
        workoutId = workout.id.orEmpty(),
        json = getWorkoutJson(workout),
        exJson = Gson().toJson(exercises),
        date = System.currentTimeMillis(),
        dwStatusInfo = DwStatusInfo(DWState.START, 0),
        media = if (workout.isSingleVideo == true) mediaResponse?.let {
            DwMedia(it.url, it.downloadUrl ?: it.url, getDownloadableFileName(MediaModel(url = it.url)))
        } else null,
    )

    fun getExerciseDownloadStatus(exerciseId: String, exercise: ExerciseDetail, mediaResponse: MediaResponse?): DwExercise =
        DwExercise(
            exerciseId = exerciseId,
            dwStatusInfo = DwStatusInfo(if (mediaResponse == null) DWState.FAILED else DWState.START, 0),
            media = exercise.exerciseMedia?.let { media ->
                DwMedia(media.url, mediaResponse?.downloadUrl ?: media.url, getDownloadableFileName(media))
            },
        )

}
