/*
 * Renders the header row for a meal group in a list of Cell items. The delegate claims only
 * MealPlanHeaderCell items, inflates the suggested-meal header layout and passes each item to its
 * view holder. The holder's bind works from the cell's mealGroup and optional mealGroupMeta: it
 * decides which of the separator, calorie, time and notes views are passed to Visibility as shown,
 * and fills their text. Payloads are never read, so every bind rebuilds the whole row.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutItemSuggestedMealHeaderBinding
import com.seltafen.fitness.nutrition.MealPlanHeaderCell
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

class MealPlanHeaderDelegate :
    AbsListItemAdapterDelegate<MealPlanHeaderCell, Cell, MealPlanHeaderDelegate.CardAdapterViewHolder>() {

    /**
     * Inflating with attachToRoot false lets parent supply layout params while leaving the
     * attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =

        CardAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_suggested_meal_header, parent, false)
        )

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int) =
        item is MealPlanHeaderCell

    override fun onBindViewHolder(
        item: MealPlanHeaderCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    /**
     * The binding defaults to one bound from itemView, so view lookups happen once per holder
     * rather than on each bind.
     */
    class CardAdapterViewHolder(

        itemView: View,
        private val layoutItemSuggestedMealHeaderBinding: LayoutItemSuggestedMealHeaderBinding = LayoutItemSuggestedMealHeaderBinding.bind(
            itemView
        )

    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(headerCell: MealPlanHeaderCell) {
            // The separator condition is false only at adapter position 1; every other position,
            // including 0, passes true.
            Visibility(adapterPosition != 1, layoutItemSuggestedMealHeaderBinding.topSepearator)
            layoutItemSuggestedMealHeaderBinding.textMealType.text = headerCell.tagValue

            // The let runs only when mealGroup.calories is non-null; otherwise the elvis branch
            // hides both calorie views and any mealGroupMeta value is ignored.
            headerCell.mealGroup.calories?.let {
                // mealGroupMeta calories take precedence: meta 349.6 rounds to 350 and is shown,
                // while meta null with group 0.4 rounds to 0 and hides the views; -1 only covers
                // the chain ending in null.
                val calories = headerCell.mealGroupMeta?.calories?.roundToInt()
                    ?: headerCell.mealGroup.calories?.roundToInt() ?: -1
                val showCalories = calories > 0
                layoutItemSuggestedMealHeaderBinding.apply {
                    Visibility(showCalories, textTotalCal, tvCals)
                    if (showCalories) {
                        textTotalCal.text =
                            addSeparator(localeDouble(calories.toString()))

                    }
                }
            } ?: Visibility(false, layoutItemSuggestedMealHeaderBinding.textTotalCal,
                layoutItemSuggestedMealHeaderBinding.tvCals)

            Visibility(
                !headerCell.mealGroup.iftime.isNullOrEmpty(),
                layoutItemSuggestedMealHeaderBinding.textMealTime
            )
            // The time text is assigned even when iftime is empty, passing the 24-hour HH:mm and
            // 12-hour hh:mm a patterns with the raw value to DateHelper.
            layoutItemSuggestedMealHeaderBinding.textMealTime.text =
                DateHelper.formatDate(
                    "HH:mm", "hh:mm a",
                    headerCell.mealGroup.iftime
                )

            Visibility(!headerCell.mealGroup.notes.isNullOrEmpty(), layoutItemSuggestedMealHeaderBinding.tvMealNotes)
            // Assigning notes every time, null included, clears text left in this recycled holder
            // by a previously bound cell.
            layoutItemSuggestedMealHeaderBinding.tvMealNotes.text =
                headerCell.mealGroup.notes
        }


    }
}
