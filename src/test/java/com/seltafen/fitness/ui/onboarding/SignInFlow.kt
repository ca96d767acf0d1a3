package com.seltafen.fitness.ui.onboarding

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.backend.LoginBackendStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The sign-in tests' world: the Firestore data of onboarding.json and the sign-in service's accounts, and their steps. */
object SignInFlow {

    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/onboarding.json")!!.toURI()))
        CoachBackendStandIn.start()
        FirebaseAuth.getInstance().createUser("u-nina", "nina@example.invalid", "secret1")
        FirebaseAuth.getInstance().createUser("u-omar", "omar@example.invalid", "secret2")
    }

    fun reset() {
        listOf(UserRepository, TrainerRepository, ConfigRepository).forEach { it.removeAllObservers() }
        FirebaseAuth.getInstance().signOut()
        CoachBackendStandIn.stop()
        LoginBackendStandIn.reset()
        stopKoin()
        FirestoreStandIn.reset()
    }

    /** Runs the main looper until [done] holds (the backend answers on its own threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun EditText.type(text: String) = text.forEach { append(it.toString()) }

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** From the launcher, signed out: the landing screen's Get started leads to the email step. */
    fun toEmailStep(): Activity {
        val splash = AppRunner.launch().get()
        waitFor { splash.findViewById<View>(R.id.btnGetStarted) != null }
        click(splash, R.id.btnGetStarted)
        AppRunner.idle()
        return AppRunner.follow(splash).get()
    }

    /** From the launcher, with [uid] signed in before the start: the start leads to the onboarding while it is not done. */
    fun toOnboarding(uid: String): Activity {
        val token = Base64.encodeToString("""{"uid":"$uid"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$token.")
        object : KoinComponent {}.get<AppPreference>().setUserId(uid)
        val splash = AppRunner.launch().get()
        waitFor { nextStarted(splash) == OnBoardingActivity::class.java.name }
        return AppRunner.follow(splash).get()
    }

    /** From the launcher: the landing screen's Get started, then [email]; answers the sign-in on its password step. */
    fun toPasswordStep(email: String): Activity {
        val login = toEmailStep()
        login.findViewById<EditText>(R.id.edt_usr_email).type(email)
        click(login, R.id.btnNext)
        waitFor { login.findViewById<View>(R.id.tvForgotPassword)?.isShown == true }
        return login
    }

    /** Types [password] on the password step and waits for the screen the sign-in leads to. */
    fun submitPassword(login: Activity, password: String) {
        login.findViewById<EditText>(R.id.etPassword).type(password)
        click(login, R.id.btnNext)
    }

    fun nextStarted(activity: Activity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className
}
