/*
 * Loads one exercise from ExerciseRepository, turns it into an ExerciseDetailData for the detail
 * screen and answers media questions about it. getExerciseDetails subscribes to the repository.
 * Each successful emission stores the raw ExerciseDetail in a map keyed by ExerciseDataSource, and
 * prepareData reads it back to pick media and resolve tag names. isAudioDisabled and isVideoSquare
 * cast that same map entry, so they expect a successful load to have stored it first.
 * getVimeoConfig is separate: it relays a repository LiveData through a held MutableLiveData.
 */
package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.seltafen.fitness.modules.workout.ExerciseDataSource
import com.seltafen.fitness.modules.workout.ExerciseDetailData
import com.seltafen.fitness.modules.workout.ExerciseInstructionCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.data.isNull
import com.seltafen.repository.data.vimeo.VimeoConfig
import java.io.File

/** A [BaseScopeViewModel] for Exercise detail page. */
class ExerciseDetailViewModel constructor(app: Application) : BaseScopeViewModel(app) {

    private val _exerciseLiveData: MediatorLiveData<DataState<ExerciseDetailData>> by lazy {
        MediatorLiveData()
    }

    val exerciseLiveData: LiveData<DataState<ExerciseDetailData>> by lazy {
        _exerciseLiveData
    }

    /**
     * Holds raw responses keyed by source. Only the EXERCISE entry is written here, and each
     * successful emission overwrites it.
     */
    private val exerciseUnitsToResponseMap by lazy { mutableMapOf<ExerciseDataSource, Any?>() }

    private val vimeoConfigLiveData: MutableLiveData<Resource<VimeoConfig>> = MutableLiveData()

    fun getExerciseDetails(exerciseDocRefPath: String, relatedWorkoutId: String? = null) {
        // The guard skips re-subscribing once any state has been posted, so repeated calls reuse
        // the existing stream.
        if (_exerciseLiveData.value == null) {
            val dataSource = if (relatedWorkoutId != null) {
                ExerciseRepository.get(exerciseDocRefPath, relatedWorkoutId)
            } else {
                ExerciseRepository.get(exerciseDocRefPath)
            }
            // Runs for every emission of the repository LiveData, not just the first. A later
            // failure replaces an earlier success on screen.
            _exerciseLiveData.addSource(dataSource) { resource ->
                if (resource.isSuccessful()) {
                    exerciseUnitsToResponseMap[ExerciseDataSource.EXERCISE] =
                        resource.data()?.exDetail
                    prepareData()
                } else {
                    _exerciseLiveData.postValue((toFailureDataState(resource.error())))
                }
            }
        }
    }

    private fun prepareData() {
        val exerciseModel =
            exerciseUnitsToResponseMap[ExerciseDataSource.EXERCISE] as ExerciseDetail
        // Blank strings count as missing, the same as null.
        var mediaType = exerciseModel.mediaTutorial?.type?.let { if (it.isBlank()) null else it }
        var url = exerciseModel.mediaTutorial?.url?.let { if (it.isBlank()) null else it }

        // If either tutorial field is missing, both are replaced together. For example, a tutorial
        // with a type but a blank URL falls back entirely to the first media entry, so type and
        // URL never come from different sources.
        if (mediaType == null || url == null) {
            mediaType = getType(exerciseModel, exerciseModel.media)
            url = getUrl(exerciseModel, exerciseModel.media)
        }

        val workoutUiUnit = ExerciseDetailData(
            name = exerciseModel.nameLocalized,
            description = exerciseModel.descLocalized,
            exercisePicUrl = exerciseModel.thumbnail,
            contentType = mediaType,
            contentUrl = url,
            muscleGroup = exerciseModel.muscleGroups?.joinToString(", ") {
                // An id that the tag wrap cannot resolve, or a missing tag wrap, shows as " - " in
                // the comma-joined list.
                TagsRepository.getTagWrap(TAGS.MUSCLEGROUPS.value)?.valueOf(it) ?: " - "
            },
            equipments = exerciseModel.equipments?.joinToString(", ") {
                TagsRepository.getTagWrap(TAGS.EQUIPMENTS.value)?.valueOf(it) ?: " - "
            },
            type = exerciseModel.type,
            instructions = exerciseModel.steps?.map {
                // Every cell gets the total step count along with its own step.
                ExerciseInstructionCell(it, exerciseModel.steps?.size ?: 0)
            } ?: ArrayList(),
            bodyParts = exerciseModel.bodyParts?.joinToString(", ") {
                TagsRepository.getTagWrap(TAGS.BODYPARTS.value)?.valueOf(it) ?: " - "
            }

        )

        _exerciseLiveData.postValue(DataState.Success(workoutUiUnit))
    }


