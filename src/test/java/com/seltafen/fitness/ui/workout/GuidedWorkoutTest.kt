package com.seltafen.fitness.ui.workout

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.workout.workoutsettings.WorkoutSettingFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C2: a guided workout from the workout detail: logging turned on, sets logged, finished, summarised and saved. */
@RunWith(RobolectricTestRunner::class)
class GuidedWorkoutTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun guidedWorkoutLogsSetsAndSavesTheDay() {
        WorkoutTestData.load()
        val activity = WorkoutTestData.startSession("w2", "workout")
        assertTrue(AppRunner.texts(activity).containsAll(listOf("Shoulder press", "Bent-over row")))
        val live = activity.supportFragmentManager.fragments.filterIsInstance<LiveWorkoutFragment>().single()
        fun child(type: Class<out Fragment>) = live.childFragmentManager.fragments.single { type.isInstance(it) }

        // logging on in the session's settings
        activity.findViewById<View>(R.id.ivEdit).performClick()
        AppRunner.idle()
        child(WorkoutSettingFragment::class.java).requireView().run {
            findViewById<View>(R.id.switchLog).performClick()
            findViewById<View>(R.id.ivClose).performClick()
        }
        AppRunner.idle()

        fun next() {
            Thread.sleep(750)   // the button takes one tap in 700 ms
            activity.findViewById<View>(R.id.nextExerciseBtn).performClick()
            AppRunner.idle(800)
        }
        next()   // the logger opens over the shoulder press
        child(WeightRepLogFragment::class.java).requireView().run {
            findViewById<View>(R.id.openKeyboardIv).performClick()
            findViewById<EditText>(R.id.etTracker1st).setText("11")
            findViewById<EditText>(R.id.etTracker2nd).setText("22.5")
        }
        next()   // logged as entered
        next(); next()   // the row with its targets
        next(); next()   // the curl, the last: the workout ends
        child(WorkoutSummaryFragment::class.java)
        assertTrue(AppRunner.texts(activity).containsAll(listOf("Upper body", "Done")))

        val day = WorkoutTestData.document("user_profiles/u1/daywise/20261211:w2:workout:free")!!
        assertEquals(3L, day["completed"])
        assertNotNull(day["end_time"])
        @Suppress("UNCHECKED_CAST")
        val log = (day["log"] as Map<String, List<Map<String, Any?>>>).mapValues { (_, sets) -> sets.map { it["value1"] to it["value2"] } }
        assertEquals(mapOf(
            "companies/coach1/exercises/press:group0" to listOf(11.0 to 22.5),
            "companies/coach1/exercises/row:group0" to listOf(12.0 to 25.0),
            "companies/coach1/exercises/curl:group0" to listOf(15.0 to 10.0),
        ), log)
    }
}
