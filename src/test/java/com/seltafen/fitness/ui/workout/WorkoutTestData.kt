package com.seltafen.fitness.ui.workout

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.core.WorkoutRepository
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The coach "coach1", user "u1" and workout "w1" of firestore/workout.json, signed in and observed. */
object WorkoutTestData {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun load() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/workout.json")!!.toURI()))
        UserRepository.preference.setUserId("u1")
        UserRepository.preference.setTrainerId("coach1")
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        AggregateRepository.observeWorkout().observeForever {}
        idle()
    }

    fun reset() {
        listOf(UserRepository, TrainerRepository, AggregateRepository, WorkoutRepository, ExerciseRepository,
            WorkoutDayWiseRepository).forEach { it.removeAllObservers() }
        WorkoutDayWiseRepository.localCopy = null
        stopKoin()
        FirestoreStandIn.reset()
    }

    fun document(path: String): Map<String, Any>? {
        val task = FirebaseFirestore.getInstance().document(path).get()
        idle()
        return task.result?.data
    }
}
