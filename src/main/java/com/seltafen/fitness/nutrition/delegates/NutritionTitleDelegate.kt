/*
 * Renders a NutritionTitleCell as a single title line in cell_title. CardAdapterViewHolder.bind
 * joins the nutrition string with the serving quantity and size, adding each only when it is
 * positive.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellTitleBinding
import com.seltafen.fitness.nutrition.NutritionTitleCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.localUnit
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NutritionTitleDelegate :
    AbsListItemAdapterDelegate<NutritionTitleCell, Cell, NutritionTitleDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        return CardAdapterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_title,
                parent,
                false
            )
        )
    }

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int): Boolean {
        return item is NutritionTitleCell
    }

    override fun onBindViewHolder(
        item: NutritionTitleCell, holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class CardAdapterViewHolder(
        itemView: View,
        private val cellTitleBinding: CellTitleBinding = CellTitleBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(
        itemView
    ) {

        fun bind(item: NutritionTitleCell) {
            with(cellTitleBinding) {

                // Both values are formatted up front even when unused; only positive amounts reach
                // the title.
                val servingUI = format(item.servingQty, 2)
                val servingSizeUI = format(localUnit(item.servingSize, item.servingUnit), 2)
                val bullet = itemView.resources.getString(R.string.bullet)
                var title = itemView.context.getString(R.string.nutrition)
                // Example: quantity 1, unit cup and size 240 give the nutrition text, two spaces,
                // a dash, the quantity and cup, then a bullet, two spaces, the size and its
                // localUnit label. With quantity 0 the bullet becomes a dash, so the size follows
                // the nutrition text directly.
                if (item.servingQty > 0) title += "  - $servingUI ${item.servingQtyUnit}"
                if (item.servingSize > 0) {
                    title += " ${if (item.servingQty > 0) bullet else "-"}  $servingSizeUI ${
                        localUnit(
                            item.servingUnit
                        )
                    }"
                }
                // The title is assigned once, after all parts are joined; with no positive
                // quantity or size it is just the nutrition string.
                tvTitle.text = title


            }
        }
    }
}
