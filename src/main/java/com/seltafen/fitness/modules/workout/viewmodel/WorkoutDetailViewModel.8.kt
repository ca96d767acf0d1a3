package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.deepCopy
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutFitnessData
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.prefs.AppPreference
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.Calendar

class WorkoutDetailViewModel(
    val app: Application,
    private val appPreference: AppPreference
) : BaseScopeViewModel() {

    var workoutData: Workout? = null

    lateinit var mFavoriteInfoWrap: FavoriteInfoWrap
    val mFavoriteLive = MutableLiveData<Event<Boolean>>()
    val mWorkoutDownloadInfoLive = MutableLiveData<Event<DwWorkoutWithDwExercise>>()


    val mVimeoUrlParsedLive = MediatorLiveData<Event<String>>()
    var mWorkoutDownloadInfo: DwWorkoutWithDwExercise? = null

    val mFitnessTrackerData = MutableLiveData<Resource<WorkoutFitnessData>>()
    fun getFitnessDataViaGoogleFit(
        workoutDuration: Int?,
        startCal: Calendar,
        endCal: Calendar
    ) {
        val workoutFitnessData = WorkoutFitnessData()
        val task = GoogleFitApi.syncCaloriesHeartRate(startCal, endCal, app)
        if (task == null) {
            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
            return
        }
        task.addOnSuccessListener { dataReadResponse ->
            var isSuccess = false
            for (bucket in dataReadResponse.buckets) {
                for (dataSet in bucket.dataSets) {
                    if (dataSet.dataPoints.size > 0) {


                        with(dataSet.dataType) {
                            if (this == DataType.AGGREGATE_HEART_RATE_SUMMARY) {
                                isSuccess = setHeartRateValue(dataSet, workoutFitnessData)
                            } else if (this == DataType.TYPE_CALORIES_EXPENDED) {
                                isSuccess = setCaloriesValue(dataSet, workoutFitnessData)
                            } else if (this == DataType.TYPE_DISTANCE_DELTA && workoutData?.isDistanceEnabled == true) {
                                isSuccess = setDistanceValue(dataSet, workoutFitnessData)
                            }
                        }

                    }
                }
            }

            if (!isSuccess) {
                mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))

            } else {
                mFitnessTrackerData.postValue(Resource(workoutFitnessData))

            }

        }.addOnFailureListener {

            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
        }
    }

    private fun setHeartRateValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        val heartRateMax = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_MAX)?.toString()?.toDoubleOrNull()?.toInt()

        val heartRateMin = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_MIN)?.toString()?.toDoubleOrNull()?.toInt()

        val averageHR = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_AVERAGE)?.toString()?.toDoubleOrNull()?.toInt()

        fitnessData.heartRateMin = heartRateMin
        fitnessData.heartRateMax = heartRateMax
        fitnessData.heartRateAvg = averageHR
        WorkoutDayWiseRepository.localCopy?.dayWise?.min_hr = heartRateMin?.toString()?.localeDouble()?.toInt() ?: 0
        WorkoutDayWiseRepository.localCopy?.dayWise?.max_hr = heartRateMax?.toString()?.localeDouble()?.toInt() ?: 0
        WorkoutDayWiseRepository.localCopy?.dayWise?.avg_hr = averageHR?.toString()?.localeDouble()?.toInt() ?: 0

        return averageHR != null
    }

    private fun setCaloriesValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        val cals = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_CALORIES)?.toString()?.toDoubleOrNull()?.toInt()
        fitnessData.calories = cals
        WorkoutDayWiseRepository.localCopy?.dayWise?.cals = cals?.toString()?.localeDouble()?.toInt() ?: 0
        return cals != null
    }

    private fun setDistanceValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        val distanceValue = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_DISTANCE)?.toString()?.toDoubleOrNull()
        // metres to kilometres
        val distanceKm = distanceValue?.div(1000)
        fitnessData.distance = distanceKm
        WorkoutDayWiseRepository.localCopy?.dayWise?.distance = distanceKm?.toString()?.localeDouble() ?: 0.0
        return distanceKm != null
    }

    var loading = MutableLiveData<Event<Boolean>>()
    fun getVimeoVideo(exploreId: String) {
        loading.postValue(Event(true))
        val exploreUri = Uri.parse(exploreId)
        exploreUri?.let {
            val videoId = it.lastPathSegment
            videoId?.let { id ->
                val vimeoUrl = VimeoRepository.getCachedLink(id)
                if (vimeoUrl != null) {
                    loading.postValue(Event(false))
                    mVimeoUrlParsedLive.postValue(Event(vimeoUrl))
                } else {
                    val vimeoUrlLive = VimeoRepository.getVimeoConfig(id)
                    mVimeoUrlParsedLive.addSource(vimeoUrlLive) { resource ->
                        loading.postValue(Event(false))
                        if (resource.isSuccessful) {
                            mVimeoUrlParsedLive.postValue(
                                Event(
                                    resource.data()?.playableLink ?: ""
                                )
                            )
                        } else {
                            mVimeoUrlParsedLive.postValue(Event(""))

                        }
                    }
                }

            }
        }
    }


    fun isWorkoutFavorite(): Boolean {
        val workoutFavList = mFavoriteInfoWrap.data[ExploreEntryType.WORKOUTS.value]?.toMutableList()
        return workoutFavList?.contains(workout.id ?: "") ?: false
    }

    fun isIntroWorkout(): Boolean {
        return workoutData?.intro == true
    }

    fun onFavoritesObserved(fav: Resource<BaseAppInfoWrap>?) {
        if (fav != null && fav.isSuccessful) {
            with(fav.data()) {
                if (this is FavoriteInfoWrap)
                    mFavoriteInfoWrap = deepCopy(this)
            }
            mFavoriteLive.postValue(Event(true))

        }
    }

    fun toggleBookmark(
        id: String = workout.id ?: "",
        type: String = ExploreEntryType.WORKOUTS.value
    ) {
        if (mFavoriteInfoWrap.data[type] != null) {
            if (mFavoriteInfoWrap.data[type]?.contains(id) == true) {
                (mFavoriteInfoWrap.data[type] as MutableList<String>).remove(id)
            } else {
                (mFavoriteInfoWrap.data[type] as MutableList<String>).add(id)
            }
        } else {
            mFavoriteInfoWrap.data[type] = listOf(id)
        }
        AppInfoRepository.update(mFavoriteInfoWrap)

        mFavoriteLive.postValue(Event(true))
    }

    fun shouldShowWearableDialog(): Boolean {
        return TrainerRepository.trainer?.showWearableConnectPopup() == true && UserRepository.currentUser?.showWearableConnectPopup() == true


    }

    fun shouldShowWearableConnectDialog(): Boolean {
        val threshold = TrainerRepository.trainer?.wearableConnectPopupThreshold ?: 3
        return TrainerRepository.trainer?.showWearableConnectPopup() == true && appPreference.woWearableDialogCounter < threshold


    }

}
