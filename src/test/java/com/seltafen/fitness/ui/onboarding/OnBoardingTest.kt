package com.seltafen.fitness.ui.onboarding

import android.content.Intent
import android.view.View
import com.google.android.material.slider.Slider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.views.FDEditText
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

fun android.widget.EditText.type(text: String) = text.forEach { append(it.toString()) }

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    @After
    fun stop() {
        UserRepository.removeAllObservers()
        stopKoin()
        FirestoreStandIn.reset()
    }

    @Test
    fun answersTheSteps() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/onboarding.json")!!.toURI()))
        object : KoinComponent {}.get<AppPreference>().setUserId("u-nina")
        val activity = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity::class.java)).get()
        val next = activity.findViewById<View>(R.id.btnNext)
        assertTrue("How tall are you?" in AppRunner.texts(activity))
        assertFalse(next.isEnabled)
        activity.findViewById<FDEditText>(R.id.etUserInput).type("170")
        assertTrue(next.isEnabled)
        next.performClick(); AppRunner.idle()
        activity.findViewById<FDEditText>(R.id.etUserInput).type("65")
        next.performClick(); AppRunner.idle()
        activity.findViewById<FDEditText>(R.id.etUserInput).type("24")
        next.performClick(); AppRunner.idle()
        activity.findViewById<Slider>(R.id.slider).value = 4f
        next.performClick(); AppRunner.idle()
        val user = FirebaseFirestore.getInstance().document("user_profiles/u-nina").get().result!!
        assertEquals(true, user.getBoolean("onboarding_complete"))
        assertEquals(mapOf("height" to listOf("170.0"), "weight" to listOf("65.0"), "bodyFat" to listOf("24.0"), "workout_days" to listOf("4")), user.get("onboarding"))
        assertEquals(170.0, user.getDouble("profile.height")!!, 0.0)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
