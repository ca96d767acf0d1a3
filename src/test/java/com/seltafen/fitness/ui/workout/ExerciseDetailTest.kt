package com.seltafen.fitness.ui.workout

import android.view.View
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
