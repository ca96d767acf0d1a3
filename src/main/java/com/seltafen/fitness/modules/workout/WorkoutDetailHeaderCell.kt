/*
 * Carries what a workout detail header cell displays, from description, targets and equipment to
 * progress, an optional live class and a changeable download status that pairs a DWState with an
 * Int.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.LiveClass
import com.seltafen.repository.db.entities.DWState

class WorkoutDetailHeaderCell(
  var desc: String?,
  var duration: Int?,
  var intensity: WorkoutIntensityType?,
  var targetCals: Double?,
  var targetHr: List<Int>?,
  var name: String?,
  var targetArea: List<String>?,
  var equipments: List<String>?,
  val progress: Double,
  val liveClass: LiveClass? = null,
  @get:JvmName("workoutDownloadStatusValue") @set:JvmName("workoutDownloadStatusValue")
  var workoutDownloadStatus: Pair<DWState, Int>? = null,
  val intro: Boolean = false
) : Cell {
  /**
   * The property's JVM accessors are renamed to workoutDownloadStatusValue so that these explicit
   * functions, which read and write the same field, do not clash with them.
   */
  fun getWorkoutDownloadStatus(): Pair<DWState, Int>? = workoutDownloadStatus

  fun setWorkoutDownloadStatus(status: Pair<DWState, Int>?) {
    workoutDownloadStatus = status
  }
}
