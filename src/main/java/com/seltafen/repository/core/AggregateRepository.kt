package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.CheckInAggregateWrap
import com.seltafen.repository.components.ExerciseAggregateWrap
import com.seltafen.repository.components.MeasurementAggregateWrap
import com.seltafen.repository.components.NutritionAggregateWrap
import com.seltafen.repository.components.ODWorkoutAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.ReminderAggregateWrap
import com.seltafen.repository.components.WaterAggregateWrap
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.components.entries
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.CheckInAggregates
import com.seltafen.repository.data.ExerciseAggregate
import com.seltafen.repository.data.NutritionProgress
import com.seltafen.repository.data.ODWorkoutAggregate
import com.seltafen.repository.data.WaterAggregate
import com.seltafen.repository.data.WorkoutProgress

// The active plan's aggregate documents (plans/<aplan>/aggregate/<type>): running totals the app keeps.
object AggregateRepository : BaseFireStoreRepository<BaseAggregateWrap>() {

    // Path of the active plan's aggregate document of a type
    fun activeAggregateOf(type: String): String {
        val planPath = UserRepository.getCurrentUser()?.activePlanReference() ?: ""
        return "$planPath/${PlanWrap.SubCollections.AGGREGATE.value}/$type"
    }

    // Without an active plan there is no aggregate to observe: the LiveData holds that error
    private fun observe(type: AGGREGATES): LiveData<Resource<BaseAggregateWrap>> =
        if (UserRepository.getCurrentUser()?.activePlanReference() == null)
            MutableLiveData(Resource<BaseAggregateWrap>(IllegalStateException("No active plan")))
        else get(activeAggregateOf(type.value))

    fun observeReminders(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.REMINDERS)

    fun observeWorkout(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.WORKOUT)

    fun observeODWorkout(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.OD_WORKOUT)

    fun observeExercise(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.EXERCISE)

    fun observeNutrition(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.NUTRITION)

    fun observeWater(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.WATER)

    fun observeCheckIns(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.CHECK_INS)

    fun observeMeasurements(): LiveData<Resource<BaseAggregateWrap>> = observe(AGGREGATES.MEASUREMENTS)

    // Replaces the aggregate document with the wrap's map
    fun overwrite(wrap: BaseAggregateWrap) = fireStore.document(wrap.remotePath).set(wrap.toHashMap())

    // Merges the wrap's map into the aggregate document; the LiveData reports the result
    fun update(wrap: BaseAggregateWrap): LiveData<Resource<BaseAggregateWrap>> =
        mergeReporting(wrap.remotePath, wrap.toHashMap(), wrap)

    // Marks (or unmarks) an exercise's progress of one type as bookmarked: <exId>.bookmark.<type>
    fun updateExerciseBookmark(exerciseId: String, type: String, bookmark: Boolean) =
        if (UserRepository.getCurrentUser()?.activePlanReference() == null)
            Tasks.forException<Void>(IllegalStateException("No active plan"))
        else fireStore.document(activeAggregateOf(AGGREGATES.EXERCISE.value))
            .set(hashMapOf(exerciseId to hashMapOf("bookmark" to hashMapOf(type to bookmark))), SetOptions.merge())

    override fun list(remotePath: String): LiveData<Resource<List<BaseAggregateWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): BaseAggregateWrap? {
        val id = snapshot.id
        val path = snapshot.reference.path
        return when (id) {
            AGGREGATES.REMINDERS.value -> ReminderAggregateWrap(id, path, HashMap(snapshot.data ?: emptyMap<String, Any>()))
            AGGREGATES.WORKOUT.value -> WorkoutAggregateWrap(id, path, snapshot.entries(WorkoutProgress::class.java))
            AGGREGATES.EXERCISE.value -> ExerciseAggregateWrap(id, path, snapshot.entries(ExerciseAggregate::class.java))
            AGGREGATES.NUTRITION.value -> NutritionAggregateWrap(id, path, snapshot.entries(NutritionProgress::class.java))
            AGGREGATES.WATER.value -> WaterAggregateWrap(id, path, snapshot.entries(WaterAggregate::class.java))
            AGGREGATES.OD_WORKOUT.value -> ODWorkoutAggregateWrap(id, path, odWorkouts(snapshot))
            AGGREGATES.MEASUREMENTS.value -> MeasurementAggregateWrap(id, path, measurements(snapshot))
            AGGREGATES.CHECK_INS.value ->
                CheckInAggregateWrap(id, path, snapshot.toObject(CheckInAggregates::class.java) ?: CheckInAggregates())
            else -> null
        }
    }

    // <date> -> <workout id> -> on-demand workout
    private fun odWorkouts(snapshot: DocumentSnapshot): HashMap<String, HashMap<String, ODWorkoutAggregate>> {
        val out = HashMap<String, HashMap<String, ODWorkoutAggregate>>()
        snapshot.data?.forEach { (date, value) ->
            val day = HashMap<String, ODWorkoutAggregate>()
            (value as? Map<*, *>)?.keys?.forEach { workoutId ->
                snapshot.get("$date.$workoutId", ODWorkoutAggregate::class.java)?.let { day[workoutId as String] = it }
            }
            out[date] = day
        }
        return out
    }

    // <date> -> <measurement key> -> value
    private fun measurements(snapshot: DocumentSnapshot): HashMap<String, HashMap<String, Double>> {
        val out = HashMap<String, HashMap<String, Double>>()
        snapshot.data?.forEach { (date, value) ->
            val day = HashMap<String, Double>()
            (value as? Map<*, *>)?.forEach { (key, v) -> (v as? Number)?.let { day[key as String] = it.toDouble() } }
            out[date] = day
        }
        return out
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<BaseAggregateWrap>>)?.value = Resource(wrap)
    }
}
