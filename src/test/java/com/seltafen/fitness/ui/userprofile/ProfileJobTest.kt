package com.seltafen.fitness.ui.userprofile

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.google.firebase.messaging.FirebaseMessaging
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitbit.FitbitStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow.waitFor
import com.seltafen.fitness.ui.FitbitResultActivity
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.aboutTrainer.SubmitReviewFragment
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

/** The profile tab's screens from the app's start: Anna (u-anna of profile.json), signed in, opens the profile tab (its header and logout: ProfileTabTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProfileJobTest : KoinComponent {

    private lateinit var home: ActivityController<Activity>
    private val activity get() = home.get() as FragmentActivity
    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun signIn() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/profile.json")!!.toURI()))
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"u-anna"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        get<AppPreference>().apply { setUserId("u-anna"); setTrainerId("coach-anna") }
    }

    @After
    fun stop() {
        if (::home.isInitialized) home.pause().stop().destroy()
        listOf(UserRepository, TrainerRepository, ConfigRepository).forEach { it.removeAllObservers() }
        FitbitStandIn.stop()
        CoachBackendStandIn.stop()
        FirebaseAuth.getInstance().signOut()
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirestoreStandIn.reset()
    }

    // The views of the activity and of the dialog shown over it
    private fun roots(): List<View> = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun texts() = roots().flatMap { root -> views(root).filterIsInstance<TextView>().map { it.text.toString() } }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the shown text (the last one found: a dialog's over the screen's) with a finger at its middle. */
    private fun tap(text: String) {
        waitFor { text in texts() }
        val (root, view) = roots().flatMap { root -> views(root).map { root to it } }
            .last { (_, view) -> view is TextView && view.text.toString() == text }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val touch = MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            root.dispatchTouchEvent(touch)
            touch.recycle()
        }
        AppRunner.idle()
    }

    private fun started(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun openProfileTab(): FragmentActivity {
        val splash = AppRunner.launch().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        home = AppRunner.start(shadowOf(splash).nextStartedActivity)
        assertTrue(activity is HomeActivity)
        activity.findViewById<View>(R.id.launcher_profile).performClick()
        waitFor { "anna@example.invalid" in texts() }
        return activity
    }

    private fun user() = firestore.document("user_profiles/u-anna").get().result!!

    // J3 (and My profile, J7): imperial units chosen on the unit system screen show the weight in pounds
    @Test
    fun imperialUnitsShowPoundsOnMyProfile() {
        openProfileTab()
        tap(activity.getString(R.string.unitSystem))
        tap("Imperial US")
        waitFor { user().getString("unit_system") == "imperial" }
        activity.onBackPressed()
        tap(activity.getString(R.string.myProfile))
        waitFor { "154.3" in texts() }
        assertTrue("lb" in texts())
    }

    // J4: the settings screen's notification switch
    @Test
    fun notificationsAreTurnedOffInTheSettings() {
        openProfileTab()
        tap(activity.getString(R.string.myProfile))
        tap(activity.getString(R.string.settingsTitle))
        val switch = roots().flatMap { views(it) }.filterIsInstance<CompoundButton>().single()
        assertTrue(switch.isChecked)
        switch.performClick()
        AppRunner.idle()
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
    }

    // J5: Google Fit connects; asking for Fitbit then disconnects Google Fit first and signs in to Fitbit
    @Test
    fun connectingFitbitDisconnectsGoogleFitFirst() {
        FitbitStandIn.start()
        openProfileTab()
        tap(activity.getString(R.string.connectedApps))
        tap(activity.getString(R.string.googleFit))
        assertTrue(GoogleFitApi.checkGoogleFitStatus(activity))

        tap(activity.getString(R.string.fitbit))
        tap(activity.getString(R.string.yes))
        waitFor { !GoogleFitApi.checkGoogleFitStatus(activity) }
        val started = started()
        assertTrue(started.any { it.component?.className == FitbitResultActivity::class.java.name })
        val browser = started.single { it.action == Intent.ACTION_VIEW }
        home.newIntent(Intent(Intent.ACTION_VIEW, FitbitStandIn.signIn(browser.data!!, "FB-ANNA")))
        waitFor { (user().get("fitbit_info") as? Map<*, *>)?.get("user_id") == "FB-ANNA" }
        assertEquals(activity.getString(R.string.connectedConfirmation), ShadowToast.getTextOfLatestToast())
    }

    // I3: a link of the coach's profile that is no web address is refused
    @Test
    fun theCoachProfileRefusesABadLink() {
        openProfileTab()
        tap(activity.getString(R.string.trainerProfile))
        tap("Website")
        assertEquals(activity.getString(R.string.invalid_link_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(started().none { it.action == Intent.ACTION_VIEW })
    }

    // I3: the staff member assigned to Anna, and rating them
    @Test
    fun aboutTheAssignedTrainer() {
        openProfileTab()
        tap(activity.getString(R.string.aboutTrainer))
        waitFor { "Ben Lift" in texts() }
        assertTrue("Head coach" in texts())
        tap(activity.getString(R.string.txt_rate_trainer))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is SubmitReviewFragment)
    }

    // J7: the orders, newest first
    @Test
    fun orderHistoryListsThePurchases() {
        openProfileTab()
        tap(activity.getString(R.string.orderHistory))
        waitFor { "12 Week Strength" in texts() }
        assertTrue(texts().indexOf("12 Week Strength") < texts().indexOf("Starter Plan"))
    }

    // J7: the change password screen refuses a confirmation that differs, then changes it and gives the Profile tab its bottom bar back
    @Test
    fun passwordChangeOnTheScreen() {
        CoachBackendStandIn.start()
        FirebaseAuth.getInstance().createUser("u-anna", "anna@example.invalid", "secret1")
        openProfileTab()
        tap(activity.getString(R.string.changePassword))
        val confirm = activity.findViewById<EditText>(R.id.etConfirmNewPassword)
        activity.findViewById<EditText>(R.id.etOldPassword).setText("secret1")
        activity.findViewById<EditText>(R.id.etNewPassword).setText("newpass1")
        confirm.setText("newpass2")
        activity.findViewById<View>(R.id.btnNext).performClick()
        assertEquals(activity.getString(R.string.passwordsDoNotMatch), confirm.error?.toString())
        confirm.setText("newpass1")
        activity.findViewById<View>(R.id.btnNext).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.passwordChanged) }
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_content) is UserProfileFragment }
        assertTrue(activity.findViewById<View>(R.id.bnvNavigation).isShown)
    }
}
