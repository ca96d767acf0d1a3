package com.seltafen.fitness.ui.workout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** C1's checks on start: a program day not open yet only explains when it opens; a workout without exercises says so. */
@RunWith(RobolectricTestRunner::class)
class WorkoutStartChecksTest {

    @After
    fun stop() = WorkoutTestData.reset()

    private fun open(id: String, meta: ProgramMeta? = null): FragmentActivity {
        WorkoutTestData.load()
        return WorkoutTestData.openWorkout(id, "workout", meta = meta).also {
            it.findViewById<View>(R.id.button).performClick()
            AppRunner.idle()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun restrictedProgramDayShowsWhenItOpens() {
        val activity = open("w2", ProgramMeta("p1", "Strength", 2, 1, "2026-12-20"))
        val popup = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val window = popup.requireDialog().window!!.decorView
        assertTrue(texts(window).contains("This program is available from 20 Dec 2026"))
        window.findViewById<View>(com.seltafen.fitness.ui.R.id.btnYes).performClick()   // okay
        AppRunner.idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        assertTrue(activity.supportFragmentManager.fragments.none { it is LiveWorkoutFragment })
    }

    @Test
    fun workoutWithoutExercisesSaysSo() {
        val activity = open("w0")
        WorkoutTestData.startWithoutWearable(activity)
        AppRunner.idle()
        assertEquals("No exercise found", ShadowToast.getTextOfLatestToast())
    }
}
