package com.seltafen.fitness.progress

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** From the launcher, Anna (progress.json, three check-ins) signed in: the progress tab and the screens it opens (F1, F3, F4, F5, F7–F10, F13). */
@RunWith(RobolectricTestRunner::class)
class ProgressTabTest {

    private lateinit var home: Activity

    @Before
    fun start() {
        ProgressData.signIn()
        seedCheckIns()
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
        System.clearProperty("storage.dir")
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
        open { view("tv_exercise_action").performClick() }
        val exercises = view("rv_progression") as RecyclerView
        assertEquals(3, exercises.adapter!!.itemCount)
        open { (view("etSearch") as EditText).setText("ro") }                                  // F10: the search
        assertEquals(1, exercises.adapter!!.itemCount)
        assertTrue(ArrayList<View>().also { tile("rv_progression").findViewsWithText(it, "Row", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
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

    /** Anna's three check-ins, the latest without an answer, each with a weight and a front photo in storage. */
    private fun seedCheckIns() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("storage.dir", File(app.cacheDir, "storage").path)
        val db = FirebaseFirestore.getInstance()
        val dates = listOf("20240108" to 81.0, "20240115" to 80.0, "20240122" to 79.0)
        dates.forEachIndexed { i, (date, weight) ->
            FirebaseStorage.getInstance().reference.child("users/u1/checkins/front_c$i.jpg")
                .putFile(Uri.fromFile(ProgressData.photo(app.cacheDir, "c$i.png")))
            db.document("user_profiles/u1/checkins/c$i").set(mapOf(
                "date" to date, "plan_id" to "p1", "tag" to date, "measurements" to mapOf("weight" to weight),
                "photos" to mapOf("aspect" to 0.6666667, "identifier" to "c$i.jpg", "front" to mapOf("completed" to true)),
                "answers" to if (i < 2) mapOf("energy" to listOf("5")) else null
            ))
        }
        db.document("user_profiles/u1/plans/p1/aggregate/checkins")
            .set(mapOf("data" to dates.mapIndexed { i, (date, _) -> date to db.document("user_profiles/u1/checkins/c$i") }.toMap()))
        ProgressData.idle()
    }

    private fun text(name: String) = (view(name) as TextView).text.toString()

    @Test
    fun compareOpensOnTheFirstAndLatestCheckInThenOnThePickedPair() {                   // F5
        val values = open { view("cv_image_comparison").performClick() }
        assertEquals(listOf("08 Jan 2024", "22 Jan 2024"), listOf(text("tv_title_left"), text("tv_title_right")))
        assertTrue(values.toString(), values.containsAll(listOf("81", "79", "-2")))
        assertEquals(1, (view("vp_photos") as ViewPager).adapter!!.count)                // the front photos side by side

        open { view("left_container").performClick() }
        open { AppRunner.tap(home, "15 Jan 2024") }                                       // in place of the latest
        assertTrue(open { view("btn_done").performClick() }.containsAll(listOf("81", "80", "-1")))
        assertEquals(listOf("08 Jan 2024", "15 Jan 2024"), listOf(text("tv_title_left"), text("tv_title_right")))
    }

    @Test
    fun historyPhotoShowsFullScreenAndAnEditedCheckInKeepsItsAnswer() {               // F7, F4
        open { view("tv_check_in_action").performClick() }
        open { view("iv_progress").performClick() }                                       // the latest check-in's front photo
        val image = view("iv_progress_single") as ImageView
        SignInFlow.waitFor { image.drawable is BitmapDrawable }
        val photo = (image.drawable as BitmapDrawable).bitmap
        assertEquals(60.0 / 90, photo.width.toDouble() / photo.height, 0.01)             // the stored 60×90 photo, fitted
        home.onBackPressed()
        AppRunner.idle()

        open { AppRunner.tap(home, "Mon, 22 Jan 2024", R.id.viewEditCheckin) }
        open { AppRunner.tap(home, "Energy this week") }
        val asked = shadowOf(home).peekNextStartedActivityForResult()
        val question = AppRunner.follow(home).get()
        question.findViewById<Slider>(R.id.slider).value = 7f
        question.findViewById<View>(R.id.btnNext).performClick()
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(question).resultIntent)
        open { view("btn_save").performClick() }
        assertEquals(listOf("7"), (ProgressData.doc("user_profiles/u1/checkins/c2")!!["answers"] as Map<*, *>)["energy"])
    }
}
