/*
 * Holds the recorded values a workout stats cell displays: date, duration, calories, heart rates,
 * notes, feedback and an RPE flag.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.google.firebase.Timestamp

class WorkoutStatsCell(
  val date: Timestamp?,
  val duration: Int?,
  val cal: Int,
  val avgHeartRate: Int,
  val minHeartRate: Int,
  val maxHeartRate: Int,
  val notes: String,
  val feedback: Int,
  val feedbackString: CharSequence,
  val isRpeEnabled: Boolean,
  var showTabs: Boolean,
  var distance: Double? = null
) : Cell
