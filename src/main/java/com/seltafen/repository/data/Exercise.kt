package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.extension.localized

// An exercise of the trainer's library (companies/<id>/exercises/<id>).
data class ExerciseDetail(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("name_locales") @set:PropertyName("name_locales") var name_locales: Map<String, String>? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var desc: String? = null,
    @get:PropertyName("desc_locales") @set:PropertyName("desc_locales") var desc_locales: Map<String, String>? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
    @get:PropertyName("side") @set:PropertyName("side") var side: String? = null,
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: List<String>? = null,
    @get:PropertyName("media") @set:PropertyName("media") var media: List<MediaModel>? = null,
    @get:PropertyName("media_tutorial") @set:PropertyName("media_tutorial") var mediaTutorial: MediaModel? = null,
    @get:PropertyName("mute_video") @set:PropertyName("mute_video") var isMuteVideo: Boolean? = null,
    @get:PropertyName("crop_square") @set:PropertyName("crop_square") var isCropSquare: Boolean? = null,
    @get:PropertyName("body_parts") @set:PropertyName("body_parts") var bodyParts: List<String>? = null,
    @get:PropertyName("muscle_groups") @set:PropertyName("muscle_groups") var muscleGroups: List<String>? = null,
    @get:PropertyName("equipments") @set:PropertyName("equipments") var equipments: List<String>? = null,
    // paths of the alternative exercises
    @get:PropertyName("alts") @set:PropertyName("alts") var alts: List<String>? = null,
) {
    @get:Exclude @set:Exclude var documentId: String = ""

    val nameLocalized: String?
        @Exclude get() = name?.localized(name_locales)

    val descLocalized: String?
        @Exclude get() = desc?.localized(desc_locales)

    // what plays for the exercise: its first media, else its thumbnail
    val exerciseMedia: MediaModel?
        @Exclude get() = media?.firstOrNull()
            ?: thumbnail?.takeIf { it.isNotEmpty() }?.let { MediaModel(type = "image", url = it, isThumb = true) }
}

// No tutorial media is set.
fun isNull(media: MediaModel?): Boolean = media?.url.isNullOrBlank()

// An exercise as placed in a workout group: the exercise document and how it is done there. type is what is
// counted, "<primary>" or "<primary>_w_<secondary>" (e.g. reps_w_weight); value and value2 hold the targets of
// the sets for each.
data class ExerciseMeta(
    @get:PropertyName("ref") @set:PropertyName("ref") var refPath: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("side") @set:PropertyName("side") var side: String? = null,
    @get:PropertyName("tempo") @set:PropertyName("tempo") var tempo: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("value") @set:PropertyName("value") var value: List<String>? = null,
    @get:PropertyName("value2") @set:PropertyName("value2") var secondaryValue: List<String>? = null,
    @get:PropertyName("rest") @set:PropertyName("rest") var rest: List<Int>? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    @get:PropertyName("media_tutorial") @set:PropertyName("media_tutorial") var mediaTutorial: MediaModel? = null,
    @get:PropertyName("mute_video") @set:PropertyName("mute_video") var isMuteVideo: Boolean? = null,
    @get:PropertyName("crop_square") @set:PropertyName("crop_square") var isCropSquare: Boolean? = null,
    @get:PropertyName("hide_all_alts") @set:PropertyName("hide_all_alts") var hideAllAlts: Boolean? = null,
    @get:PropertyName("override_alt_tracking") @set:PropertyName("override_alt_tracking") var overrideAltTracking: Boolean? = null,
    @get:PropertyName("override_alts") @set:PropertyName("override_alts") var overrideAlts: Map<String, AltOverride>? = null,
)

// How one alternative of an exercise is offered in a workout.
data class AltOverride(
    @get:PropertyName("show") @set:PropertyName("show") var show: Boolean? = null,
)

// One logged set of an exercise in a workout's day-wise log: value1 the primary count (reps, duration …), value2
// the secondary (weight); eid: the alternative done instead, if any.
data class ExLogs(
    @get:PropertyName("eid") @set:PropertyName("eid") var eid: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("value1") @set:PropertyName("value1") var value1: Double? = null,
    @get:PropertyName("value2") @set:PropertyName("value2") var value2: Double? = null,
)

// A group of a workout with its exercises as read: sets before and after adjustment.
class WoGroupSegment(
    val woGroup: WOGroup,
    val originalSets: Int,
    val exerciseMap: Map<ExerciseMeta, ExerciseWrap>,
) {
    var adjustedSets: Int? = null

    fun sets(): Int = adjustedSets ?: originalSets
}
