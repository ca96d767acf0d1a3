package com.seltafen.fitness.ui.workout

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C8: the summary at the end of a session shares its result as an image; the share screen's done goes home. */
@RunWith(RobolectricTestRunner::class)
class SocialShareTest {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun summaryShareShowsTheSessionSharesItsImageAndDoneGoesHome() {
        val session = WorkoutTestData.runSession(WorkoutTestData.openFromHome())
        AppRunner.idle(45_000)   // the session runs out into its summary
        val live = session.supportFragmentManager.fragments.filterIsInstance<LiveCardioFragment>().single()
        val summary = live.childFragmentManager.fragments.filterIsInstance<WorkoutSummaryFragment>().single().requireView()
        val time = summary.findViewById<TextView>(R.id.tvDurationValue).text.toString()
        summary.findViewById<View>(R.id.btn_share_a_story).performClick()
        val share = AppRunner.follow(session).get()
        shadowOf(share).receiveResult(shadowOf(share).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)   // no photo taken
        AppRunner.idle()
        assertTrue(AppRunner.texts(share).containsAll(listOf("Rower ladder", time)))

        AppRunner.tap(share, "Share Story")   // no Instagram here: the story goes to the share chooser
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertNotNull(share.contentResolver.openInputStream(image).use { BitmapFactory.decodeStream(it) })

        share.findViewById<View>(R.id.tv_done).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
    }
}
