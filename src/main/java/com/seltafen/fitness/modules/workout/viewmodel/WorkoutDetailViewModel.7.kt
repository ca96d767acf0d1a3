package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.fitness.modules.workout.WorkoutDataSource
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.extension.convertISODate
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutFitnessData
import com.seltafen.repository.data.hasEmptyValue
import com.seltafen.repository.data.duration
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.model.fitbit.ActivityLogItem
import com.seltafen.repository.model.fitbit.FitBitActivityLogResponse
import com.seltafen.repository.model.fitbit.FitBitRefreshUserTokenRequest
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkoutDetailViewModel(private val app: Application) : BaseScopeViewModel() {

    private var dayId: String? = null
    private var workoutId: String? = null
    private var workoutData: Workout? = null
    private var source: String? = null
    private var cardioType: String? = null

    private val mFitnessTrackerData = MutableLiveData<Resource<WorkoutFitnessData>>()

    private var currentProgressPercentage = 0.0

    fun deleteDayWise(overrideDayId: String? = null) {
        if (currentProgressPercentage == 0.0) return

        val id = overrideDayId ?: this.dayId
        val collectionId = "$id:$workoutId"

        workoutAggregateWrap()?.let {
            it.map.remove(collectionId)
            AggregateRepository.overwrite(it)
        }

        getODWorkoutAggregateWrap()?.let {
            val aggregateCollection = it.map[id]
            if (aggregateCollection != null) {
                aggregateCollection.remove(workoutId)
                if (aggregateCollection.isEmpty()) it.map.remove(id)
            }

            AggregateRepository.overwrite(it)
        }

        getWorkOutWiseProgress()?.let { WorkoutDayWiseRepository.delete(it) }
    }

    fun getWorkOutWiseProgress(): WorkoutDayWiseWrap? {
        return if (getWorkoutUnitsToResponseMap().containsKey(WorkoutDataSource.DAYWISE_PROGRESS)
            && getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] != null
        ) {
            getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] as WorkoutDayWiseWrap
        } else {
            null
        }
    }

    fun getWorkout(): Workout {
        val w = workoutData
                ?: (getWorkoutUnitsToResponseMap()[WorkoutDataSource.WORKOUT] as? Workout)
                ?: Workout()

        if (w.id.isNullOrEmpty()) w.id = workoutId
        w.source = source
        return w
    }

    private fun getExercise(exerciseRef: String): ExerciseDetail? =
        getExerciseRefToExerciseMap()[exerciseRef]



    fun getWorkoutTotalExercises(): Int {
        var total = 0
        getWorkout().getWOGroups()?.forEach { total += (it.sets() ?: 0) * (it.exerciseMetaList?.size ?: 0) }
        return total
    }

    private fun getCardioTotalExercises(): Int {
        val workout = getWorkout()
        var total: Int? = null
        if (cardioType == CardioType.HIIT.getValue()) {
            total = (workout.warmUp?.duration() ?: 0) + ((workout.rounds
                ?: 0) * ((workout.highIntensity?.duration()
                ?: 0) + (workout.steadyState?.duration() ?: 0))) + (workout.coolDown?.duration()
                ?: 0)
        } else if (cardioType == CardioType.LISS.getValue()) {
            total = workout.duration
        }

        return total ?: 0
    }


    private fun getFitbitAccessToken(): String =
        "Bearer " + UserRepository.getCurrentUser()?.user?.fitBitInfo?.accessToken

    fun getMFitnessTrackerData(): MutableLiveData<Resource<WorkoutFitnessData>> {
        return mFitnessTrackerData
    }


    fun getFitnessDataViaFitBit(workoutDuration: Int?, startCal: Calendar) {
        launch(Dispatchers.IO) {
            val response = FitBitApiManager.getActivityLogsFrom(
                getFitbitAccessToken(),
                UserRepository.getCurrentUser()?.user?.fitBitInfo?.userId ?: "",
                DateHelper.format(startCal.time, "yyyy-MM-dd'T'HH:mm:ss")
            )
            if (response is Result.Failure) {
                checkForTokenExpiry(response, workoutDuration, startCal)
            } else if (response is Result.Success) {
                try {
                    parseFitbitFitnessData(response.body, workoutDuration, startCal)
                } catch (e: Exception) {
                    // Parsing failures are ignored
                }
            }
        }
    }

    private fun parseFitbitFitnessData(apiResponse: FitBitActivityLogResponse?, workoutDuration: Int?, startCal: Calendar) {
        var extraTimeForValidation = 300
        val currentCal = Calendar.getInstance()
        currentCal.time = startCal.time
        workoutDuration?.let { extraTimeForValidation += it }
        currentCal.add(Calendar.SECOND, extraTimeForValidation)
        val fitnessTrackerData = WorkoutFitnessData()
        val isDistanceTrackingRequired = workoutData?.isDistanceEnabled() == true

        // Keep only activities that ended before the workout end plus the extra validation time
        val validActivities = apiResponse?.activities?.filter {
            if (it?.startTime != null && it.duration != null) {
                val activityStartCal = Calendar.getInstance()
                val workOutSeconds = it.duration?.div(1000)
                it.startTime?.convertISODate()?.let { date -> activityStartCal.time = date }
                activityStartCal.add(Calendar.SECOND, workOutSeconds?.toInt() ?: 0)
                activityStartCal.before(currentCal)
            } else {
                false
            }
        }

        val filteredList = ArrayList<ActivityLogItem?>()
        validActivities?.let { filteredList.addAll(it) }

        val activityLogItem = filteredList.maxByOrNull() { it?.duration ?: 0L }
        activityLogItem?.let {
            fitnessTrackerData.calories = it.calories
            WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.cals = it.calories?.toString()?.localeDouble()?.toInt() ?: 0
            fitnessTrackerData.heartRateAvg = it.averageHeartRate
            WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.apply {
                avg_hr = it.averageHeartRate?.toString()?.localeDouble()?.toInt() ?: 0
            }

            if (isDistanceTrackingRequired) {
                fitnessTrackerData.distance = it.distance
                WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.apply {
                    distance = it.distance?.toString()?.localeDouble() ?: 0.0
                }
            }
        }

        if (hasEmptyValue(fitnessTrackerData, isDistanceTrackingRequired)
        ) {
            // Not able to get HealthData for user
            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
        } else {
            // Got Data
            mFitnessTrackerData.postValue(Resource(fitnessTrackerData))
        }
    }

    private fun checkForTokenExpiry(failure: Result.Failure<FitBitActivityLogResponse>, workoutDuration: Int?, startCal: Calendar) {
        val isTokenExpired = failure.toFailureDataState().detailedError.keys.find { it == "expired_token" }
        if (isTokenExpired != null) {
            refreshFitBitAccessToken(workoutDuration, startCal)
            return
        }

        val isTokenInvalid = failure.toFailureDataState().detailedError.keys.find { it == "invalid_token" }
        if (isTokenInvalid != null) {
            FitBitApiManager.saveUserAccessToken(null)
        }
    }

    private fun refreshFitBitAccessToken(workoutDuration: Int?, startCal: Calendar) {
        launch(Dispatchers.IO) {
            val request = FitBitRefreshUserTokenRequest(
                "refresh_token",
                UserRepository.getCurrentUser()?.user?.fitBitInfo?.refreshToken ?: ""
            )
            val response = FitBitApiManager.refreshUserAccessToken(request)
            if (response is Result.Success) {
                response.body?.let {
                    FitBitApiManager.saveUserAccessToken(FitBitInfo(it.accessToken, it.refreshToken, it.userId))
                }
                getFitnessDataViaFitBit(workoutDuration, startCal)
            } else if (response is Result.Failure) {
                FitBitApiManager.saveUserAccessToken(null)
            }
        }
    }


}
