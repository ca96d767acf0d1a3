/*
 * Shows alternate food choices under a header for alternates from a different day, with an
 * empty-state delegate. It uses a plain ListDelegationAdapter, which holds the list as given
 * without diffing, so updateItems swaps the list and redraws every row. When a user picks an
 * alternate, the food delegate's callback forwards the chosen GroceryAltFoodCell to the listener.
 */
package com.seltafen.fitness.grocery.adapters

import androidx.recyclerview.widget.DiffUtil
import com.seltafen.fitness.modules.grocery.GroceryAltFoodCell
import com.seltafen.fitness.modules.grocery.delegate.EmptyDelegate
import com.seltafen.fitness.modules.grocery.delegate.GroceryAltFoodDelegate
import com.seltafen.fitness.modules.grocery.delegate.GroceryDiffDayAltHeaderDelegate
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class GroceryAlternatesAdapter(
    val listener: GroceryAltCellClickListener,
    diffCallback: GroceryAlternatesDiffCallback = GroceryAlternatesDiffCallback()
) : ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(GroceryDiffDayAltHeaderDelegate())
            .addDelegate(
                GroceryAltFoodDelegate {
                    // The delegate hands over the tapped cell, and it goes to onAlternateChanged
                    // unchanged.
                    listener.onAlternateChanged(it)
                }
            )
            .addDelegate(EmptyDelegate())
    }


    fun updateItems(list: List<Cell>) {
        // setItems only stores the list; without the notify call, the RecyclerView would keep
        // showing the old rows.
        setItems(list)
        notifyDataSetChanged()
    }

    interface GroceryAltCellClickListener {
        fun onAlternateChanged(cell: GroceryAltFoodCell)
    }

    class GroceryAlternatesDiffCallback : DiffUtil.ItemCallback<Cell>() {

        override fun areItemsTheSame(
            oldItem: Cell,
            newItem: Cell
        ): Boolean {
            // Identity and content both use equals, so any changed field makes two cells count as
            // different items.
            val areItemsTheSame = oldItem == newItem
            dump("areItemsTheSame $oldItem $newItem $areItemsTheSame")
            return areItemsTheSame

        }

        override fun areContentsTheSame(
            oldItem: Cell,
            newItem: Cell
        ): Boolean {
            val areContentsTheSame = oldItem == newItem
            dump("areContentsTheSame $oldItem $newItem $areContentsTheSame")
            return areContentsTheSame
        }
    }
}
