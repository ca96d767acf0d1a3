package com.seltafen.fitness.ui.onboarding

import android.content.Intent
import android.util.Base64
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow.click
import com.seltafen.fitness.ui.onboarding.SignInFlow.nextStarted
import com.seltafen.fitness.ui.onboarding.SignInFlow.waitFor
import com.seltafen.fitness.ui.onboarding.fragments.BodyFatCalculatorFragment
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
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
        // Nina is signed in and has not done her onboarding: the start takes her to it
        val token = Base64.encodeToString("""{"uid":"u-nina"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$token.")
        object : KoinComponent {}.get<AppPreference>().setUserId("u-nina")
        val splash = AppRunner.launch().get()
        waitFor { nextStarted(splash) == OnBoardingActivity::class.java.name }
        val onboarding = AppRunner.follow(splash).get() as AppCompatActivity
        repeat(2) { click(onboarding, R.id.tvSkip); AppRunner.idle() }
        click(onboarding, R.id.btn_calculate)
        AppRunner.idle()
        val calculator = onboarding.supportFragmentManager.findFragmentByTag(BodyFatCalculatorFragment.TAG)!!
        val rows = calculator.requireView().findViewById<RecyclerView>(R.id.rvBodyFat)
        val fields = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<EditText>(R.id.etValueText) }
        listOf("170", "80", "100", "34").zip(fields).forEach { (value, field) -> field.setText(value) }
        rows.getChildAt(rows.childCount - 1).findViewById<android.view.View>(com.seltafen.fitness.ui.R.id.button).performClick()
        AppRunner.idle()
        assertEquals("30.1", onboarding.findViewById<EditText>(R.id.etUserInput).text.toString())
    }
}
