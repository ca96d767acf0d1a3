package com.seltafen.fitness.ui.workout

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.userprofile.connectedapp.ConnectedAppFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** C9: the prompt to connect a wearable before a workout, shown until the coach's threshold of skips; its Connect opens the connected apps. */
@RunWith(RobolectricTestRunner::class)
class WearablePromptTest : KoinComponent {

    class Host : AppCompatActivity(), WearableDialogFragment.OnInteractionListener {
        val started = mutableListOf<FitnessTracker?>()
        override fun onWorkoutStart(tracker: FitnessTracker?) { started += tracker }
        override fun onWearableConnect() {}
        override fun onWorkoutStop(tracker: FitnessTracker?) {}
        override fun onFitbitSync() {}
        override fun onGeniusConnect() {}
        override fun onGeniusSync() {}
    }

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun startingWithoutTrackerCountsTowardsTheThreshold() {
        WorkoutTestData.load()   // the coach's default threshold: 1 prompt
        val detail = get<WorkoutDetailViewModel>()
        assertTrue(detail.shouldShowWearableConnectDialog())

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        WearableDialogFragment.newInstance(null).show(host.supportFragmentManager, "wearable")
        WorkoutTestData.idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("wearable") as WearableDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.cta2).performClick()
        WorkoutTestData.idle()

        assertEquals(listOf<FitnessTracker?>(null), host.started)
        assertFalse(detail.shouldShowWearableConnectDialog())
    }

    @Test
    fun connectFromTheWorkoutOpensTheConnectedApps() {
        val activity = WorkoutTestData.openFromHome()
        WorkoutTestData.pressStart(activity)
        val prompt = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.single() as WearableDialogFragment
        prompt.requireView().findViewById<TextView>(R.id.cta1).performClick()   // "Connect"
        AppRunner.idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.workout_details) is ConnectedAppFragment)
        assertTrue(AppRunner.texts(activity).containsAll(listOf("Connected Apps", "Fitbit")))
    }
}
