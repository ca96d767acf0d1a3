package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.WorkoutWrap
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutDayWise

// The trainer's workouts (companies/<trainer>/workouts/<id>).
object WorkoutRepository : CachedDocRepository<WorkoutWrap>() {

    fun getById(id: String): LiveData<Resource<WorkoutWrap>>? =
        TrainerRepository.getTrainer()?.documentOfCollection(TrainerWrap.SubCollections.WORKOUTS, id)?.let { get(it) }

    override fun wrapOf(snapshot: DocumentSnapshot): WorkoutWrap? =
        snapshot.toObject(Workout::class.java)?.let { WorkoutWrap(snapshot.id, snapshot.reference.path, it) }
}

// An exercise of a workout group as shown: how it is placed (exMeta) and the exercise itself (exWrap).
data class ExerciseData(val exMeta: ExerciseMeta, val exWrap: ExerciseWrap)

// The trainer's exercises, observed by document path (the "ref" of an exercise in a workout group).
object ExerciseRepository : CachedDocRepository<ExerciseWrap>() {

    // The alternative the user picked for an exercise of the open workout, by (group index, exercise index)
    val altSelectMap = HashMap<Pair<Int, Int>, ExerciseData>()

    // The exercise as used in the workout relatedWorkoutId: the same document
    fun get(remotePath: String, relatedWorkoutId: String): LiveData<Resource<ExerciseWrap>> = get(remotePath)

    override fun wrapOf(snapshot: DocumentSnapshot): ExerciseWrap? =
        snapshot.toObject(ExerciseDetail::class.java)?.let {
            it.documentId = snapshot.id
            ExerciseWrap(snapshot.id, snapshot.reference.path, it)
        }
}

/**
 * The user's progress of workouts (user_profiles/<uid>/daywise/<dayId>:<workoutId>:workout:<planId|free>).
 * [localCopy] is the copy a running workout edits until it is saved.
 */
object WorkoutDayWiseRepository : CachedDocRepository<WorkoutDayWiseWrap>() {

    @get:JvmName("localCopyValue") @set:JvmName("localCopyValue")
    var localCopy: WorkoutDayWiseWrap? = null

    fun getLocalCopy(): WorkoutDayWiseWrap? = localCopy

    fun setLocalCopy(wrap: WorkoutDayWiseWrap?) {
        localCopy = wrap
    }

    // The exercise the running workout shows, kept with the local copy
    @get:JvmName("localExerciseInfoCopyValue") @set:JvmName("localExerciseInfoCopyValue")
    var localExerciseInfoCopy: ExerciseData? = null

    fun setLocalExerciseInfoCopy(data: ExerciseData?) {
        localExerciseInfoCopy = data
    }

    fun pathOf(id: String): String =
        UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.DAYWISE, id) ?: ""

    fun getWorkoutDayWiseById(id: String): LiveData<Resource<WorkoutDayWiseWrap>> {
        val path = pathOf(id)
        if (path.isEmpty()) return MutableLiveData(Resource<WorkoutDayWiseWrap>(IllegalStateException("No user")))
        return get(path)
    }

    // The user's latest workout progress documents, newest first (what was logged before)
    fun recentWorkouts(limit: Long): Task<QuerySnapshot>? {
        val path = UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.DAYWISE) ?: return null
        return fireStore.collection(path).whereEqualTo("type", "workout")
            .orderBy("date", Query.Direction.DESCENDING).limit(limit).get()
    }

    // Writes the progress (the whole document)
    fun save(wrap: WorkoutDayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.dayWise, SetOptions.merge())

    fun delete(wrap: WorkoutDayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).delete()

    override fun wrapOf(snapshot: DocumentSnapshot): WorkoutDayWiseWrap? =
        snapshot.toObject(WorkoutDayWise::class.java)?.let { WorkoutDayWiseWrap(snapshot.id, snapshot.reference.path, it) }
}
