package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized

// A workout as scheduled on a day ("wo" of a week day) or stored in the trainer's workouts.
data class Workout(
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("sub_type") @set:PropertyName("sub_type") var subType: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("name_locales") @set:PropertyName("name_locales") var name_locales: Map<String, String>? = null,
    @get:PropertyName("ref_name") @set:PropertyName("ref_name") var refName: String? = null,
    @get:PropertyName("alt_color") @set:PropertyName("alt_color") var altColor: String? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    @get:PropertyName("target_area") @set:PropertyName("target_area") var targetArea: List<String>? = null,
    @get:PropertyName("source") @set:PropertyName("source") var source: String? = null,
    @get:PropertyName("target_cals") @set:PropertyName("target_cals") var targetCals: Int? = null,
    @get:PropertyName("target_hr") @set:PropertyName("target_hr") var targetHeartRate: Int? = null,
    @get:PropertyName("warmup") @set:PropertyName("warmup") var warmup: CardioSegment? = null,
    @get:PropertyName("high_intensity") @set:PropertyName("high_intensity") var highIntensity: CardioSegment? = null,
    @get:PropertyName("steady_state") @set:PropertyName("steady_state") var steadyState: CardioSegment? = null,
    @get:PropertyName("cool_down") @set:PropertyName("cool_down") var coolDown: CardioSegment? = null,
    @get:PropertyName("woGroups") @set:PropertyName("woGroups") var woGroups: List<WOGroup>? = null,
    // id of the workout of the day this one is an alternative to
    @get:PropertyName("alt_to") @set:PropertyName("alt_to") var isAlternateTo: String? = null,
    @get:PropertyName("alt_name") @set:PropertyName("alt_name") var altName: String? = null,
    @get:PropertyName("alt_name_locales") @set:PropertyName("alt_name_locales") var alt_name_locales: Map<String, String>? = null,
    @get:PropertyName("intro") @set:PropertyName("intro") var intro: Boolean? = null,
) {
    val altNameLocalized: String?
        @Exclude get() = altName?.localized(alt_name_locales)

    val nameLocalized: String?
        @Exclude get() = name?.localized(name_locales)

    val wOGroups: List<WOGroup>?
        @Exclude get() = woGroups
}

// One timed part of a cardio workout (warm-up, intervals, steady state, cool-down), in seconds.
data class CardioSegment(
    @get:PropertyName("duration") @set:PropertyName("duration") var time: Int? = null,
    @get:PropertyName("rounds") @set:PropertyName("rounds") var rounds: Int? = null,
    @get:PropertyName("rest") @set:PropertyName("rest") var rest: Int? = null,
)

// A group of exercises done together in a structured workout.
data class WOGroup(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("sets") @set:PropertyName("sets") var numberOfSets: Int? = null,
    @get:PropertyName("rest") @set:PropertyName("rest") var rest: Int? = null,
    @get:PropertyName("exercises") @set:PropertyName("exercises") var exercises: List<ExerciseMeta>? = null,
) {
    fun sets(): Int? = numberOfSets

    val exerciseMetaList: List<ExerciseMeta>?
        @Exclude get() = exercises
}
