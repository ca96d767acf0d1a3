package com.seltafen.fitness.ui.onboarding

import android.view.View
import android.widget.EditText
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.backend.LoginBackendStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow.click
import com.seltafen.fitness.ui.onboarding.SignInFlow.nextStarted
import com.seltafen.fitness.ui.onboarding.SignInFlow.submitPassword
import com.seltafen.fitness.ui.onboarding.SignInFlow.toPasswordStep
import com.seltafen.fitness.ui.onboarding.SignInFlow.type
import com.seltafen.fitness.ui.onboarding.SignInFlow.waitFor
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun seed() = SignInFlow.seed()

    @After
    fun reset() = SignInFlow.reset()

    private fun passwordError(activity: android.app.Activity) =
        activity.findViewById<TextInputLayout>(R.id.etPasswordLayout).error?.toString()

    @Test
    fun newUserSignsInAnswersTheOnboardingAndGoesOnToTheStart() {
        val login = toPasswordStep("nina@example.invalid")
        submitPassword(login, "secret1")
        waitFor { nextStarted(login) == OnBoardingActivity::class.java.name }
        val onboarding = AppRunner.follow(login).get()
        val next = onboarding.findViewById<View>(R.id.btnNext)
        assertTrue("How tall are you?" in AppRunner.texts(onboarding))
        assertFalse(next.isEnabled)
        for (answer in listOf("170", "65", "24")) {
            onboarding.findViewById<EditText>(R.id.etUserInput).type(answer)
            next.performClick()
            AppRunner.idle()
        }
        onboarding.findViewById<Slider>(R.id.slider).value = 4f
        next.performClick()
        waitFor { nextStarted(onboarding) == SplashActivity::class.java.name }
        val user = FirebaseFirestore.getInstance().document("user_profiles/u-nina").get().result!!
        assertEquals(true, user.getBoolean("onboarding_complete"))
        assertEquals(mapOf("height" to listOf("170.0"), "weight" to listOf("65.0"), "bodyFat" to listOf("24.0"), "workout_days" to listOf("4")), user.get("onboarding"))
        assertEquals(65.0, user.getDouble("profile.weight")!!, 0.0)
        val checkIn = FirebaseFirestore.getInstance().collection("user_profiles/u-nina/checkins").get().result!!.documents.single()
        assertEquals(mapOf("weight" to 65.0, "bodyFat" to 24.0), checkIn.get("measurements"))
    }

    @Test
    fun wrongAndEmptyPasswordsShowTheFieldsError() {
        val login = toPasswordStep("nina@example.invalid")
        click(login, R.id.btnNext)
        assertEquals("Please enter a password", passwordError(login))
        submitPassword(login, "secret2")
        waitFor { passwordError(login) != null }
        assertEquals("The password is incorrect", passwordError(login))
    }

    @Test
    fun invalidAndUnknownEmailsShowTheFieldsError() {
        val login = SignInFlow.toEmailStep()
        val email = login.findViewById<EditText>(R.id.edt_usr_email)
        email.type("nina@")
        click(login, R.id.btnNext)
        assertEquals("Please enter a valid email address", email.error?.toString())
        email.setText("")
        email.type("zoe@example.invalid")
        click(login, R.id.btnNext)
        waitFor { email.error?.toString() == "There is no account for this email" }
    }

    @Test
    fun forgotPasswordSendsTheLink() {
        val login = toPasswordStep("nina@example.invalid")
        click(login, R.id.tvForgotPassword)
        AppRunner.idle()
        assertTrue("nina@example.invalid" in AppRunner.texts(login))
        click(login, R.id.btnNext)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We sent a link to set a new password to nina@example.invalid", ShadowToast.getTextOfLatestToast())
        assertTrue(LoginBackendStandIn.sentLinks("nina@example.invalid").single().contains("set-password?code="))
        waitFor { login.findViewById<View>(R.id.tvForgotPassword) != null }
    }

    @Test
    fun accountWithTwoCoachesChoosesOne() {
        val login = toPasswordStep("omar@example.invalid")
        submitPassword(login, "secret2")
        waitFor { "Ben's Studio" in AppRunner.texts(login) }
        val list = login.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Choose your coach", "Ben's Studio", "Anna's Gym"), AppRunner.texts(login))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { nextStarted(login) == OnBoardingActivity::class.java.name }
        val preference = object : KoinComponent {}.get<AppPreference>()
        assertEquals("coach-b" to "coach-b:u-omar", preference.getTrainerId() to preference.getUserId())
    }
}
