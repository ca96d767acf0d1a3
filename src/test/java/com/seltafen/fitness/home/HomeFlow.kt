package com.seltafen.fitness.home

import android.app.Activity
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.ChatRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The home and profile tests' world: firestore/home.json (coach "coach-home"), a signed-in user, the app from its launcher. */
object HomeFlow {

    private val opened = ArrayList<ActivityController<*>>()

    /** Closes the home screens the test opened (their sign-out listeners with them), then signs out and clears the data. */
    fun reset() {
        closeScreens()
        listOf(PlanRepository, WeekRepository, AggregateRepository).forEach { it.removeAllObservers() }
        ChatRepository.clear()   // the Chat tab's badge follows the user's messages
        SignInFlow.reset()
    }

    /** The user leaves the app: its open screens close. */
    fun closeScreens() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Starts [intent]'s screen; [reset] closes it. */
    fun open(intent: android.content.Intent): ActivityController<Activity> = AppRunner.start(intent).also { opened += it }

    fun seed() = FirestoreStandIn.load(File(javaClass.getResource("/firestore/home.json")!!.toURI()))

    /** Signs [uid] in (a session kept from an earlier run) and starts the app: its launcher hands over to home. */
    /** Waits until the screen shows every one of [texts]. */
    fun waitForTexts(activity: Activity, vararg texts: String) =
        SignInFlow.waitFor { AppRunner.texts(activity).containsAll(texts.toList()) }

    /** The activities [activity] has started since last asked. */
    fun started(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action }.toList()

    /** Waits until [activity] has started [screen]. */
    fun waitForStart(activity: Activity, screen: Class<*>) {
        val seen = ArrayList<String>()
        SignInFlow.waitFor { seen += started(activity); screen.name in seen }
    }

    /** Waits until [activity] has started [screen] (passing over other starts) and starts it as Android would. */
    fun follow(activity: Activity, screen: Class<*>): Activity {
        SignInFlow.waitFor {
            while (SignInFlow.nextStarted(activity).let { it != null && it != screen.name }) shadowOf(activity).nextStartedActivity
            SignInFlow.nextStarted(activity) != null
        }
        return open(shadowOf(activity).nextStartedActivity).get()
    }

    fun startSignedIn(uid: String, coach: String = "coach-home"): HomeActivity = startHome(uid, coach).get()

    fun startHome(uid: String, coach: String = "coach-home"): ActivityController<HomeActivity> {
        val token = Base64.encodeToString("""{"uid":"$uid"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$token.")
        object : KoinComponent {}.get<AppPreference>().apply { setUserId(uid); setTrainerId(coach) }
        val splash = AppRunner.launch().get()
        SignInFlow.waitFor { SignInFlow.nextStarted(splash) != null }
        @Suppress("UNCHECKED_CAST")
        return (AppRunner.follow(splash) as ActivityController<HomeActivity>).also { opened += it; AppRunner.idle(1000) }
    }
}
