package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.ItemAddCategoryBinding
import com.seltafen.fitness.nutrition.CategoryPickCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CategoryPickDelegate(private val listener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<CategoryPickCell, Cell, CategoryPickDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is CategoryPickCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(ItemAddCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: CategoryPickCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item, listener)
    }

    class CardAdapterViewHolder(private val binding: ItemAddCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CategoryPickCell, listener: OnCellSelectListener) = with(binding) {
            mealCategory.text = item.tag
            root.setOnClickListener { listener.onCellSelected(item) }
        }
    }
}
