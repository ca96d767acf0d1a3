/*
 * Renders one logged food row in the nutrition list. The delegate picks out each FoodItemCell and
 * the holder binds it. For serving-size entries, the primary slot shows the serving size converted
 * to the local unit. For other entries, it shows the logged quantity and serving name, with the
 * converted amount as a bullet-prefixed secondary value. Metric units are shown with one decimal
 * and other unit systems with two. Cells without food fall back to dashes and lose their click
 * handler; cells with food report a tap to the shared listener.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardNutritionMidMealItemBinding
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.repository.components.getUnitSystem
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.components.UnitSystem
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ConsumptionType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * One listener serves every row and receives the tapped cell.
 */
class DayFoodItemDelegate(val onItemClickListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<FoodItemCell, Cell, DayFoodItemDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_nutrition_mid_meal_item, parent, false)
        )

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is FoodItemCell


    override fun onBindViewHolder(
        item: FoodItemCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The holder is inner so that its click handlers can reach the delegate's onItemClickListener.
     */
    inner class CardAdapterViewHolder(
        itemView: View,
        private val binding: CardNutritionMidMealItemBinding = CardNutritionMidMealItemBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: FoodItemCell) = with(binding) {
            // Because holders are reused, this branch explicitly shows the unit and calorie views
            // and hides the secondary pair before deciding what to fill in.
            item.food?.let { food ->
                Visibility(true, tvItemUnit, tvCal)
                Visibility(false, secondaryQty, secondaryUnit)
                tvMeal.text = food.name.trim()
                item.loggedItem?.let { loggedItem ->
                    val primaryIntQty: Double = loggedItem.servingSize.localUnit(food.servingUnit)
                    // The display layout depends on whether selectedType matches the SERVING_SIZE
                    // value.
                    if (loggedItem.selectedType == ConsumptionType.SERVING_SIZE.value) {
                        // A converted amount of zero or less leaves both primary fields as a
                        // single space instead of showing a number.
                        if (primaryIntQty > 0) {
                            if (food.servingUnit.localUnit()
                                    .getUnitSystem() == UnitSystem.METRIC
                            ) {
                                primaryQty.text =
                                    primaryIntQty.format(1).localeDouble().addSeparator()
                            } else {
                                primaryQty.text =
                                    primaryIntQty.format(2).localeDouble().addSeparator()
                            }
                            primaryUnit.text = food.servingUnit.localUnit()
                        } else {
                            primaryQty.text = " "
                            primaryUnit.text = " "
                        }
                    } else {
                        // For non-serving-size types, the primary pair shows the serving label and
                        // the logged quantity with two decimals.
                        primaryUnit.text = loggedItem.serving
                        primaryQty.text = loggedItem.quantity.format(2)

                        val bullet = root.resources.getString(R.string.bullet)
                        if (primaryIntQty > 0) {
                            Visibility(true, secondaryQty, secondaryUnit)
                            if (food.servingUnit.localUnit()
                                    .getUnitSystem() == UnitSystem.METRIC
                            ) {
                                secondaryQty.text =
                                    " " + bullet + " " + primaryIntQty.format(1)
                                        .localeDouble().addSeparator()
                            } else {
                                secondaryQty.text =
                                    " " + bullet + " " + primaryIntQty.format(2)
                                        .localeDouble().addSeparator()
                            }

                            secondaryUnit.text = food.servingUnit.localUnit()
                        }

                        TrainerRepository.getTrainer()?.let {
                            //We need to reset the Visibility as holder is being used in diff. position with same viewHolder
                            if (it.isOneServing) {
                                Visibility(false, secondaryQty, secondaryUnit)
                            }
                        }
                    }

                    //Add calorie value
                    tvCal.text = loggedItem.macro?.calories?.roundToInt()?.format()
                        ?.localeDouble()?.addSeparator()
                }

                // Whether the divider shows is decided per cell, through showDivider.
                Visibility(item.showDivider, separator)
                binding.root.setOnClickListener {
                    onItemClickListener.onCellSelected(item)
                }
            } ?: run {
                // The run block executes only when food is null, because the let block above ends
                // with setOnClickListener and so never yields null.
                tvMeal.text = binding.root.context.getString(R.string.naText)
                primaryQty.text = "--"
                primaryUnit.text = "--"
                secondaryQty.text = "--"
                secondaryUnit.text = "--"
                Visibility(false, tvCal)
                // The listener is cleared so that a recycled row does not keep reporting the cell
                // it showed before.
                binding.root.setOnClickListener(null)
            }
        }
    }

}
