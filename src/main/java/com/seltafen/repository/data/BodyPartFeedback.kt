package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized

// Body-part soreness feedback asked after a workout (workout_config.bp_feedback).
data class BodyPartFeedbackConfig(
    @get:PropertyName("keys") @set:PropertyName("keys") var keys: List<String>? = null,
    @get:PropertyName("values") @set:PropertyName("values") var values: HashMap<String, BodyPartFeedback>? = null,
    @get:PropertyName("num_parts") @set:PropertyName("num_parts") var num_parts: Int? = null,
    @get:PropertyName("threshold") @set:PropertyName("threshold") var threshold: BodyPartFeedbackThreshold? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("title_locales") @set:PropertyName("title_locales") var title_locales: Map<String, String>? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var description: String? = null,
    @get:PropertyName("desc_locales") @set:PropertyName("desc_locales") var desc_locales: Map<String, String>? = null,
    // per body part: the picture (svg data) explaining it
    @get:PropertyName("info") @set:PropertyName("info") var info: HashMap<String, BodyPartFeedbackInfo>? = null,
) {
    val titleLocalized: String
        @Exclude get() = title.orEmpty().localized(title_locales)

    val descriptionLocalized: String
        @Exclude get() = description.orEmpty().localized(desc_locales)
}

data class BodyPartFeedbackInfo(
    @get:PropertyName("data") @set:PropertyName("data") var data: String? = null,
)

data class BodyPartFeedback(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("title_locales") @set:PropertyName("title_locales") var title_locales: Map<String, String>? = null,
    @get:PropertyName("default") @set:PropertyName("default") var defaultValue: Int = 0,
    @get:PropertyName("min") @set:PropertyName("min") var min: Int = 0,
    @get:PropertyName("max") @set:PropertyName("max") var max: Int = 0,
) {
    private var chosen: Int = 0

    val titleLocalized: String?
        @Exclude get() = title?.localized(title_locales)

    val feedback: Int
        @Exclude get() = chosen

    fun setFeedback(value: Int) {
        chosen = value
    }
}

// Limits for adjusting targets from body-part feedback.
data class BodyPartFeedbackThreshold(
    @get:PropertyName("min_bp") @set:PropertyName("min_bp") var minBP: Int? = null,
    @get:PropertyName("max_bp") @set:PropertyName("max_bp") var maxBP: Int? = null,
    @get:PropertyName("min_set") @set:PropertyName("min_set") var minSet: Int? = null,
    @get:PropertyName("max_set") @set:PropertyName("max_set") var maxSet: Int? = null,
)
