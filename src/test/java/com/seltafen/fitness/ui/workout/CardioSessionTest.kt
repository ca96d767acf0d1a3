package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.ui.workout.CardioHIITType.COOL_DOWN
import com.seltafen.fitness.ui.workout.CardioHIITType.HIGH_INTENSITY
import com.seltafen.fitness.ui.workout.CardioHIITType.STEADY_STATE
import com.seltafen.fitness.ui.workout.CardioHIITType.WARM_UP
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C3: an interval cardio session from its detail: each timed page runs out into the next, the last ends it. */
@RunWith(RobolectricTestRunner::class)
class CardioSessionTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun intervalSessionRunsItsPagesAndSavesTheDay() {
        WorkoutTestData.load()
        val activity = WorkoutTestData.startSession("c1", "cardio")
        val live = activity.supportFragmentManager.fragments.filterIsInstance<LiveCardioFragment>().single()
        assertEquals(listOf(WARM_UP, HIGH_INTENSITY, STEADY_STATE, COOL_DOWN).map { it.value }, live.liveViewModel.stateCellsLiveData.value!!.map { it.type })

        AppRunner.idle(45_000)   // each page's time runs out into the next; the last ends the session
        assertTrue(live.childFragmentManager.fragments.any { it is WorkoutSummaryFragment })
        val day = WorkoutTestData.document("user_profiles/u1/daywise/20261211:c1:workout:free")!!
        assertEquals(4L, day["completed"])
        assertEquals(4L, day["ex_count"])
    }
}
