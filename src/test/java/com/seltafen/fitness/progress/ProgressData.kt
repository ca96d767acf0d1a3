package com.seltafen.fitness.progress

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.CheckInRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** Anna (u1) of coach t1 signed in on the data of firestore/progress.json, with her plan p1 loaded. */
object ProgressData {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun signIn() {
        stop()
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/progress.json")!!.toURI()))
        val payload = Base64.getUrlEncoder().encodeToString("""{"uid":"u1"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.x")
        // each repository object keeps the preferences of the test that first used it
        listOf(UserRepository, TrainerRepository, PlanRepository, CheckInRepository, AggregateRepository).forEach {
            it.preference.setUserId("u1")
            it.preference.setTrainerId("t1")
        }
        ConfigRepository.list()
        TrainerRepository.getCurrent()?.observeForever { }
        UserRepository.getCurrent().observeForever { }
        idle()
        PlanRepository.activePlan().observeForever { }
        idle()
    }

    fun stop() {
        CheckInRepository.removeAllObservers()
        AggregateRepository.removeAllObservers()
        UserRepository.removeAllObservers()
        TrainerRepository.removeAllObservers()
        PlanRepository.removeAllObservers()
        ConfigRepository.removeAllObservers()
        FirestoreStandIn.reset()
    }

    /** A photo file of this machine (a small PNG). */
    fun photo(dir: File, name: String = "photo.png"): File = File(dir, name).apply {
        parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun doc(path: String): Map<String, Any>? = FirebaseFirestore.getInstance().document(path).get().result?.data
}
