package com.seltafen.repository.components

import com.google.firebase.firestore.Exclude
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutDayWise
import org.json.JSONObject

// A workout document of the trainer (companies/<trainer>/workouts/<id>).
class WorkoutWrap(private val _id: String, private val _path: String, private val _workout: Workout) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("id" to _id)

    override fun toDataObject(): Any = _workout

    fun getWorkout(): Workout = _workout

    val workout: Workout
        @JvmName("workoutValue") get() = _workout
}

// An exercise document of the trainer.
class ExerciseWrap(private val _id: String, private val _path: String, val exDetail: ExerciseDetail) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("id" to _id)

    override fun toDataObject(): Any = exDetail
}

// A workout's day-wise document of the user (user_profiles/<uid>/daywise/<id>).
class WorkoutDayWiseWrap(private val _id: String, private val _path: String, val dayWise: WorkoutDayWise) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("id" to _id)

    override fun toDataObject(): Any = dayWise

    companion object {
        // A day-wise wrap with this id in the current user's daywise collection
        fun makeCopy(id: String, dayWise: WorkoutDayWise): WorkoutDayWiseWrap {
            val path = UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.DAYWISE, id) ?: ""
            return WorkoutDayWiseWrap(id, path, dayWise)
        }
    }
}
