package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized

// A workout as scheduled on a day ("wo" of a week day) or stored in the trainer's workouts.
// It travels between screens (intent extra "workoutData") as its JSON form.
data class Workout(
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("sub_type") @set:PropertyName("sub_type") var subType: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("name_locales") @set:PropertyName("name_locales") var name_locales: Map<String, String>? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var desc: String? = null,
    @get:PropertyName("desc_locales") @set:PropertyName("desc_locales") var desc_locales: Map<String, String>? = null,
    @get:PropertyName("ref_name") @set:PropertyName("ref_name") var refName: String? = null,
    @get:PropertyName("alt_color") @set:PropertyName("alt_color") var altColor: String? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("total_duration") @set:PropertyName("total_duration") var totalDuration: Int? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    @get:PropertyName("track_dist") @set:PropertyName("track_dist") var track_dist: Boolean? = null,
    @get:PropertyName("target_area") @set:PropertyName("target_area") var targetArea: List<String>? = null,
    @get:PropertyName("equipments") @set:PropertyName("equipments") var equipments: List<String>? = null,
    @get:PropertyName("intensity") @set:PropertyName("intensity") var intensity: String? = null,
    @get:PropertyName("source") @set:PropertyName("source") var source: String? = null,
    @get:PropertyName("target_cals") @set:PropertyName("target_cals") var targetCals: Double? = null,
    // what a logged (manual) workout burnt, kept in its day-wise meta
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Int? = null,
    @get:PropertyName("target_hr") @set:PropertyName("target_hr") var targetHeartRate: List<Int>? = null,
    @get:PropertyName("rounds") @set:PropertyName("rounds") var rounds: Int? = null,
    @get:PropertyName("warmup") @set:PropertyName("warmup") var warmup: CardioSegment? = null,
    @get:PropertyName("high_intensity") @set:PropertyName("high_intensity") var highIntensity: CardioSegment? = null,
    @get:PropertyName("steady_state") @set:PropertyName("steady_state") var steadyState: CardioSegment? = null,
    @get:PropertyName("cool_down") @set:PropertyName("cool_down") var coolDown: CardioSegment? = null,
    @get:PropertyName("woGroups") @set:PropertyName("woGroups") var woGroups: List<WOGroup>? = null,
    @get:PropertyName("is_single_video") @set:PropertyName("is_single_video") var isSingleVideo: Boolean? = null,
    @get:PropertyName("media") @set:PropertyName("media") var media: List<Media>? = null,
    @get:PropertyName("media_bgoff") @set:PropertyName("media_bgoff") var mediaBGOff: Media? = null,
    @get:PropertyName("intro") @set:PropertyName("intro") var intro: Boolean? = null,
    // adjust sets by the body-part feedback of earlier workouts
    @get:PropertyName("sp_feedback") @set:PropertyName("sp_feedback") var sp_feedback: Boolean? = null,
    // id of the workout of the day this one is an alternative to
    @get:PropertyName("alt_to") @set:PropertyName("alt_to") var isAlternateTo: String? = null,
    @get:PropertyName("alt_name") @set:PropertyName("alt_name") var altName: String? = null,
    @get:PropertyName("alt_name_locales") @set:PropertyName("alt_name_locales") var alt_name_locales: Map<String, String>? = null,
) : JsonParcelable {

    val altNameLocalized: String?
        @Exclude get() = altName?.localized(alt_name_locales)

    // scheduled in last week's plan (extra "last_week"), not stored
    @get:Exclude @set:Exclude
    var fromLastWeek: Boolean = false

    val isFromLastWeek: Boolean
        @Exclude get() = fromLastWeek

    // the sets in force for this session (body-part feedback may have adjusted them): travel with the workout to
    // the live screens, not stored
    @get:Exclude @set:Exclude
    var groupAdjustment: GroupAdjustment? = null

    @get:Exclude @set:Exclude
    var setAdjustment: SetAdjustmentMap? = null

    fun setGroupAdjustedSetMap(adjustment: GroupAdjustment?) {
        groupAdjustment = adjustment
    }

    fun setAdjustedSetMap(adjustment: SetAdjustmentMap?) {
        setAdjustment = adjustment
    }

    // optional on its program day (the day's w_opt), not stored
    @get:Exclude @set:Exclude
    var optional: Boolean = false

    @JvmName("markOptional")
    fun setOptional(optional: Boolean) {
        this.optional = optional
    }

    val nameLocalized: String?
        @Exclude get() = name?.localized(name_locales)

    val descLocalized: String?
        @Exclude get() = desc?.localized(desc_locales)

    val wOGroups: List<WOGroup>?
        @Exclude get() = woGroups

    @JvmName("woGroupsList")
    fun getWOGroups(): List<WOGroup>? = woGroups

    val warmUp: CardioSegment?
        @Exclude get() = warmup

    // distance is logged for this workout
    val isDistanceEnabled: Boolean
        @Exclude get() = track_dist == true

    @JvmName("distanceEnabled")
    fun isDistanceEnabled(): Boolean = isDistanceEnabled

    companion object CREATOR : JsonParcelCreator<Workout>(Workout::class.java)
}

// One timed part of a cardio workout (warm-up, intervals, steady state, cool-down), in seconds.
data class CardioSegment(
    @get:PropertyName("duration") @set:PropertyName("duration") var time: Int? = null,
    @get:PropertyName("rounds") @set:PropertyName("rounds") var rounds: Int? = null,
    @get:PropertyName("rest") @set:PropertyName("rest") var rest: Int? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("target_hr") @set:PropertyName("target_hr") var targetHeartRate: List<Int>? = null,
)

fun CardioSegment.duration(): Int = time ?: 0

// A group of exercises done together in a structured workout.
data class WOGroup(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("sets") @set:PropertyName("sets") var numberOfSets: Int? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var description: String? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    // amrap/emom groups: their time in seconds
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    // rest seconds, after every set or after every exercise (restAfter)
    @get:PropertyName("rest") @set:PropertyName("rest") var rest: List<Int>? = null,
    @get:PropertyName("rest_after") @set:PropertyName("rest_after") var restAfter: String? = null,
    @get:PropertyName("rest_after_circuit_enable") @set:PropertyName("rest_after_circuit_enable") var restAfterCircuitEnable: Boolean? = null,
    @get:PropertyName("rest_after_circuit") @set:PropertyName("rest_after_circuit") var restAfterCircuit: List<Int>? = null,
    @get:PropertyName("exercises") @set:PropertyName("exercises") var exerciseMetaList: List<ExerciseMeta>? = null,
) {
    // sets after body-part feedback adjusted them (not stored)
    @get:Exclude @set:Exclude
    var adjustedSets: Int? = null

    // the sets the trainer set
    val sets: Int?
        @Exclude get() = numberOfSets

    fun sets(): Int? = adjustedSets ?: numberOfSets

    fun setAdjustedSet(sets: Int?) {
        adjustedSets = sets
    }
}

// The media of a workout: a follow-along video or an image.
data class Media(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("url") @set:PropertyName("url") var url: String? = null,
    @get:PropertyName("secure") @set:PropertyName("secure") var secure: Boolean? = null,
    @get:PropertyName("availableResolutions") @set:PropertyName("availableResolutions") var availableResolutions: List<String>? = null,
    @get:PropertyName("videoId") @set:PropertyName("videoId") var videoId: String? = null,
) {
    // the address a player can play (see resolvePlayableUrl)
    fun resolveUrl(onResolved: (String?) -> Unit) = resolvePlayableUrl(this, onResolved)
}
