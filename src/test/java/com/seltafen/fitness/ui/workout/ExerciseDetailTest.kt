package com.seltafen.fitness.ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C6: an exercise tapped on the workout detail opens its detail: name, muscle groups and equipment by their tags. */
@RunWith(RobolectricTestRunner::class)
class ExerciseDetailTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun tappedExerciseShowsItsDetail() {
        WorkoutTestData.load()
        val activity = WorkoutTestData.openWorkout("w1", "workout")
        activity.findViewById<View>(R.id.clExerciseLayout).performClick()   // the goblet squat
        AppRunner.idle()
        assertTrue(AppRunner.texts(activity).containsAll(listOf("Goblet squat", "Quadriceps", "Dumbbells")))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun stepsReusedInTheListKeepTheirBar() {
        WorkoutTestData.load()
        FirebaseFirestore.getInstance().document("companies/coach1/exercises/squat").update("steps", (1..30).map { "Step $it" })
        val activity = WorkoutTestData.openWorkout("w1", "workout")
        activity.findViewById<View>(R.id.clExerciseLayout).performClick()
        AppRunner.idle()
        val steps = activity.findViewById<RecyclerView>(R.id.instructionRecyclerview)
        // to the last step and back, as a finger would: the rows are reused for other steps
        for (dy in listOf(1, -1)) repeat(40) { steps.scrollBy(0, dy * steps.height / 4); AppRunner.idle(50) }
        val rows = (0 until steps.childCount).map { steps.getChildAt(it) }
        assertTrue(rows.isNotEmpty() && rows.all { it.findViewById<View>(R.id.bar).visibility == View.VISIBLE })
    }
}
