/*
 * Holds workout-screen settings that are read from and written to Firestore, with each property
 * tied to its stored field name by paired getter and setter PropertyName annotations. Most fields
 * default to null, so a field missing from the document stays distinct from an explicit false. A
 * few fields carry concrete defaults: threshold 0, thumbnail false, and the TILE and NO_VIEW_ALL
 * enum values. isLightWo() turns the nullable lightWo into a plain Boolean, and the isLightWo
 * property exposes the same result without being stored.
 */
package com.seltafen.repository.data

import com.seltafen.fitness.support.common.Model
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument JVM constructor
 * that Firestore's object mapper can call. The mapper then fills each var through its annotated
 * setter. The annotation goes on both get and set so that reading and writing use the same
 * document key.
 */
data class WorkoutConfig (
    @get:PropertyName(value = "bg_ex_thresh") @set:PropertyName(value = "bg_ex_thresh") var exerciseThreshold : Int? = 0,
    @get:PropertyName(value = "showThumbnailInWorkoutProgress") @set:PropertyName(value = "showThumbnailInWorkoutProgress") var showThumbnailInWorkoutProgress : Boolean? = false,
    @get:PropertyName(value = "amrap_threshold") @set:PropertyName(value = "amrap_threshold") var amrapThreshold : Int? = null,
    @get:PropertyName(value = "audio_cues") @set:PropertyName(value = "audio_cues") var audioCues : Boolean? = null,
    @get:PropertyName(value = "exercise_ding") @set:PropertyName(value = "exercise_ding") var exerciseDing : Boolean? = null,
    @get:PropertyName(value = "log_reps_weight") @set:PropertyName(value = "log_reps_weight") var logRepsWeight : Boolean? = null,
    @get:PropertyName(value = "mute_by_default") @set:PropertyName(value = "mute_by_default") var muteByDefault : Boolean? = null,
    @get:PropertyName(value = "auto_forward") @set:PropertyName(value = "auto_forward") var autoForward : Boolean? = null,
    @get:PropertyName(value = "utterance_muted") @set:PropertyName(value = "utterance_muted") var utteranceMuted : Boolean? = null,
    @get:PropertyName(value = "main_wo_btn") @set:PropertyName(value = "main_wo_btn") var mainWoBtn : String? = WoMainButtonType.TILE.value,
    @get:PropertyName(value = "view_more_type") @set:PropertyName(value = "view_more_type") var viewMoreType : String? = HomeCardViewType.NO_VIEW_ALL.v,
    @get:PropertyName(value = "seg_types") @set:PropertyName(value = "seg_types") var segTypes:HashMap<String,SegmentConfig>? = null,
    @get:PropertyName(value = "wearable_connect_threshold") @set:PropertyName(value = "wearable_connect_threshold") var wearable_connect_threshold : Int? = null,
    @get:PropertyName(value = "light_wo") @set:PropertyName(value = "light_wo") var lightWo : Boolean? = null,
    @get:PropertyName(value = "dl_follow_along") @set:PropertyName(value = "dl_follow_along") var dl_follow_along : Boolean? = null,
    @get:PropertyName(value = "dl_structured") @set:PropertyName(value = "dl_structured") var dl_structured : Boolean? = null,
    @Deprecated("Can be remove") @get:PropertyName(value = "dl_explore") @set:PropertyName(value = "dl_explore") var dl_explore : Boolean? = null,
    @get:PropertyName(value = "sc_on_share_image") @set:PropertyName(value = "sc_on_share_image") var sc_on_share_image : Boolean? = null,
    @get:PropertyName(value = "app_top_on_share_image") @set:PropertyName(value = "app_top_on_share_image") var app_top_on_share_image : Boolean? = null,
    @get:PropertyName(value = "rpe") @set:PropertyName(value = "rpe") var rpe : Boolean? = null,
    @get:PropertyName(value = "bp_feedback") @set:PropertyName(value = "bp_feedback") var bp_feedback : BodyPartFeedbackConfig? = null,
    @get:PropertyName(value = "wvc") @set:PropertyName(value = "wvc") var wvc : Boolean? = null,
    @get:PropertyName(value = "ex_start_delay") @set:PropertyName(value = "ex_start_delay") var exerciseStartDelay : Int? = null,
    @get:PropertyName(value = "no_loop_mute") @set:PropertyName(value = "no_loop_mute") var noLoopMute : Boolean? = null,
    @get:PropertyName(value = "ex_dropdown") @set:PropertyName(value = "ex_dropdown") var exDropdown : Boolean? = null

) : Model() {
    // Light workouts are on unless explicitly disabled
    fun isLightWo() : Boolean {
        // A null value, meaning the field was absent or never set, gives true. Only a stored false
        // turns light workouts off, so null becomes true, false stays false and true stays true.
        return lightWo ?: true
    }

    // The value is derived on each read from lightWo and keeps no state of its own. Changing
    // lightWo changes what this returns.
    val isLightWo: Boolean
        // On the JVM, this getter would otherwise compile to isLightWo(), which clashes with the
        // function above, so JvmName renames it. Exclude stops Firestore from writing it as a
        // separate field next to light_wo.
        @Exclude @JvmName("isLightWoValue") get() = isLightWo()
}
