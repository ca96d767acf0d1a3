package com.seltafen.fitness.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitbit.FitbitStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow.startSignedIn
import com.seltafen.fitness.intro.fragments.IntroFragment
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.checkin.view.CheckInDetailFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.home.cardView.HomeFragment
import com.seltafen.fitness.ui.home.cardView.HomePagerFragment
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.data.config.LogWorkoutConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The home jobs from the app's start (B1–B4, H3, deep links), on firestore/home.json. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun seed() = HomeFlow.seed()

    @After
    fun reset() {
        HomeFlow.reset()
        FitbitStandIn.stop()
    }

    private val firestore get() = FirebaseFirestore.getInstance()

    private fun day(offset: Int) = DateHelper.parseDate(addDays(Date(), offset), "yyyyMMdd")!!

    // Hana's coach assigns her a plan that started two days ago: one workout a day
    private fun assignPlan() {
        val days = (1..7).map { mapOf("id" to "d$it", "wo" to listOf(mapOf("id" to "wo$it", "name" to "Workout $it", "type" to "workout"))) }
        firestore.document("user_profiles/u-hana/plans/p1/weeks/w1").set(mapOf("days" to days))
        firestore.document("user_profiles/u-hana/plans/p1").set(mapOf("startDate" to day(-2), "duration" to 28,
            "durationType" to "days", "planState" to "activated", "weeks" to listOf("w1", "w2", "w3", "w4")))
        firestore.document("user_profiles/u-hana").set(mapOf("aplan" to "p1", "startDate" to day(-2), "duration" to 28,
            "vid_call" to mapOf("includes_calls" to true)), SetOptions.merge())
    }

    @Test
    fun unpaidUserSeesExplorePlansThenTheAssignedPlansDays() {
        val home = startSignedIn("u-hana")
        HomeFlow.waitForTexts(home, "Purchase a Plan to Get Started", "Explore Plans", "Home", "Profile")
        val user = firestore.document("user_profiles/u-hana").get().result!!
        assertEquals(1, (user.get("gcms") as Map<*, *>).size)
        home.findViewById<View>(R.id.btn_retry).performClick()
        HomeFlow.waitForStart(home, PlanPurchaseActivity::class.java)

        // while her home is open the coach assigns a plan: today's cards are the week's third day
        assignPlan()
        HomeFlow.waitForTexts(home, "Workout 3")

        val week = home.findViewById<TextView>(R.id.tv_date)
        assertEquals("Week 1 • Day 3", week.text.toString())
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = pager.currentItem + 1
        AppRunner.idle()
        assertEquals("Week 1 • Day 4", week.text.toString())
        home.findViewById<View>(R.id.tvToday).performClick()
        AppRunner.idle()
        assertEquals("Week 1 • Day 3", week.text.toString())

        // today's workout card opens the workout
        val card = AppRunner.shownViews(home).first { (it as? TextView)?.text == "Workout 3" }
        (card.parent as View).findViewById<View>(R.id.cvWorkout).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name to "wo3", detail.component!!.className to detail.getStringExtra("workoutId"))

        // her plan includes calls with the coach: the live-session shortcut opens them
        home.findViewById<View>(R.id.ivLiveSession).performClick()
        HomeFlow.waitForStart(home, LiveSessionActivity::class.java)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun fitbitDayActivityShowsOnTheActivitiesCardAndIsSaved() {
        firestore.document("companies/coach-home").update("features.activity_tracking", true)
        assignPlan()
        // Hana's Fitbit recorded a walk today and a run three days ago; she connected it to the app
        FitbitStandIn.start()
        fun at(offset: Int) = DateHelper.parseDate(addDays(Date(), offset), "yyyy-MM-dd") + "T08:00:00.000"
        FitbitStandIn.logActivity("FB-HANA", FitbitStandIn.Activity(at(0), 3_600_000, 250, 6543, 4.2))
        FitbitStandIn.logActivity("FB-HANA", FitbitStandIn.Activity(at(-3), 1_800_000, 300, 4000, 5.0))
        val code = FitbitStandIn.signIn(Uri.parse("https://fitbit.invalid/oauth2/authorize?redirect_uri=app%3A%2F%2Ffitbit"), "FB-HANA")
        val tokens = (FitBitApiManager.fetchUserAccessToken(code.getQueryParameter("code")!!, "app://fitbit") as Result.Success).body!!
        firestore.document("user_profiles/u-hana").update("fitbit_info", mapOf("access_token" to tokens.accessToken,
            "refresh_token" to tokens.refreshToken, "user_id" to tokens.userId))

        val home = startSignedIn("u-hana")
        SignInFlow.waitFor { "6,543" in AppRunner.texts(home).map { it.trim() } }   // today's steps on the Activities card
        fun saved(offset: Int) = firestore.document("user_profiles/u-hana/daywise/${day(offset)}_activity").get().result!!
        SignInFlow.waitFor { saved(-3).exists() }
        assertEquals(6543L to 4000L, saved(0).getLong("steps") to saved(-3).getLong("steps"))
        assertTrue(object : KoinComponent {}.get<AppPreference>().last_tracker_sync_time.startsWith(at(0).take(10)))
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
    @Config(qualifiers = "h2000dp")
    fun upsellUserGetsTheDiscoveryPageUntilUpsellEnds() {
        CoachBackendStandIn.start()
        val controller = HomeFlow.startHome("u-uma")
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fl_content) is IntroFragment)
        // the coach's page: its header, intro programs, packs and FAQ
        HomeFlow.waitForTexts(controller.get(), "Train with Coach Home", "Lean in 6", "First 5k", "Get Strong", "Questions and answers")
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

    // A workout kind picked in the log-workout sheet is logged on the shown day, the day its own workout carries
    @Test
    fun aLoggedWorkoutKindCarriesTheShownDay() {
        assignPlan()
        val home = startSignedIn("u-hana")
        HomeFlow.waitForTexts(home, "Workout 3")
        val card = AppRunner.shownViews(home).first { (it as? TextView)?.text == "Workout 3" }
        (card.parent as View).findViewById<View>(R.id.cvWorkout).performClick()
        val dayId = shadowOf(home).nextStartedActivity.getStringExtra("dayId")

        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        all(home.supportFragmentManager).filterIsInstance<HomeFragment>().first { it.isResumed }
            .onItemClick("running", LogWorkoutConfig("Running", null))
        assertEquals(dayId, shadowOf(home).nextStartedActivity.getStringExtra("dayId"))
    }
}
