package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The app-wide settings (config/app) every coach's app shares.
data class GlobalConfig(
    @get:PropertyName("home_tint_color") @set:PropertyName("home_tint_color") var homeTintColor: String? = null,
    @get:PropertyName("bg_accent") @set:PropertyName("bg_accent") var bgAccent: String? = null,
    @get:PropertyName("affirm_accent") @set:PropertyName("affirm_accent") var affirmAccent: String? = null,
    @get:PropertyName("pill_btn_accent") @set:PropertyName("pill_btn_accent") var pillBtnAccent: String? = null,
    @get:PropertyName("best_value_color") @set:PropertyName("best_value_color") var bestValueColor: String? = null,
    @get:PropertyName("video_info") @set:PropertyName("video_info") var videoInfo: VideoInfo? = null,
    @get:PropertyName("progress_info") @set:PropertyName("progress_info") var progressInfo: ProgressInfo? = null,
    @get:PropertyName("fitness_tracker_info") @set:PropertyName("fitness_tracker_info") var fitnessTrackerInfo: FitnessTrackerInfo? = null,
    // the lowest version code of the Android app still served; older ones must update
    @get:PropertyName("android_min_version") @set:PropertyName("android_min_version") var androidMinVersion: Long? = null,
)

// Live video calls: minutes before a call it can be joined, minutes it stays open after its end, and minutes
// before it after which it can no longer be cancelled or moved.
data class VideoInfo(
    @get:PropertyName("join_threshold") @set:PropertyName("join_threshold") var join_threshold: Int? = null,
    @get:PropertyName("end_buffer") @set:PropertyName("end_buffer") var end_buffer: Int? = null,
    @get:PropertyName("cancel_by") @set:PropertyName("cancel_by") var cancel_by: Int? = null,
)

data class ProgressInfo(
    @get:PropertyName("exercise_card_limit") @set:PropertyName("exercise_card_limit") var exercise_card_limit: Int? = null,
)

data class FitnessTrackerInfo(
    @get:PropertyName("sync_day_count") @set:PropertyName("sync_day_count") var sync_day_count: Int? = null,
)
