/*
 * Binds a NutritionInfoCell to the cell_nutrition_info layout as a RecyclerView adapter delegate:
 * isForViewType claims the cell, onCreateViewHolder inflates the layout, and onBindViewHolder
 * passes the item to CardHolder.bind, which fills every view. bind builds the serving quantity and
 * size texts, derives protein, fat and carbs percentages, animates three progress views, and
 * writes the gram amounts and calories. It then decides which serving views and bullet stay
 * visible, using the trainer's isOneServing setting from TrainerRepository. Each progress view's
 * tag keeps the last value it was animated to, so rebinding a recycled holder with the same
 * numbers does not replay the animation.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellNutritionInfoBinding
import com.seltafen.fitness.nutrition.NutritionInfoCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.percentage
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NutritionInfoDelegate :
    AbsListItemAdapterDelegate<NutritionInfoCell, Cell, NutritionInfoDelegate.CardHolder>() {

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int): Boolean {
        return item is NutritionInfoCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardHolder {
        return CardHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_nutrition_info,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: NutritionInfoCell,
        holder: CardHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The binding defaults to CellNutritionInfoBinding.bind on itemView, so callers pass only the
     * inflated view.
     */
    class CardHolder(
        itemView: View,
        private val cellNutritionInfoBinding: CellNutritionInfoBinding = CellNutritionInfoBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(
        itemView
    ) {

        fun bind(item: NutritionInfoCell) {
            with(cellNutritionInfoBinding) {

                // This call comes first so that later Visibility calls can show servingGroup
                // again; when hideTitle is true, the title and serving container stay hidden for
                // this bind.
                Visibility(!item.hideTitle, tvTitle, servingContainer, servingGroup)

                // True when the quantity unit is gm or g and a size exists, for example quantity
                // 100 g with servingSize 100; the quantity text is then skipped and the serving
                // block below leaves only the size visible.
                val isServingUnitInGrams =
                    item.servingQtyUnit in listOf("gm", "g") && item.servingSize != 0.0

                if (item.servingQty > 0 && !isServingUnitInGrams) {
                    servingTv.text = format(item.servingQty, 2)
                    servingNotationTv.text = item.servingQtyUnit
                }

                if (item.servingSize > 0) {
                    // The size and its unit label both go through localUnit with the same
                    // servingUnit, so the number and its label match.
                    servingSizeTv.text = format(localUnit(item.servingSize, item.servingUnit), 2)
                    sizeNotationTv.text = localUnit(item.servingUnit)
                }

                /*
                * To determine the percentage for protein:
                * 1. Multiply the protein amount in grams with the 4 because 4 calories in one gram of protein.
                * 2. Then calculate its percentage of the total calories.
                *
                * */

                val protein =
                    item.macrosInPercent?.protein ?: (item.macros.protein * 4).percentage(item.macros.calories)
                // Fat uses 9 per gram, while protein and carbs use 4. A ready-made value from
                // macrosInPercent replaces this calculation whenever it is non-null. Example: 5 g
                // fat gives 45, and its share of item.macros.calories becomes the percentage.
                val fat = item.macrosInPercent?.fat ?: (item.macros.fat * 9).percentage(item.macros.calories)
                val carbs = item.macrosInPercent?.carbs ?: (item.macros.carbs * 4).percentage(item.macros.calories)

                // A percentage of zero or less hides its label, but the text and progress below
                // are still set.
                Visibility(protein > 0, proteinPercentageTv)

                Visibility(fat > 0, fatPercentageTv)

                Visibility(carbs > 0, carbsPercentageTv)


                proteinPercentageTv.text = "${format(protein, 0)} %"
                fatPercentageTv.text = "${format(fat, 0)} %"
                carbsPercentageTv.text = "${format(carbs, 0)} %"

                // Percentages are on a 0 to 100 scale, so a fixed maximum of 100 lets each raw
                // value drive its progress directly.
                proteinProgress.maxProgress = 100f
                fatProgress.maxProgress = 100f
                carbsProgress.maxProgress = 100f


                // The tag holds the last animated value, a boxed Double compared with equals. A
                // new holder has a null tag, so it always animates once, from 0 to the value over
                // 500. A recycled holder animates again only when the value differs.
                if (proteinProgress.tag != protein) {
                    proteinProgress.setProgressWithAnimation(0f, 500, protein.toFloat())
                    proteinProgress.tag = protein
                }
                if (fatProgress.tag != fat) {
                    fatProgress.setProgressWithAnimation(0f, 500, fat.toFloat())
                    fatProgress.tag = fat
                }
                if (carbsProgress.tag != carbs) {
                    carbsProgress.setProgressWithAnimation(0f, 500, carbs.toFloat())
                    carbsProgress.tag = carbs

                }

                // Calories are formatted to zero decimals, read back with localeDouble and
                // formatted again with format's default arguments, so the shown value is rounded
                // to a whole number first.
                caloriesTv.text = format(localeDouble(format(item.macros.calories, 0)))
                // For each macro, an amount of zero or less shows a dash and drops the g suffix.
                proteinWtTv.text = if (item.macros.protein > 0) format(item.macros.protein, 1) else "-"
                proteinWtNotationTv.text = if (item.macros.protein > 0) " g" else ""
                fatWtTv.text = if (item.macros.fat > 0) format(item.macros.fat, 1) else "-"
                fatWtNotationTv.text = if (item.macros.fat > 0) " g" else ""
                carbsWtTv.text = if (item.macros.carbs > 0) format(item.macros.carbs, 1) else "-"
                carbsWtNotationTv.text = if (item.macros.carbs > 0) " g" else ""

                // Trainers with one serving show either the serving quantity or the size, never both
                val isServingConfigured = TrainerRepository.getTrainer()?.isOneServing == true
                // Inside this branch isServingConfigured is true, so each call passing its
                // negation hides views. servingGroup is hidden when the quantity is shown;
                // otherwise servingTv and servingNotationTv are hidden when a size exists.
                // bulletTv is hidden in every case.
                if (isServingConfigured) {
                    Visibility(false, bulletTv)
                    if (item.servingQty > 0 && !isServingUnitInGrams)
                        Visibility(!isServingConfigured, servingGroup)
                    else {
                        if (item.servingSize > 0)
                            Visibility(
                                !isServingConfigured,
                                servingTv,
                                servingNotationTv
                            )
                    }

                } else {
                    // bulletTv is toggled here and again on the next lines, and the later call
                    // wins. The bullet therefore shows only when a size exists and the quantity
                    // unit is not gm or g.
                    Visibility(
                        item.servingQty > 0 && !isServingUnitInGrams,
                        servingTv,
                        servingNotationTv,
                        bulletTv
                    )
                    Visibility(item.servingSize > 0, servingGroup)
                    Visibility(item.servingSize > 0 && !isServingUnitInGrams, bulletTv)
                }

                // Only the bottom padding changes, to the pixel size of dimen_20; the other sides
                // keep their current values.
                if (item.hasBottomPadding) {
                    layoutParent.setPadding(
                        layoutParent.paddingLeft,
                        layoutParent.paddingTop,
                        layoutParent.paddingRight,
                        root.context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                    )
                }
            }
        }
    }
}
