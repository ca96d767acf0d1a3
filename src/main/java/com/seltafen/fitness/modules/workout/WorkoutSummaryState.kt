/*
 * Holds a workout summary as read-only properties covering entered metrics, feedback, body-part
 * feedback data and flags for distance, RPE and body-part feedback; every field has a null or
 * false default, so an empty state needs no arguments.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.repository.data.BodyPartFeedback

data class WorkoutSummaryState(
  val duration: Int? = null,
  val selectedDistance: Double? = null,
  val cals: Int? = null,
  val minHr: Int? = null,
  val avgHr: Int? = null,
  val maxHr: Int? = null,
  val intensity: Int? = null,
  val intensityV2: Int? = null,
  val feedback: String? = null,
  val bodyPartFeedbackValues: Map<String, HashMap<String, Int>>? = null,
  val bodyParts: List<String>? = null,
  val bodyPartFeedbackString: Pair<String, String>? = null,
  val bodyPartFeedbackConfig : Map<String,BodyPartFeedback>? = null,
  val isDistanceEnabled: Boolean = false,
  val isRPEEnabled: Boolean = false,
  val isBodyPartFeedbackEnabled: Boolean = false,
)
