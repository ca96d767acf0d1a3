package com.seltafen.fitness.ui.userprofile

import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.fitness.ui.onboarding.SplashActivity
import com.seltafen.fitness.ui.views.QuitPopupFragment
import com.seltafen.fitness.ui.userprofile.unitsystem.UnitSystemFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.userprofile.connectedapp.ConnectedAppFragment
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import com.seltafen.fitness.ui.userprofile.editProfile.EditProfileFragment
import com.seltafen.fitness.ui.userprofile.profilesettings.ProfileSettingsFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile tab from the app's start (J1–J5, J8), on firestore/home.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // the rows it reads lie below the fold of the default screen
class ProfileTabTest {

    @Before
    fun seed() = HomeFlow.seed()

    @After
    fun reset() = HomeFlow.reset()

    @Test
    fun profileTabShowsTheUserOpensUnitsAndLogsOut() {
        val home = HomeFlow.startSignedIn("u-hana")
        home.findViewById<View>(R.id.launcher_profile).performClick()
        HomeFlow.waitForTexts(home, "Hana", "hana@example.invalid", "Unit System", "Order History")
        val profile = home.supportFragmentManager.findFragmentById(R.id.fl_content) as UserProfileFragment

        profile.setOnCellClick(ProfileSection.SETTINGS.ordinal)
        AppRunner.idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_content) is UnitSystemFragment)
        home.onBackPressed()
        AppRunner.idle()

        profile.setOnCellClick(ProfileSection.LOGOUT.ordinal)
        AppRunner.idle()
        val popup = profile.childFragmentManager.findFragmentByTag(QuitPopupFragment::class.java.name) as QuitPopupFragment
        popup.requireDialog().window!!.decorView.findViewById<View>(com.seltafen.fitness.ui.R.id.btnYes).performClick()
        HomeFlow.waitForStart(home, SplashActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun googleFitConnectsThroughItsStandInAndFitbitThenAsksToDisconnectIt() {
        val home = openSection(ProfileSection.CONNECTED_APPS)
        val apps = home.supportFragmentManager.findFragmentById(R.id.fl_content) as ConnectedAppFragment
        fun row(name: String) = (AppRunner.shownViews(home).first { (it as? TextView)?.text == name }.parent as View)
        row("Google Fit").findViewById<View>(R.id.click_area).performClick()
        AppRunner.idle()
        assertTrue(GoogleFitApi.checkGoogleFitStatus(home))

        // one tracker at a time: Fitbit first asks to disconnect Google Fit
        row("Fitbit").findViewById<View>(R.id.click_area).performClick()
        AppRunner.idle()
        assertTrue(apps.childFragmentManager.findFragmentByTag(QuitPopupFragment::class.java.name) != null)
        GoogleSignIn.getClient(home, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess()
    }

    @Test
    fun myProfileLeadsToEditingAndToTheNotificationSetting() {
        val home = openSection(ProfileSection.MY_PROFILE)
        fun open(row: String): Fragment {
            HomeFlow.waitForTexts(home, row)
            AppRunner.tap(home, row)
            return home.supportFragmentManager.findFragmentById(R.id.fl_content)!!
        }
        assertTrue(open("Edit Profile") is EditProfileFragment)
        home.onBackPressed()
        AppRunner.idle()
        val settings = open("Settings") as ProfileSettingsFragment
        settings.onNotificationSwitchStateChanged(false)
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
        settings.onNotificationSwitchStateChanged(true)
    }

    /** Hana's home from the app's start, with [section]'s row of her profile tab tapped. */
    private fun openSection(section: ProfileSection): HomeActivity {
        val home = HomeFlow.startSignedIn("u-hana")
        home.findViewById<View>(R.id.launcher_profile).performClick()
        HomeFlow.waitForTexts(home, "Hana")
        (home.supportFragmentManager.findFragmentById(R.id.fl_content) as UserProfileFragment).setOnCellClick(section.ordinal)
        AppRunner.idle()
        return home
    }
}
