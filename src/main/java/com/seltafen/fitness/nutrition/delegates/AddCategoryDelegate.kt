package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemAddCategoryBinding
import com.seltafen.fitness.nutrition.AddCategoryCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AddCategoryDelegate(private val listener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<AddCategoryCell, Cell, AddCategoryDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is AddCategoryCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(ItemAddCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: AddCategoryCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item, listener)
    }

    class CardAdapterViewHolder(private val binding: ItemAddCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddCategoryCell, listener: OnCellSelectListener) = with(binding) {
            mealCategory.text = "+ ${root.context.getString(R.string.addMealCategory)}"
            mealCategory.setTextColor(ConfigUtils.getMealColor())
            root.setOnClickListener { listener.onCellSelected(item) }
        }
    }
}
