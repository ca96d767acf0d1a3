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

    private fun open(bookingAvailable: Boolean) = AppRunner.start(
        Intent(RuntimeEnvironment.getApplication(), LiveSessionActivity::class.java).putExtra("booking_available", bookingAvailable)
    ).get() as FragmentActivity

    // The popup shown by any screen of the activity, answered yes
    private fun confirmPopup(activity: FragmentActivity) {
        fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
            it as? QuitPopupFragment ?: find(it.childFragmentManager)
        }
        waitFor { find(activity.supportFragmentManager) != null }
        (find(activity.supportFragmentManager) as QuitPopupFragment).requireDialog().findViewById<View>(R.id.btnYes).performClick()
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
}
