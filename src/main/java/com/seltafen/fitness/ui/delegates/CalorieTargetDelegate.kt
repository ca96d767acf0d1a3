/*
 * Renders a NutritionCell as a RecyclerView row showing calorie and macro targets. The adapter
 * routes NutritionCell items here, and onCreateViewHolder inflates the row with the info-click
 * callback. onBindViewHolder passes the cell's meals to the holder's bind. bind shows calories and
 * protein, fat and carb grams as rounded, formatted integers, and gives each macro a percentage
 * text built with a bullet string.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.home.cell.homeActivity.NutritionCell
import com.seltafen.fitness.modules.home.model.NutritionModel
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemTargetCaloriesBinding
import com.seltafen.fitness.ui.delegates.CalorieTargetDelegate.CalorieTargetDelegateViewHolder
import com.seltafen.fitness.ui.extension.spannablePercentText
import com.seltafen.repository.data.carbsPercentage
import com.seltafen.repository.data.fatPercentage
import com.seltafen.repository.data.proteinPercentage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * calorieInfoClick is shared by every holder this delegate creates.
 */
class CalorieTargetDelegate(private val calorieInfoClick: () -> Unit) :
    AbsListItemAdapterDelegate<NutritionCell, Cell, CalorieTargetDelegateViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is NutritionCell

    override fun onCreateViewHolder(parent: ViewGroup): CalorieTargetDelegateViewHolder {
        return CalorieTargetDelegateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_target_calories, parent, false),
            calorieInfoClick
        )
    }

    override fun onBindViewHolder(
        item: NutritionCell,
        holder: CalorieTargetDelegateViewHolder,
        payloads: MutableList<Any>
    ) {
        // item.meals is a NutritionModel that may be null, and bind handles the null case.
        holder.bind(item.meals)
    }


    class CalorieTargetDelegateViewHolder(
        itemView: View,
        private val calorieInfoClick: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: NutritionModel?) {
            val viewBinding = ItemTargetCaloriesBinding.bind(itemView).apply {
                // If the model, its meals or their macros are null, none of the texts are set, so
                // a recycled row keeps whatever values it showed before.
                item?.meals?.let { meal ->
                    meal.macros?.let { macros ->
                        targetCaloriesValue.text = macros.calories.roundToInt().format()
                        targetCalories.text =
                            keyToString(root.context, "targetCals", R.string.target_calories)

                        proteinAssignedValue.text = macros.protein.roundToInt().format()
                        proteinPercentage.text = macros.proteinPercentage().spannablePercentText(root.context.getString(R.string.bullet))

                        fatAssignedValue.text = macros.fat.roundToInt().format()
                        fatPercentage.text = macros.fatPercentage().spannablePercentText(root.context.getString(R.string.bullet))

                        carbsAssignedValue.text = macros.carbs.roundToInt().format()
                        carbsPercentage.text = macros.carbsPercentage().spannablePercentText(root.context.getString(R.string.bullet))
                    }
                }
            }

            // The listener is set outside the null checks, so the info icon responds even when no
            // macros are shown.
            viewBinding.ivCaloriesInfo.setOnClickListener {
                calorieInfoClick.invoke()
            }

        }
    }
}
