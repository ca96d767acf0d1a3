package com.seltafen.fitness.modules.workout.viewmodel

import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.common.DownloadFileEvent
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.model.misc.DownloadVideoRequest
import com.seltafen.repository.model.misc.MediaResponse
import com.seltafen.repository.prefs.AppPreference
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class WorkoutDetailViewModel(
    private val appPreference: AppPreference
) : BaseScopeViewModel() {

    private var workoutData: Workout? = null

    // Temporarily storing downloadable Url
    private val downloadableMediaModelResponse: MutableList<MediaResponse> = mutableListOf()

    fun isDownloadAllowed(): Boolean {
        val isConfigDownloadAllowed = isConfigDownloadAllowed()
        if (!isConfigDownloadAllowed) return false

        val supportedMediaType = WorkoutUtils.getDownloadableMediaEnum()
        return if (!workout.wOGroups.isNullOrEmpty()) {
            val exerciseMediaList = exerciseDownloadMap.values
                .filter {
                    if (it.exerciseMedia?.isThumb == true) {
                        TrainerRepository.getTrainer()?.shouldShowExerciseThumbnailWoProgress()
                            ?: false
                    } else {
                        it.exerciseMedia != null
                    }
                }
            if (exerciseMediaList.isEmpty()) return false
            var isExerciseDownloadable = true
            exerciseMediaList.forEach { isExerciseDownloadable = (isExerciseDownloadable && supportedMediaType.contains(it.exerciseMedia?.type)) }
            TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true && isExerciseDownloadable
        } else if (workout.isSingleVideo == true) {
            // A single video without a media type falls back to the structured workout setting
            workout.media?.getOrNull(0)?.type?.let { type ->
                supportedMediaType.contains(type)
                        && (TrainerRepository.getTrainer()?.isSingleWorkoutDownloadEnable ?: false)
                        && workout.media?.getOrNull(0)?.url != null
            } ?: (TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true)
        } else false
    }

    fun isMediaDownloadEligible(mediaModel: MediaModel): Boolean {
        return if (mediaModel.isThumb) {
            TrainerRepository.getTrainer()?.shouldShowExerciseThumbnailWoProgress()
                ?: false
        } else WorkoutUtils.getDownloadableMediaEnum().contains(mediaModel.type)
    }

    fun isConfigDownloadAllowed(): Boolean =
        if (!workout.wOGroups.isNullOrEmpty()) TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true
        else if (workout.isSingleVideo == true) TrainerRepository.getTrainer()?.isSingleWorkoutDownloadEnable
            ?: false else false

    fun getWorkoutDownloadUrls() {
        val downloadMediaModel = arrayListOf<MediaModel>()
        (workout.media?.getOrNull(0) ?: workout.mediaBGOff?.let { it })?.run {
            downloadMediaModel.add(
                MediaModel(
                    type = type,
                    url = url,
                    isSecured = secure == true,
                    availableResolutions = this.availableResolutions,
                    videoId = this.videoId
                )
            )
        }

        downloadMediaModel.addAll(exerciseDownloadMap.values.map { it.exerciseMedia }.filterNotNull())
        launch {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            val trainerToken =
                firebaseUser?.getIdToken(false)?.await()?.token
                    ?: return@launch
            val response = safeCall {
                videoApi.getWorkoutDownloadUrls(
                    trainerToken,
                    appPreference.getTrainerId(),
                    DownloadVideoRequest(downloadMediaModel)
                )
            }
            when (response) {
                is Result.Success -> {
                    response.body?.let { body ->
                        downloadableMediaModelResponse.clear()
                        downloadableMediaModelResponse.addAll(body.media)
                        parseDownloadFileList()
                    }
                }

                is Result.Failure -> {
                    loading.postValue(Event(false))
                    downloadApiErrorLive.postValue(Event(true))
                }
            }
        }
    }

    private fun parseDownloadFileList() {
        launch {
            val workoutInfoFromAPi = workout
            val workoutModelResult =
                downloadableMediaModelResponse.firstOrNull { it.url == workout.media?.getOrNull(0)?.url }
            val createWorkoutEntity = WorkoutUtils.getWorkoutDownloadStatus(
                workoutInfoFromAPi,
                workoutModelResult,
                exerciseDownloadMap.toMap()
            )

            val exerciseList = mutableListOf<DwExercise>()
            if (createWorkoutEntity.media == null) {
                exerciseDownloadMap.keys.forEach { exerciseId ->
                    val exercise = exerciseDownloadMap[exerciseId]
                    if (exercise != null) {
                        val exerciseResult =
                            downloadableMediaModelResponse.firstOrNull { it.url == exercise.exerciseMedia?.url }
                        exerciseList.add(
                            WorkoutUtils.getExerciseDownloadStatus(
                                exerciseId = exerciseId,
                                exercise = exercise,
                                mediaResponse = exerciseResult
                            )
                        )
                    }
                }
            }
            mWorkoutDownloadInfo = DwWorkoutWithDwExercise(createWorkoutEntity, exerciseList)
            mWorkoutDownloadInfoLive.postValue(Event(mWorkoutDownloadInfo))
        }
    }

    fun updateWorkoutDownloadStatus(event: DownloadFileEvent) {
        workoutData?.let { prepareList(isCardio = it.type == WorkoutType.CARDIO.value) }
    }
}
