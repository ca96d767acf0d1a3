package com.seltafen.fitness.vms

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.PhotoDataWrap

/** A photo of the check-in being edited. */
data class PhotoDataWrapCell(val wrap: PhotoDataWrap) : Cell
