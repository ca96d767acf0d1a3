package com.seltafen.fitness.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow.startSignedIn
import com.seltafen.fitness.intro.fragments.IntroFragment
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.ui.checkin.view.CheckInDetailFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.home.cardView.HomePagerFragment
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The home jobs from the app's start (B1–B4, H3, deep links), on firestore/home.json. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun seed() = HomeFlow.seed()

    @After
    fun reset() = HomeFlow.reset()

    private val firestore get() = FirebaseFirestore.getInstance()

    private fun day(offset: Int) = DateHelper.parseDate(addDays(Date(), offset), "yyyyMMdd")!!

    @Test
    fun unpaidUserSeesExplorePlansThenTheAssignedPlansDays() {
        val home = startSignedIn("u-hana")
        HomeFlow.waitForTexts(home, "Purchase a Plan to Get Started", "Explore Plans", "Home", "Profile")
        val user = firestore.document("user_profiles/u-hana").get().result!!
        assertEquals(1, (user.get("gcms") as Map<*, *>).size)
        home.findViewById<View>(R.id.btn_retry).performClick()
        HomeFlow.waitForStart(home, PlanPurchaseActivity::class.java)
        HomeFlow.closeScreens()

        // the coach assigns a plan that started two days ago: one workout a day
        val days = (1..7).map { mapOf("id" to "d$it", "wo" to listOf(mapOf("id" to "wo$it", "name" to "Workout $it", "type" to "workout"))) }
        firestore.document("user_profiles/u-hana/plans/p1/weeks/w1").set(mapOf("days" to days))
        firestore.document("user_profiles/u-hana/plans/p1").set(mapOf("startDate" to day(-2), "duration" to 28,
            "durationType" to "days", "planState" to "activated", "weeks" to listOf("w1", "w2", "w3", "w4")))
        firestore.document("user_profiles/u-hana").set(mapOf("aplan" to "p1", "startDate" to day(-2), "duration" to 28,
            "vid_call" to mapOf("includes_calls" to true)), SetOptions.merge())
        // she opens the app again: today's cards are the week's third day
        val again = startSignedIn("u-hana")
        HomeFlow.waitForTexts(again, "Workout 3")

        val week = again.findViewById<TextView>(R.id.tv_date)
        assertEquals("Week 1 • Day 3", week.text.toString())
        val pager = again.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = pager.currentItem + 1
        AppRunner.idle()
        assertEquals("Week 1 • Day 4", week.text.toString())
        again.findViewById<View>(R.id.tvToday).performClick()
        AppRunner.idle()
        assertEquals("Week 1 • Day 3", week.text.toString())

        // her plan includes calls with the coach: the live-session shortcut opens them
        again.findViewById<View>(R.id.ivLiveSession).performClick()
        HomeFlow.waitForStart(again, LiveSessionActivity::class.java)
    }

    @Test
    fun announcementShowsOnceAndItsButtonFollowsItsLink() {
        firestore.document("homev2/coach-home").set(mapOf("interstitials" to listOf(mapOf("id" to "spring",
            "title" to "Spring challenge", "cta1" to mapOf("title" to "See plans", "action" to "https://coach.example/app/plans"), "times" to 1))))
        val home = startSignedIn("u-hana")
        val sheet = home.supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment
        val window = sheet.requireDialog().window!!.decorView
        assertEquals("Spring challenge", window.findViewById<TextView>(R.id.titleText).text.toString())
        window.findViewById<View>(R.id.cta1).performClick()
        HomeFlow.waitForStart(home, PlanPurchaseActivity::class.java)

        // shown once: the next start has no sheet
        val again = HomeFlow.open(Intent(home, HomeActivity::class.java)).get() as FragmentActivity
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("javaClass"))
    }

    @Test
    fun upsellUserGetsTheDiscoveryPageUntilUpsellEnds() {
        val controller = HomeFlow.startHome("u-uma")
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fl_content) is IntroFragment)
        firestore.document("user_profiles/u-uma").update("upsell", false)
        AppRunner.idle()
        controller.pause().resume()
        AppRunner.idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fl_content) is HomePagerFragment)
    }

    @Test
    fun checkInLinkOpensTheCheckInHistory() {
        val home = startSignedIn("u-hana")
        home.navigateToDeepLink("fitbud://home/checkin")
        AppRunner.idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_content) is CheckInDetailFragment)
    }
}
