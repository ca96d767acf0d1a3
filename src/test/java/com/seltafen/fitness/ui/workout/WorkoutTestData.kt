package com.seltafen.fitness.ui.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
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

/** The coach "coach1", user "u1" and workout "w1" of firestore/workout.json, signed in and observed (or from the launcher). */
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
        HomeFlow.reset()
        repositories.forEach { it.removeAllObservers() }
        WorkoutDayWiseRepository.localCopy = null
        stopKoin()
        FirestoreStandIn.reset()
    }

    val today: String get() = DateHelper.getCurrentDate("yyyyMMdd")

    /** From the launcher: Anna, whose plan starts today with "Rower ladder" (c2), on home. */
    fun home(): HomeActivity {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/workout.json")!!.toURI()))
        listOf("user_profiles/u1", "user_profiles/u1/plans/p1").forEach { FirebaseFirestore.getInstance().document(it).update("startDate", today) }
        return HomeFlow.startSignedIn("u1", "coach1").also { HomeFlow.waitForTexts(it, "Rower ladder") }
    }

    /** From the launcher: home's card of today's "Rower ladder" opens the workout. */
    fun openFromHome(): FragmentActivity {
        val home = home()
        val card = AppRunner.shownViews(home).first { (it as? TextView)?.text == "Rower ladder" }
        (card.parent as View).findViewById<View>(R.id.cvWorkout).performClick()
        return HomeFlow.follow(home, WorkoutDetailActivity::class.java) as FragmentActivity
    }

    /** Opens workout [id] of [day] as the day cards do. */
    fun openWorkout(id: String, type: String, day: String = "20261211", meta: ProgramMeta? = null): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutDetailActivity::class.java)
            .putExtra("workoutId", id).putExtra("dayId", day).putExtra("selectedDate", day)
            .putExtra("workout_type", type).putExtra("program_meta", meta)
        return AppRunner.start(intent).get() as FragmentActivity
    }

    /** Starts workout [id] from its detail; the wearable prompt is answered with "start without". */
    fun startSession(id: String, type: String): FragmentActivity = runSession(openWorkout(id, type))

    /** The workout's Start, the wearable prompt answered with "start without": the session runs after its countdown. */
    fun runSession(activity: FragmentActivity): FragmentActivity {
        pressStart(activity)
        startWithoutWearable(activity)
        AppRunner.idle(3500)   // the "starts in" countdown
        return activity
    }

    /** The workout's Start: the wearable prompt shows. */
    fun pressStart(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.button).performClick()
        AppRunner.idle()
    }

    fun startWithoutWearable(activity: FragmentActivity) {
        val detail = activity.supportFragmentManager.fragments.first()
        (detail.childFragmentManager.fragments.single() as WearableDialogFragment).requireView().findViewById<View>(R.id.cta2).performClick()
    }

    fun document(path: String): Map<String, Any>? {
        val task = FirebaseFirestore.getInstance().document(path).get()
        idle()
        return task.result?.data
    }
}
