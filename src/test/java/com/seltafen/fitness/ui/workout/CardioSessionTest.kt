package com.seltafen.fitness.ui.workout

import android.widget.Chronometer
import android.widget.TextView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.workout.CardioHIITType.COOL_DOWN
import com.seltafen.fitness.ui.workout.CardioHIITType.HIGH_INTENSITY
import com.seltafen.fitness.ui.workout.CardioHIITType.STEADY_STATE
import com.seltafen.fitness.ui.workout.CardioHIITType.WARM_UP
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C3: an interval cardio session from home's card: each timed page runs out into the next, the last ends it. */
@RunWith(RobolectricTestRunner::class)
class CardioSessionTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun intervalSessionRunsItsPagesAndSavesTheDay() {
        val activity = WorkoutTestData.runSession(WorkoutTestData.openFromHome())
        val live = activity.supportFragmentManager.fragments.filterIsInstance<LiveCardioFragment>().single()
        assertEquals(listOf(WARM_UP, HIGH_INTENSITY, STEADY_STATE, HIGH_INTENSITY, STEADY_STATE, COOL_DOWN).map { it.value },
            live.liveViewModel.stateCellsLiveData.value!!.map { it.type })

        val clock = live.requireView().findViewById<Chronometer>(R.id.chronometer)
        clock.onChronometerTickListener.onChronometerTick(clock)   // the clock ticks once in the warm-up
        AppRunner.idle(45_000)   // the pages run out, the last ends the session: 45 s in all
        val summary = live.childFragmentManager.fragments.filterIsInstance<WorkoutSummaryFragment>().single().requireView()
        assertEquals("0:45", summary.findViewById<TextView>(R.id.tvDurationValue).text.toString())
        val day = WorkoutTestData.document("user_profiles/u1/daywise/${WorkoutTestData.today}:c2:workout:p1")!!
        assertEquals(listOf(6L, 6L, 45L), listOf(day["completed"], day["ex_count"], day["duration"]))
    }
}
