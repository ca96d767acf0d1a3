/*
 * Cell of header values with a Firebase Timestamp; desc and name can be reassigned, while time,
 * intensity and duration cannot.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.google.firebase.Timestamp

data class ManualWorkoutHeaderCell(
    var desc: String?,
    var name: String?,
    val time: Timestamp?,
    val intensity: Int?,
    val duration: Int?
) : Cell
