package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.core.TrainerRepository

// How a segment (set type) of a structured workout is labelled (workout_config.seg_types).
data class SegmentConfig(
    @get:PropertyName("is_set") @set:PropertyName("is_set") var setSegment: Boolean? = null,
    @get:PropertyName("prefix") @set:PropertyName("prefix") var prefix: String? = null,
    @get:PropertyName("shows_tag") @set:PropertyName("shows_tag") var showsTag: Boolean? = null,
) {
    val isSet: Boolean?
        @Exclude @JvmName("isSetValue") get() = setSegment

    fun isSet(): Boolean? = setSegment

    enum class Prefix(val v: String) {
        ONLY_SELF("only_self"),
        ONLY_TYPE("only_type"),
        BOTH("both"),
    }
}

// A set type of a workout group, with its configured labelling.
class ExerciseTypeWo private constructor(val type: String) {

    fun segmentConfig(): SegmentConfig? =
        TrainerRepository.getTrainer()?.trainer?.workoutConfig?.segTypes?.get(type)

    companion object {
        fun from(type: String?): ExerciseTypeWo? = type?.takeIf { it.isNotEmpty() }?.let { ExerciseTypeWo(it.lowercase()) }
    }
}
