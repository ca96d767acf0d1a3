/*
 * Renders a FoodDetailHeaderCell in a RecyclerView list of Cell items as a header with a title, an
 * optional description and an optional duration. The adapter-delegates library asks isForViewType
 * which delegate owns an item, calls onCreateViewHolder to inflate cell_header, and then calls
 * onBindViewHolder, which passes the item to the holder's bind to fill the views.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.nutrition.FoodDetailHeaderCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHeaderBinding
import com.seltafen.fitness.ui.utils.toSpannedDurationFormat
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FoodHeaderDelegate : AbsListItemAdapterDelegate<FoodDetailHeaderCell, Cell,
        FoodHeaderDelegate.CardAdapterViewHolder>() {

    /**
     * Claims only FoodDetailHeaderCell items, so onBindViewHolder receives the item already cast
     * to that type.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is FoodDetailHeaderCell

    }

    public class CardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: FoodDetailHeaderCell) {
            val binding = CellHeaderBinding.bind(itemView)
            // Each optional view depends on its own condition: the description needs a non-empty
            // string, and the duration needs a positive value. A null duration counts as 0, so a
            // duration of exactly 0 is handled the same as a missing one.
            Visibility(!item.desc.isNullOrEmpty(), binding.tvDesc)
            // A null header falls back to the literal "Recipe Name" rather than leaving the title
            // empty.
            binding.tvTitle.text = item.header ?: "Recipe Name"
            binding.tvDesc.text = item.desc ?: ""
            Visibility(
                (item.duration ?: 0L) > 0L,
                binding.tvDuration
            )

            // The duration text is written only when duration is non-null; the formatter needs the
            // view's context.
            item.duration?.let {
                binding.tvDuration.text = it.toSpannedDurationFormat(binding.root.context)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_header, parent,
            false
        )
        return CardAdapterViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        item: FoodDetailHeaderCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


}
