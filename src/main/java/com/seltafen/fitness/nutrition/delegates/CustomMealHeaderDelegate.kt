package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.CellCustomMealHeaderBinding
import com.seltafen.fitness.nutrition.CustomMealHeaderCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CustomMealHeaderDelegate :
    AbsListItemAdapterDelegate<CustomMealHeaderCell, Cell, CustomMealHeaderDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is CustomMealHeaderCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(CellCustomMealHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: CustomMealHeaderCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        with(holder.binding) {
            tvTitle.text = item.title
            tvDesc.text = item.desc
            Visibility(item.desc.isNotEmpty(), tvDesc)
        }
    }

    class CardAdapterViewHolder(val binding: CellCustomMealHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
