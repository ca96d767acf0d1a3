package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository

/** The user's review of their trainer, kept with the coach's company (companies/<cid>/reviews). */
class SubmitReviewViewModel(app: Application) : BaseViewModel(app) {

    /** Whether the review was stored. */
    val submitted = MutableLiveData<Boolean>()

    fun submit(trainerName: String, rating: Int, review: String) {
        val trainer = TrainerRepository.getTrainer()
        val user = UserRepository.getCurrentUser()
        if (trainer == null || user == null) {
            submitted.value = false
            return
        }
        FirebaseFirestore.getInstance().collection("${trainer.remotePath}/reviews").add(
            mapOf(
                "uid" to user.id,
                "trainer" to trainerName,
                "rating" to rating,
                "review" to review,
                "created_at" to FieldValue.serverTimestamp(),
            )
        ).addOnCompleteListener { submitted.value = it.isSuccessful }
    }
}
