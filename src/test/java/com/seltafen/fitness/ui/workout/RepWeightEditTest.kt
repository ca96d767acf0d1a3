package com.seltafen.fitness.ui.workout

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C5: the sets logged for an exercise, opened from the workout's "my logs" tab: a set added and saved. */
@RunWith(RobolectricTestRunner::class)
class RepWeightEditTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun addedSetIsSavedToTheDay() {
        WorkoutTestData.load()
        val activity = WorkoutTestData.openWorkout("w2", "workout", day = "20261210")   // done, with its logs
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()   // "my logs"
        AppRunner.idle()
        activity.findViewById<View>(R.id.clUserRepsLayout).performClick()   // the shoulder press's logged sets
        AppRunner.idle()
        activity.findViewById<View>(R.id.btnAddSet).performClick()
        AppRunner.idle()
        activity.findViewById<View>(R.id.btnSave).performClick()
        AppRunner.idle()
        val day = WorkoutTestData.document("user_profiles/u1/daywise/20261210:w2:workout:free")!!
        @Suppress("UNCHECKED_CAST")
        val sets = (day["log"] as Map<String, List<Map<String, Any?>>>)["companies/coach1/exercises/press:group0"]!!
        assertEquals(listOf(10.0 to 20.0, 10.0 to 20.0), sets.map { it["value1"] to it["value2"] })
    }
}
