/*
 * Supplies the RecyclerView row for GroceryMacroInfoCell items. isForViewType matches that type,
 * onCreateViewHolder inflates CellGroceryMacroInfoBinding without attaching it to the parent, and
 * onBindViewHolder passes the cell to the holder. The holder's compose writes nothing from the
 * cell, so every macro info row shows the layout exactly as inflated.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GroceryMacroInfoCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryMacroInfoBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GroceryMacroInfoDelegate :
    AbsListItemAdapterDelegate<GroceryMacroInfoCell, Cell, GroceryMacroInfoDelegate.GroceryFoodViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {

        // Matches on the item's type alone, and position and the rest of the list play no part.
        return item is GroceryMacroInfoCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        return GroceryFoodViewHolder(
            CellGroceryMacroInfoBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        item: GroceryMacroInfoCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class GroceryFoodViewHolder(binding: CellGroceryMacroInfoBinding) :
        AppHolder<CellGroceryMacroInfoBinding, GroceryMacroInfoCell>(binding) {

        override fun CellGroceryMacroInfoBinding.compose(item: GroceryMacroInfoCell) {
        }
    }


}
