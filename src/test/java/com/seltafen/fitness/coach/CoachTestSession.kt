package com.seltafen.fitness.coach

import android.app.Activity
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.devices.DeviceFilesStandInActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.repository.core.BookingRepository
import com.seltafen.repository.core.ChatRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.Base64

/** Ben (u-ben), client of coach-anna, signed in on the data of firestore/coach.json, as sign-in leaves the app. */
object CoachTestSession {

    const val USER = "u-ben"
    const val COACH = "coach-anna"

    val preference: AppPreference get() = object : KoinComponent {}.get()

    fun start() {
        ChatRepository.clear()   // no chat an earlier test's screens followed
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/coach.json")!!.toURI()))
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$USER"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        preference.apply {
            setUserId(USER)
            setTrainerId(COACH)
        }
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        AppRunner.idle()
    }

    private val opened = ArrayList<ActivityController<Activity>>()

    /** Starts the activity of [intent]; stop() ends it (its screens observe repositories that outlive the test). */
    fun open(intent: Intent): Activity = AppRunner.start(intent).also { opened += it }.get()

    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        ChatRepository.clear()
        BookingRepository.removeAllObservers()
        UserRepository.removeAllObservers()
        TrainerRepository.removeAllObservers()
        FirebaseAuth.getInstance().signOut()
        FirestoreStandIn.reset()
        stopKoin()
    }

    /** Runs the main looper until [done] (background work lands there), failing after [seconds]. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "waited $seconds s in vain" }
            AppRunner.idle(50)
            Thread.sleep(20)
        }
    }

    /** The device's file apps (their stand-in) answer what [activity] asked for last with a file of [folder]. */
    fun answerFromDevice(activity: Activity, folder: File) {
        System.setProperty(DeviceFilesStandInActivity.FOLDER_PROPERTY, folder.path)
        AppRunner.idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        val device = Robolectric.buildActivity(DeviceFilesStandInActivity::class.java, Intent(request.intent)).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(device).resultCode, shadowOf(device).resultIntent)
        AppRunner.idle()
    }
}
