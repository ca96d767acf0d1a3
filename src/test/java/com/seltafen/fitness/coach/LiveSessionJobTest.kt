package com.seltafen.fitness.coach

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.chip.Chip
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.devices.VideoCallStandInActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.coach.CoachTestSession.COACH
import com.seltafen.fitness.coach.CoachTestSession.waitFor
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.views.QuitPopupFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** I2: Ben books his coach's free time, finds it as his next call and cancels it. */
@RunWith(RobolectricTestRunner::class)
class LiveSessionJobTest {

    private val store get() = FirebaseFirestore.getInstance()
    private val bookings get() = store.collection("companies/$COACH/bookings").get().result!!.documents

    @Before
    fun start() {
        CoachTestSession.start()
        CoachBackendStandIn.start()
        val inTwoDays = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 2)
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
        store.document("companies/$COACH/video_call_slots/s1").set(mapOf("time" to Timestamp(inTwoDays.time), "duration" to 30L))
    }

    @After
    fun stop() {
        CoachBackendStandIn.stop()
        CoachTestSession.stop()
    }

    private fun open(bookingAvailable: Boolean) = CoachTestSession.open(
        Intent(RuntimeEnvironment.getApplication(), LiveSessionActivity::class.java).putExtra("booking_available", bookingAvailable)
    ) as FragmentActivity

    private fun popup(activity: FragmentActivity): QuitPopupFragment? {
        fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
            it as? QuitPopupFragment ?: find(it.childFragmentManager)
        }
        return find(activity.supportFragmentManager) as? QuitPopupFragment
    }

    private fun popupTexts(activity: FragmentActivity): List<String> =
        popup(activity)?.dialog?.findViewById<android.widget.TextView>(R.id.message)?.text?.toString().let { listOfNotNull(it) }

    // The popup shown by any screen of the activity, answered yes
    private fun confirmPopup(activity: FragmentActivity) {
        waitFor { popup(activity)?.dialog?.isShowing == true }
        popup(activity)!!.requireDialog().findViewById<View>(R.id.btnYes).performClick()
        AppRunner.idle()
    }

    private fun <T : View> FragmentActivity.views(type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(view: View) {
            if (type.isInstance(view) && view.isShown) found += type.cast(view)!!
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(window.decorView)
        return found
    }

    @Test
    fun booksAFreeTimeSeesItUpcomingAndCancelsIt() {
        val welcome = open(false)
        welcome.findViewById<View>(R.id.btnBook).performClick()
        waitFor { welcome.views(Chip::class.java).isNotEmpty() }
        welcome.views(Chip::class.java).single { it.text == "10:00 AM" }.performClick()
        confirmPopup(welcome)
        waitFor { bookings.isNotEmpty() }
        confirmPopup(welcome)
        waitFor { welcome.isFinishing }
        assertEquals(listOf("booked"), bookings.map { it.getString("status") })

        val upcoming = open(true)
        waitFor { "10:00 AM" in AppRunner.texts(upcoming) }
        upcoming.findViewById<View>(R.id.btnCancel).performClick()
        confirmPopup(upcoming)
        waitFor { ShadowToast.getTextOfLatestToast() == "Your call is cancelled." }
        waitFor { upcoming.findViewById<View>(R.id.btnBook)?.isShown == true }
        assertEquals(listOf("cancelled"), bookings.map { it.getString("status") })
    }

    // Taken by someone else meanwhile: the backend answers 3003, the alert's OK loads the free times again
    @Test
    fun aTimeTakenMeanwhileIsReportedAndTheTimesReload() {
        val screen = open(false)
        screen.findViewById<View>(R.id.btnBook).performClick()
        waitFor { screen.views(Chip::class.java).isNotEmpty() }
        store.document("companies/$COACH/video_call_slots/s1").update("booked_by", "u-other")
        screen.views(Chip::class.java).single().performClick()
        confirmPopup(screen)
        waitFor { "This time has just been taken. Please pick another one." in popupTexts(screen) }
        confirmPopup(screen)
        waitFor { screen.views(Chip::class.java).isEmpty() }
        assertEquals(emptyList<Any>(), bookings)
    }

    // Within the join threshold the call can be joined: the video-call app (its stand-in) opens the booking's call
    @Test
    fun aCallAboutToStartIsJoined() {
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
        store.document("companies/$COACH/bookings/b1").set(
            mapOf("uid" to CoachTestSession.USER, "time" to Timestamp(soon.time), "duration" to 30L, "status" to "booked",
                "join_url" to "coachcall://call/b1")
        )
        val screen = open(true)
        waitFor { screen.findViewById<View>(R.id.btnJoinSession).isShown }
        screen.findViewById<View>(R.id.btnJoinSession).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(
            VideoCallStandInActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(call, 0)!!.activityInfo.name,
        )
        assertEquals("b1", call.data!!.lastPathSegment)
    }
}
