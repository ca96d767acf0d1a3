/*
 * Renders a meal's title row. The delegate claims only MealPlanTitleCell items and inflates
 * item_meal_plan_title. On every bind its holder copies the cell's meal name and description into
 * the binding, ignoring payloads.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemMealPlanTitleBinding
import com.seltafen.fitness.nutrition.MealPlanTitleCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MealPlanTitleDelegate :
    AbsListItemAdapterDelegate<MealPlanTitleCell, Cell, MealPlanTitleDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =

        CardAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_meal_plan_title, parent, false)
        )

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int) =
        item is MealPlanTitleCell

    override fun onBindViewHolder(
        item: MealPlanTitleCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    class CardAdapterViewHolder(
        itemView: View,
        private val itemMealPlanTitleBinding: ItemMealPlanTitleBinding = ItemMealPlanTitleBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(headerCell: MealPlanTitleCell) {
            // A null meal or display_name yields null text, which blanks the title instead of
            // leaving a recycled value.
            itemMealPlanTitleBinding.tvMealTitle.text = headerCell.meal?.display_name
            // Visibility is decided on the trimmed description, so whitespace-only text counts as
            // empty, yet the untrimmed desc is what gets assigned below.
            Visibility(!headerCell.meal?.desc?.trim().isNullOrEmpty(), itemMealPlanTitleBinding.tvMealDesc)
            itemMealPlanTitleBinding.tvMealDesc.text = headerCell.meal?.desc
        }


    }
}
