/*
 * Shows a header row for the grocery alternatives list. Its title combines the item's date,
 * reformatted from yyyyMMdd to "dd MMM yyyy", with an optional category. The delegate claims only
 * GroceryDiffDayAltHeaderCell items, inflates the header layout, and binds only the title text.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GroceryDiffDayAltHeaderCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryDiffDayAltHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GroceryDiffDayAltHeaderDelegate :
    AbsListItemAdapterDelegate<GroceryDiffDayAltHeaderCell, Cell, GroceryDiffDayAltHeaderDelegate.GroceryFoodViewHolder>() {

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is GroceryDiffDayAltHeaderCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        val binding = CellGroceryDiffDayAltHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GroceryFoodViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: GroceryDiffDayAltHeaderCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {

        holder.bind(item)
    }


    inner class GroceryFoodViewHolder(binding: CellGroceryDiffDayAltHeaderBinding) :
        AppHolder<CellGroceryDiffDayAltHeaderBinding, GroceryDiffDayAltHeaderCell>(binding) {
        override fun CellGroceryDiffDayAltHeaderBinding.compose(
            item: GroceryDiffDayAltHeaderCell
        ) {
            // If the category is "Dairy", the title is the formatted date followed by " · Dairy".
            // If the category is empty, the title is the formatted date alone.
            tvTitle.text = "${
                DateHelper.formatDate(
                    "yyyyMMdd",
                    "dd MMM yyyy",
                    item.date
                )
            }" + if (item.category.length == 0) "" else " \u00b7 ${item.category}"
        }

    }
}
