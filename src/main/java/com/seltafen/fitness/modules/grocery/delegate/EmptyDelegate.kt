/*
 * Gives EmptyCell items a view in a delegate-based RecyclerView adapter. isForViewType claims only
 * EmptyCell instances. onCreateViewHolder inflates the empty layout, and binding fills nothing in
 * it.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.EmptyCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellEmptyBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyDelegate : AbsListItemAdapterDelegate<EmptyCell, Cell, EmptyDelegate.GroceryFoodViewHolder>() {

    /**
     * Other delegates in the same adapter must not also claim EmptyCell, or view-type selection
     * becomes ambiguous.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is EmptyCell
    }


    /**
     * Attach is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        val binding = CellEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroceryFoodViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: EmptyCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class GroceryFoodViewHolder(binding: CellEmptyBinding) :
        AppHolder<CellEmptyBinding, EmptyCell>(binding) {

        override fun CellEmptyBinding.compose(item: EmptyCell) {
            // Empty cell has nothing to bind
        }
    }


}
