/*
 * Reload callback bound to one page position. It rebuilds the fragment's view and media only when
 * that position is the live view model's active index and the active cell is an ExerciseCell.
 */
package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell

internal class ASExerciseFragmentViewInitializationClosure2x6(
  private val position: Int,
  private val exerciseFragment: ASExerciseFragment,
) : (Cell) -> Unit {
  override fun invoke(newCell: Cell) {
    dump("exerciseReloadLiveData $position ${exerciseFragment.liveViewModel.activeIndex}")
    // For example, position 2 with activeIndex 3 returns without changes.
    if (position != exerciseFragment.liveViewModel.activeIndex) {
      return
    }
    val cell = exerciseFragment.liveViewModel.activeCell
    if (cell == null || cell !is ExerciseCell) {
      return
    }
    // Current playback is stopped before the view and media are rebuilt for the cell.
    exerciseFragment.stop()

    exerciseFragment.setUpView(cell)
    exerciseFragment.setUpMedia(cell)
  }
}
