package com.seltafen.fitness.ui.onboarding

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow.click
import com.seltafen.fitness.ui.onboarding.SignInFlow.nextStarted
import com.seltafen.fitness.ui.onboarding.SignInFlow.type
import com.seltafen.fitness.ui.onboarding.SignInFlow.waitFor
import com.seltafen.fitness.ui.onboarding.fragments.BodyFatCalculatorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreensTest {

    @Before
    fun seed() = SignInFlow.seed()

    @After
    fun reset() = SignInFlow.reset()

    @Test
    fun walkThroughEndsInSignIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WalkThroughActivity::class.java)
            .putExtra(UserLoginActivity.EMAIL_LINK_DATA, "https://example.invalid/open")
        val walkThrough = AppRunner.start(intent).get()
        val slides = (1..3).map {
            val texts = AppRunner.texts(walkThrough)
            click(walkThrough, R.id.btnNext)
            AppRunner.idle()
            texts
        }
        assertEquals(listOf("Train", "Eat", "Progress"), slides.map { it[0] })
        assertEquals("Get Started", slides[2].last())
        assertEquals(UserLoginActivity::class.java.name, nextStarted(walkThrough))
    }

    @Test
    fun bodyFatCalculatorFillsTheOnboardingStep() {
        // Nina is signed in and has not done her onboarding: the start takes her to it; she answers her height
        val onboarding = SignInFlow.toOnboarding("u-nina") as AppCompatActivity
        onboarding.findViewById<EditText>(R.id.etUserInput).type("170")
        click(onboarding, R.id.btnNext)
        AppRunner.idle()
        click(onboarding, R.id.tvSkip)
        AppRunner.idle()
        click(onboarding, R.id.btn_calculate)
        AppRunner.idle()
        val calculator = onboarding.supportFragmentManager.findFragmentByTag(BodyFatCalculatorFragment.TAG)!!
        val rows = calculator.requireView().findViewById<RecyclerView>(R.id.rvBodyFat)
        val fields = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<EditText>(R.id.etValueText) }
        // the calculator reads the height it shows
        assertEquals("170", fields[0].text.toString())
        listOf("80", "100", "34").zip(fields.drop(1)).forEach { (value, field) -> field.setText(value) }
        rows.getChildAt(rows.childCount - 1).findViewById<android.view.View>(com.seltafen.fitness.ui.R.id.button).performClick()
        AppRunner.idle()
        assertEquals("30.1", onboarding.findViewById<EditText>(R.id.etUserInput).text.toString())

        // the value shown is the one saved, in the answers and the first check-in
        repeat(2) { click(onboarding, R.id.btnNext); AppRunner.idle() }
        waitFor { nextStarted(onboarding) == SplashActivity::class.java.name }
        val user = FirebaseFirestore.getInstance().document("user_profiles/u-nina").get().result!!
        assertEquals(listOf("30.1"), user.get("onboarding.bodyFat"))
        val checkIn = FirebaseFirestore.getInstance().collection("user_profiles/u-nina/checkins").get().result!!.documents.single()
        assertEquals(mapOf("bodyFat" to 30.1), checkIn.get("measurements"))
    }

    @Test
    fun onboardingFieldsTakeValuesInTheirRangesOnly() {
        val onboarding = SignInFlow.toOnboarding("u-nina")
        val next = onboarding.findViewById<View>(R.id.btnNext)
        fun field() = onboarding.findViewById<EditText>(R.id.etUserInput)
        field().type("0")
        assertFalse(next.isEnabled)
        field().setText("")
        field().type("300")
        assertEquals("30", field().text.toString())
        assertTrue(next.isEnabled)
        next.performClick()
        AppRunner.idle()
        field().type("65.55")
        assertEquals("65.5", field().text.toString())
        assertTrue(onboarding.findViewById<View>(R.id.btnLeft).isShown)
        next.performClick()
        AppRunner.idle()
        field().type("100")
        assertEquals("10", field().text.toString())
        assertFalse(onboarding.findViewById<View>(R.id.btnLeft).isShown)
    }

    @Test
    fun heightInFeetAndInchesIsAnsweredInCentimetres() {
        val onboarding = SignInFlow.toOnboarding("u-nina")
        click(onboarding, R.id.btnRight)
        AppRunner.idle()
        onboarding.findViewById<Spinner>(R.id.spFeet).setSelection(4)       // 5 ft
        onboarding.findViewById<Spinner>(R.id.spInches).setSelection(7)     // 7 in
        AppRunner.idle()
        click(onboarding, R.id.btnNext)
        AppRunner.idle()
        val user = FirebaseFirestore.getInstance().document("user_profiles/u-nina").get().result!!
        assertEquals(170.18, user.get("profile.height"))
        assertEquals(listOf("170.18"), user.get("onboarding.height"))
    }
}
