@file:JvmName("WorkoutSettings")

package com.seltafen.fitness.ui.workout

import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.WorkoutConfig
import com.seltafen.repository.prefs.AppPreference

// The settings of guided workouts: the user's choice, else the coach's default.

internal val workoutConfig: WorkoutConfig? get() = TrainerRepository.getTrainer()?.trainer?.workoutConfig

fun AppPreference.isAutoJump(): Boolean = getAutoScrollEnabled() ?: workoutConfig?.autoForward ?: true

fun AppPreference.isLogging(): Boolean = getLogRepWeight() ?: workoutConfig?.logRepsWeight ?: false

fun AppPreference.isDing(): Boolean = getExerciseDing() ?: workoutConfig?.exerciseDing ?: true

fun AppPreference.isSpeech(): Boolean = getTtsEnabled() ?: workoutConfig?.audioCues ?: false

fun AppPreference.isVideoMuted(): Boolean? = getVideoMute() ?: workoutConfig?.muteByDefault

fun AppPreference.isPrepTime(): Boolean = getPrepTime() ?: true
