/*
 * Although marked deprecated, this delegate still renders GrocerySameDayAltFoodCell items with the
 * CellGroceryDiffDayAltFoodBinding layout. Each row shows an image from the food's picUrl, its
 * name, and a checkbox that mirrors isSelected. Checking the box passes the cell to
 * onCheckChanged, and selection state is left to the caller.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GrocerySameDayAltFoodCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryDiffDayAltFoodBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@Deprecated("No longer required")
class GrocerySameDayAltFoodDelegate(
    val onCheckChanged: (GrocerySameDayAltFoodCell) -> Unit
) : AbsListItemAdapterDelegate<GrocerySameDayAltFoodCell, Cell, GrocerySameDayAltFoodDelegate.GroceryFoodViewHolder>() {

    /**
     * Matches on the item's type alone, whatever its position in the list.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is GrocerySameDayAltFoodCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        return GroceryFoodViewHolder(
            CellGroceryDiffDayAltFoodBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        item: GrocerySameDayAltFoodCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

    }


    inner class GroceryFoodViewHolder(binding: CellGroceryDiffDayAltFoodBinding) :
        AppHolder<CellGroceryDiffDayAltFoodBinding, GrocerySameDayAltFoodCell>(binding) {

        override fun CellGroceryDiffDayAltFoodBinding.compose(
            item: GrocerySameDayAltFoodCell
        ) {
            ivImage.loadImage(item.food.picUrl)
            tvTitle.text = item.food.name
            cbCheck.isChecked = item.isSelected
            // The listener is attached on every bind so it captures the current cell. Only a
            // change to checked calls back, so unchecking the box is never reported.
            cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) onCheckChanged(item)
            }

        }
    }

}
