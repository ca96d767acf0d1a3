package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.extension.localized

// An exercise document of the trainer (companies/<trainer>/exercises/<id>).
data class ExerciseDetail(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("name_locales") @set:PropertyName("name_locales") var name_locales: Map<String, String>? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var desc: String? = null,
    @get:PropertyName("desc_locales") @set:PropertyName("desc_locales") var desc_locales: Map<String, String>? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
    @get:PropertyName("side") @set:PropertyName("side") var side: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    // refs of the alternative exercises
    @get:PropertyName("alts") @set:PropertyName("alts") var alts: List<String>? = null,
    @get:PropertyName("media") @set:PropertyName("media") var media: List<MediaModel>? = null,
    @get:PropertyName("media_tutorial") @set:PropertyName("media_tutorial") var mediaTutorial: MediaModel? = null,
    @get:PropertyName("mute_video") @set:PropertyName("mute_video") var isMuteVideo: Boolean? = null,
    @get:PropertyName("crop_square") @set:PropertyName("crop_square") var isCropSquare: Boolean? = null,
    @get:PropertyName("muscle_groups") @set:PropertyName("muscle_groups") var muscleGroups: List<String>? = null,
    @get:PropertyName("body_parts") @set:PropertyName("body_parts") var bodyParts: List<String>? = null,
    @get:PropertyName("equipments") @set:PropertyName("equipments") var equipments: List<String>? = null,
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: List<String>? = null,
) {
    // the document id, set when read
    @get:Exclude @set:Exclude
    var documentId: String = ""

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

// A group of a workout with its exercises as read: sets before and after adjustment.
class WoGroupSegment(
    val woGroup: WOGroup,
    val originalSets: Int,
    val exerciseMap: Map<ExerciseMeta, ExerciseWrap>,
) {
    var adjustedSets: Int? = null

    fun sets(): Int = adjustedSets ?: originalSets
}
