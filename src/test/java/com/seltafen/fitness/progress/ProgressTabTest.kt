package com.seltafen.fitness.progress

import android.app.Activity
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** From the launcher, Anna (progress.json) signed in: the progress tab and the screens it opens (F1, F3, F8, F9, F10, F13). */
@RunWith(RobolectricTestRunner::class)
class ProgressTabTest {

    private lateinit var home: Activity

    @Before
    fun start() {
        ProgressData.signIn()
        val token = Base64.encodeToString("""{"uid":"u1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$token.")
        object : KoinComponent {}.get<AppPreference>().apply { setUserId("u1"); setTrainerId("t1") }
        val splash = AppRunner.launch().get()
        SignInFlow.waitFor { SignInFlow.nextStarted(splash) != null }
        home = AppRunner.follow(splash).get()
        AppRunner.idle(2000)
        home.findViewById<BottomNavigationView>(R.id.bnvNavigation).selectedItemId = R.id.launcher_progress
        AppRunner.idle(2000)
    }

    @After
    fun stop() {
        ProgressData.stop()
        SignInFlow.reset()
    }

    private fun shown(): List<String> = (home as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }

    private fun view(name: String): View = home.window.decorView.findViewById(home.resources.getIdentifier(name, "id", home.packageName))

    private fun open(click: () -> Unit): List<String> {
        click()
        AppRunner.idle(2000)
        return AppRunner.texts(home)
    }

    private fun tile(list: String, child: String? = null): View =
        (view(list) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.let { if (child == null) it else it.findViewById(home.resources.getIdentifier(child, "id", home.packageName)) }

    @Test
    fun hubShowsTilesAndOpensTrendsAndProgressions() {
        val hub = AppRunner.show(home, "progress_hub")
        assertTrue(hub.containsAll(listOf("Squat", "Plank", "Weight", "Waist", "Check-in")))

        assertTrue(open { tile("rv_measurements").performClick() }.any { it.startsWith("78.5 ") })   // F9: the weight trend (unit as configured)
        assertEquals("MeasurementProgressionDetailFragment", shown().last())
        home.onBackPressed()
        assertTrue("+4 reps" in open { tile("rv_exercise", "cv_exercise").performClick() })   // F10: the squat's progression
        home.onBackPressed()
        assertTrue("Weight" in open { view("tv_measurement_action").performClick() })       // F9: every measurement
        home.onBackPressed()
        AppRunner.idle()

        (view("tabLayout") as TabLayout).getTabAt(1)!!.select()                               // F13: the trends
        AppRunner.idle(2000)
        open { tile("rv_stats").performClick() }
        assertEquals("StatsDetailFragment", shown().last())
    }

    @Test
    fun checkInsListedAndAnEmptyEntryRefused() {
        open { view("tv_check_in_action").performClick() }                                     // F3
        assertEquals("CheckInDetailFragment", shown().last())
        home.onBackPressed()
        AppRunner.idle()

        open { view("cv_measurement_add").performClick() }                                       // F8
        view("btn_save").performClick()
        assertEquals(home.getString(com.seltafen.fitness.ui.R.string.atleast_one_measurement_required), ShadowToast.getTextOfLatestToast())
    }
}

