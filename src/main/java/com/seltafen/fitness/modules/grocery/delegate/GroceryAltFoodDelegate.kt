package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GroceryAltFoodCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryDiffDayAltFoodBinding
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Binds alternative-food rows that have an image, a name, a checkbox and one of two bottom
 * dividers. onCheckChanged receives the cell only when an unselected row gets checked. Already
 * selected rows show a disabled, checked box, so they cannot be unchecked from here. Recycling
 * clears the listener and re-enables the box, so the next bound item starts clean.
 */
class GroceryAltFoodDelegate(val onCheckChanged: (GroceryAltFoodCell) -> Unit) :
    AbsListItemAdapterDelegate<GroceryAltFoodCell, Cell, GroceryAltFoodDelegate.GroceryFoodViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is GroceryAltFoodCell
    }


    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        val binding = CellGroceryDiffDayAltFoodBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GroceryFoodViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: GroceryAltFoodCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Clearing the listener stops a later isChecked change on a reused holder from reporting the
     * previous item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? GroceryFoodViewHolder)?.binding?.let {
            it.cbCheck.setOnCheckedChangeListener(null)
            it.cbCheck.isEnabled = true
        } ?: return
    }

    inner class GroceryFoodViewHolder(val binding: CellGroceryDiffDayAltFoodBinding) :
        AppHolder<CellGroceryDiffDayAltFoodBinding, GroceryAltFoodCell>(binding) {

        override fun CellGroceryDiffDayAltFoodBinding.compose(item: GroceryAltFoodCell) {
            ivImage.loadImage(
                imageURL = item.food.picUrl,
                resizeOptions = PlaceHolderVariant.SMALL,
                resizeErrorOptions = PlaceHolderVariant.LOGO
            )

            tvTitle.text = item.food.name.trim()
            // The listener is removed before isChecked is set, so setting the state does not
            // trigger onCheckChanged.
            cbCheck.setOnCheckedChangeListener(null)
            cbCheck.isChecked = item.isSelected
            // A selected row stays checked and disabled, so the user cannot change it.
            if (item.isSelected) {
                cbCheck.isEnabled = false
            } else {
                cbCheck.isEnabled = true
                // Only a change to checked is reported; unchecking does nothing.
                cbCheck.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        onCheckChanged(item)
                    }
                }
            }

            // Both dividers get the same colour; only their visibility differs.
            bottomBorder.divider.setBackgroundColor(
                root.resources.getColor(
                    R.color.color_lite_grey_f0
                )
            )
            bottomBorderFull.divider.setBackgroundColor(
                root.resources.getColor(
                    R.color.color_lite_grey_f0
                )
            )

            // The last food shows the full-width divider and every other row shows the shorter
            // one, with exactly one of the two visible.
            if (item.isLastFood){
                Visibility(false,bottomBorder.root)
                Visibility(true,bottomBorderFull.root)
            }else{
                Visibility(true,bottomBorder.root)
                Visibility(false,bottomBorderFull.root)
            }

        }
    }
}
