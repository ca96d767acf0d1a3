package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.CellTitleBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.TitleCell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** The title of a section of a product's details. */
class SectionTitleDelegate :
    AbsListItemAdapterDelegate<TitleCell, Cell, SectionTitleDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is TitleCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(CellTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: TitleCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.titleModel.title
    }

    class CardAdapterViewHolder(val binding: CellTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