    /**
     * True only when the mute flag is explicitly true and there is no tutorial media. A null flag
     * counts as false.
     */
    fun isAudioDisabled(): Boolean {
        val exercise = exerciseUnitsToResponseMap[ExerciseDataSource.EXERCISE] as ExerciseDetail
        return exercise.isMuteVideo == true && isNull(exercise.mediaTutorial)
    }

    fun isVideoSquare(): Boolean {
        val exercise = exerciseUnitsToResponseMap[ExerciseDataSource.EXERCISE] as ExerciseDetail
        return exercise.isCropSquare == true && isNull(exercise.mediaTutorial)
    }

    /**
     * Fallback order: the type of the first media entry, then the image type when a thumbnail
     * exists and the trainer config enables thumbnails, otherwise an empty string.
     */
    private fun getType(exModel: ExerciseDetail, media: List<MediaModel>?): String {
        return if (media?.getOrNull(0)?.type != null) {
            media[0].type.toString()
        } else if (!exModel.thumbnail.isNullOrEmpty() &&
            TrainerRepository.getTrainer()
                ?.trainer?.workoutConfig?.showThumbnailInWorkoutProgress == true
        ) {
            MediaEnums.IMAGE.value
        } else {
            ""
        }
    }

    /**
     * For downloadable media types, a local file is preferred over the remote URL. Every type then
     * falls back to the remote URL, then to the thumbnail under the same trainer-config rule as
     * getType, and finally to an empty string.
     */
    private fun getUrl(exModel: ExerciseDetail, media: List<MediaModel>?): String {
        return if (WorkoutUtils.downloadableMediaEnum.contains(media?.getOrNull(0)?.type)
        ) {
            val fileName = if (media?.getOrNull(0)?.url != null) {
                WorkoutUtils.getDownloadableFileName(media[0])
            } else {
                null
            }
            // A file name is used only if it exists on disk. A name for media that was never
            // downloaded falls through to the remote URL.
            if (fileName != null && File(fileName).exists()) {
                fileName
            } else {
                media?.getOrNull(0)?.url ?: let {
                    if (!exModel.thumbnail.isNullOrEmpty() &&
                        TrainerRepository.getTrainer()
                            ?.trainer?.workoutConfig?.showThumbnailInWorkoutProgress == true
                    ) {
                        exModel.thumbnail!!
                    } else {
                        ""
                    }
                }
            }
        } else media?.getOrNull(0)?.url ?: let {
            if (!exModel.thumbnail.isNullOrEmpty() &&
                TrainerRepository.getTrainer()
                    ?.trainer?.workoutConfig?.showThumbnailInWorkoutProgress == true
            ) {
                exModel.thumbnail!!
            } else {
                ""
            }
        }
    }

    fun getVimeoConfig(id: String): LiveData<Resource<VimeoConfig>> {
        // Each repository emission is copied into vimeoConfigLiveData, and that same instance is
        // returned. The result only updates while it is observed.
        return Transformations.switchMap(VimeoRepository.getVimeoConfig(id)) {
            vimeoConfigLiveData.value = it
            vimeoConfigLiveData
        }
    }
}
