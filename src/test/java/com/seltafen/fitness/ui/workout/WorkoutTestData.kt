package com.seltafen.fitness.ui.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.core.WorkoutRepository
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The coach "coach1", user "u1" and workout "w1" of firestore/workout.json, signed in and observed. */
object WorkoutTestData : KoinComponent {

    private val repositories = listOf(UserRepository, TrainerRepository, AggregateRepository, WorkoutRepository,
        ExerciseRepository, WorkoutDayWiseRepository, AppInfoRepository)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun load() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/workout.json")!!.toURI()))
        // the repositories are objects: each keeps the preferences of the first app that used it
        (repositories.map { it.preference } + get<AppPreference>()).distinct().forEach {
            it.setUserId("u1")
            it.setTrainerId("coach1")
        }
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        AggregateRepository.observeWorkout().observeForever {}
        idle()
    }

    fun reset() {
        repositories.forEach { it.removeAllObservers() }
        WorkoutDayWiseRepository.localCopy = null
        stopKoin()
        FirestoreStandIn.reset()
    }

    /** Opens workout [id] as the day cards do, starts it and answers the wearable prompt with "start without". */
    fun startSession(id: String, type: String): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutDetailActivity::class.java)
            .putExtra("workoutId", id).putExtra("dayId", "20261211").putExtra("selectedDate", "20261211")
            .putExtra("workout_type", type)
        val activity = AppRunner.start(intent).get() as FragmentActivity
        activity.findViewById<View>(R.id.button).performClick()
        AppRunner.idle()
        val detail = activity.supportFragmentManager.fragments.single()
        (detail.childFragmentManager.fragments.single() as WearableDialogFragment).requireView().findViewById<View>(R.id.cta2).performClick()
        AppRunner.idle(3500)   // the "starts in" countdown
        return activity
    }

    fun document(path: String): Map<String, Any>? {
        val task = FirebaseFirestore.getInstance().document(path).get()
        idle()
        return task.result?.data
    }
}
