/*
 * Holds an immutable snapshot of the values used when marking a workout complete. Only the date,
 * start time and duration are required. Every other value defaults to null, and every flag
 * defaults to false.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.repository.data.BodyPartFeedback
import java.util.Date

/**
 * As a data class it gets equals, hashCode and copy, so an updated state is a new instance made
 * with copy(field = value). bodyPartFeedbackValues maps each string key to a HashMap of string
 * keys to Int values. bodyPartFeedbackString holds a pair of strings.
 */
data class MarkCompleteState(val workoutName: String? = null,
                             val selectedDate: Date,
                             val selectedStartTime: Date,
                             val selectedDuration: Int,
                             val selectedDistance: Double? = null,
                             val cals: Int? = null,
                             val minHr: Int? = null,
                             val avgHr: Int? = null,
                             val maxHr: Int? = null,
                             val intensity: Int? = null,
                             val intensityV2: Int? = null,
                             val feedback: String? = null,
                             val currentProgressPercentage: Double? = null,
                             val bodyPartFeedbackValues: Map<String, HashMap<String, Int>>? = null,
                             val bodyParts: List<String>? = null,
                             val bodyPartFeedbackString: Pair<String, String>? = null,
                             val bodyPartFeedbackConfig: Map<String, BodyPartFeedback>? = null,
                             val isManualWorkoutSelected: Boolean = false,
                             val isDistanceEnabled: Boolean = false,
                             val isHeaderClickable: Boolean = false,
                             val isRPEEnabled: Boolean = false,
                             val isBodyPartFeedbackEnabled: Boolean = false)
