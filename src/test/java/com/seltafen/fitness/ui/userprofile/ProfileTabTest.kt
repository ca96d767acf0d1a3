package com.seltafen.fitness.ui.userprofile

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.fitness.ui.onboarding.SplashActivity
import com.seltafen.fitness.ui.views.QuitPopupFragment
import com.seltafen.fitness.ui.userprofile.unitsystem.UnitSystemFragment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab from the app's start (J1, J3, J8), on firestore/home.json. */
@RunWith(RobolectricTestRunner::class)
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
}
