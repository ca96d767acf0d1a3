/*
 * Shows a grocery list of Cell items, choosing a macro-info, food or empty delegate per item. The
 * async differ compares an old and a new list off the main thread using GroceryDiffCallback.
 * updateItems submits the list and then forces every row to rebind.
 */
package com.seltafen.fitness.grocery.adapters

import androidx.recyclerview.widget.DiffUtil
import com.seltafen.fitness.modules.grocery.delegate.EmptyDelegate
import com.seltafen.fitness.modules.grocery.delegate.GroceryFoodDelegate
import com.seltafen.fitness.modules.grocery.delegate.GroceryMacroInfoDelegate
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class GroceryAdapter(
    listener: GroceryCellClickListener,
    diffCallback: GroceryDiffCallback = GroceryDiffCallback()
) : AsyncListDifferDelegationAdapter<Cell>(diffCallback) {
    init {
        // AdapterDelegatesManager gives the view types in this order, and the first delegate that
        // accepts an item renders it.
        delegatesManager.addDelegate(GroceryMacroInfoDelegate())
            .addDelegate(GroceryFoodDelegate())
            .addDelegate(EmptyDelegate())
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        // This rebinds all visible rows whatever the differ finds, so a row whose data changed is
        // redrawn even if the diff treats it as unchanged.
        notifyDataSetChanged()
    }

    interface GroceryCellClickListener {

    }

    class GroceryDiffCallback : DiffUtil.ItemCallback<Cell>() {

        override fun areItemsTheSame(
            oldItem: Cell,
            newItem: Cell
        ): Boolean {
            // Both checks use equals, so an edited cell is never the same item. A cell whose
            // quantity changes is diffed as one removal plus one insertion, not an in-place
            // change.
            val areItemsTheSame = oldItem == newItem
            // This logs every single comparison, so long lists write one line per compared pair.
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
