package com.seltafen.fitness.modules.profile.utils

import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.profile.TrainerTnCCell
import com.seltafen.repository.core.TrainerRepository

/**
 * The trainer's terms and privacy policy pages (companies/<cid>/page/terms_conditions and privacy_policy: a
 * "title", and the page as an address "url" or as "html").
 */
object TrainerPages {

    /** The two pages as a row: each page's address when [asHtml] is false, its html otherwise; null without pages. */
    fun loadPolicies(asHtml: Boolean, onLoaded: (TrainerTnCCell?) -> Unit) {
        val trainer = TrainerRepository.getTrainer() ?: return onLoaded(null)
        val firestore = FirebaseFirestore.getInstance()
        val tnc = firestore.document(trainer.termsAndConditionsPath()).get()
        val privacy = firestore.document(trainer.privacyPolicy()).get()
        Tasks.whenAllComplete(tnc, privacy).addOnCompleteListener {
            val tncPage = if (tnc.isSuccessful) tnc.result else null
            val privacyPage = if (privacy.isSuccessful) privacy.result else null
            val tncData = tncPage?.content(asHtml)
            val privacyData = privacyPage?.content(asHtml)
            onLoaded(
                if (tncData == null && privacyData == null) null
                else TrainerTnCCell(tncPage?.getString("title"), tncData.orEmpty(), privacyPage?.getString("title"), privacyData.orEmpty())
            )
        }
    }

    private fun DocumentSnapshot.content(asHtml: Boolean): String? =
        takeIf { it.exists() }?.getString(if (asHtml) "html" else "url")?.takeIf { it.isNotEmpty() }
}
