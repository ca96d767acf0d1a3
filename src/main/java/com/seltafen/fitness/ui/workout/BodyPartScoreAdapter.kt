/*
 * RecyclerView adapter that shows header cells and body part score cells. AsyncListDiffer compares
 * each new list with the old one off the main thread. The delegates manager picks a delegate for
 * each cell, and updateList starts the diff. DiffCallback logs each comparison it makes.
 */
package com.seltafen.fitness.ui.workout

import androidx.recyclerview.widget.DiffUtil
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.delegates.SimpleHeaderDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class BodyPartScoreAdapter(diffCallback: DiffCallback = DiffCallback()) :
  AsyncListDifferDelegationAdapter<Cell>(diffCallback) {
  init {
    // The header delegate is registered first, then the score delegate.
    delegatesManager.addDelegate(SimpleHeaderDelegate(null)).addDelegate(BodyPartScoreDelegate())
  }

  fun updateList(list: List<Cell>) {
    // Assigning items passes the list to the differ, which computes changes asynchronously.
    this.items = list
  }

  class DiffCallback : DiffUtil.ItemCallback<Cell>() {
    override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
      // Because both checks use the same ==, a cell whose fields changed counts as removed and
      // inserted rather than updated in place.
      val areItemsTheSame = oldItem == newItem
      dump("areItemsTheSame $oldItem $newItem $areItemsTheSame")
      return areItemsTheSame
    }

    override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
      val areItemsTheSame = oldItem == newItem
      dump("areContentsTheSame $oldItem $newItem $areItemsTheSame")
      return areItemsTheSame
    }
  }
}
