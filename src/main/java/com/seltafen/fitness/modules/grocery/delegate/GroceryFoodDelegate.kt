/*
 * Renders grocery food rows in a RecyclerView through the adapter-delegates library. isForViewType
 * claims GroceryFoodCell items, onCreateViewHolder inflates CellGroceryFoodBinding, and
 * onBindViewHolder hands each cell to the holder. The holder's compose fills the image, title and
 * serving text, and sets where the bottom border starts. onViewRecycled loads a null image into a
 * row as it leaves the screen.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GroceryFoodCell
import com.seltafen.fitness.modules.grocery.getServingString
import com.seltafen.fitness.modules.grocery.getTitle
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryFoodBinding
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GroceryFoodDelegate :
    AbsListItemAdapterDelegate<GroceryFoodCell, Cell, GroceryFoodDelegate.GroceryFoodViewHolder>() {

    /**
     * Holds the size of the list from the latest isForViewType call, and is overwritten on every
     * type check for any item.
     */
    var count = 0
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        count = items.size
        return item is GroceryFoodCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroceryFoodViewHolder {
        return GroceryFoodViewHolder(
            CellGroceryFoodBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        item: GroceryFoodCell,
        holder: GroceryFoodViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // onViewRecycled receives any ViewHolder, so this check gives the smart cast that makes
        // binding reachable below.
        if (holder !is GroceryFoodViewHolder) return
        // Loads null with the same placeholder variants that compose uses, so a recycled row does
        // not keep the previous food's image request.
        holder.binding.ivImage.loadImage(
            null,
            PlaceHolderVariant.SMALL,
            PlaceHolderVariant.LOGO
        )
    }


    inner class GroceryFoodViewHolder(val binding: CellGroceryFoodBinding) :
        AppHolder<CellGroceryFoodBinding, GroceryFoodCell>(binding) {

        override fun CellGroceryFoodBinding.compose(item: GroceryFoodCell) {
            ivImage.loadShapeableImage(
                item.food.imageUrl,
                PlaceHolderVariant.SMALL,
                PlaceHolderVariant.LOGO
            )
            tvTitle.text = getTitle(item)

            tvQuantity.text = getServingString(item, root.context)

            // Both branches assign the anchor because holders are reused. The last entry starts
            // its border at clHeader and every other row starts at tvTitle, so a row once bound as
            // last would otherwise keep the header anchor.
            if (item.isLastEntry) {
                (bottomBorder.root.layoutParams as ConstraintLayout.LayoutParams).startToStart =
                    clHeader.id
            } else {
                (bottomBorder.root.layoutParams as ConstraintLayout.LayoutParams).startToStart =
                    tvTitle.id
            }

        }
    }


}
