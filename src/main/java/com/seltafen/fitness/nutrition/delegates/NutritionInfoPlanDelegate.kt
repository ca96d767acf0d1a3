/*
 * Binds a NutritionInfoCell into cell_nutrition_info through CardHolder.bind, using the same
 * percentage formulas as NutritionInfoDelegate but simpler display rules. The serving quantity and
 * size each show whenever they are positive, with no grams or trainer checks. Gram amounts always
 * print with a g suffix, even when they are zero. bind marks its holder non-recyclable, and each
 * progress view's tag becomes true after its first animation, so a positive value animates only
 * once per holder.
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
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NutritionInfoPlanDelegate :
    AbsListItemAdapterDelegate<NutritionInfoCell, Cell, NutritionInfoPlanDelegate.CardHolder>() {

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
                // With recycling off, the holder is not handed to other items from the pool, which
                // the one-shot true tags below rely on.
                setIsRecyclable(false)

                // Unlike in NutritionInfoDelegate, servingGroup is not hidden together with the
                // title.
                Visibility(!item.hideTitle, tvTitle, servingContainer)

                // The quantity and bullet show for any positive quantity, even one in grams;
                // bulletTv is set again at the end, and that call decides.
                Visibility(item.servingQty > 0, servingTv, servingNotationTv, bulletTv)

                if (item.servingQty > 0) {
                    servingTv.text = format(item.servingQty, 2)
                    servingNotationTv.text = item.servingQtyUnit
                }

                // The size views are toggled directly here rather than through servingGroup.
                Visibility(item.servingSize > 0, servingSizeTv, sizeNotationTv)

                if (item.servingSize > 0) {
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
                // Same derivation as the other delegate: macrosInPercent wins when non-null;
                // otherwise the grams are multiplied by 9 for fat and by 4 for protein and carbs,
                // then taken as a share of calories. Example: 20 g carbs gives 80.
                val fat = item.macrosInPercent?.fat ?: (item.macros.fat * 9).percentage(item.macros.calories)
                val carbs = item.macrosInPercent?.carbs ?: (item.macros.carbs * 4).percentage(item.macros.calories)

                // Labels are not hidden for zero percentages, so they stay visible whatever the
                // value.
                proteinPercentageTv.text = "${format(protein, 0)} %"
                fatPercentageTv.text = "${format(fat, 0)} %"
                carbsPercentageTv.text = "${format(carbs, 0)} %"

                proteinProgress.maxProgress = 100f
                fatProgress.maxProgress = 100f
                carbsProgress.maxProgress = 100f


                // The bar animates only while its tag is not true and the value is positive. After
                // that, a rebind with a new value leaves the bar where it was. A zero value never
                // sets the tag, so a later positive value still animates.
                if (proteinProgress.tag != true && protein > 0) {
                    proteinProgress.setProgressWithAnimation(0f, 500, protein.toFloat())
                    proteinProgress.tag = true
                }
                if (fatProgress.tag != true && fat > 0) {
                    fatProgress.setProgressWithAnimation(0f, 500, fat.toFloat())
                    fatProgress.tag = true
                }
                if (carbsProgress.tag != true && carbs > 0) {
                    carbsProgress.setProgressWithAnimation(0f, 500, carbs.toFloat())
                    carbsProgress.tag = true

                }

                // Calories are rounded to a whole number through format, localeDouble and format,
                // as in NutritionInfoDelegate.
                caloriesTv.text = format(localeDouble(format(item.macros.calories, 0)))
                // Amounts print as numbers with g even when they are zero; there is no dash
                // placeholder here.
                proteinWtTv.text = format(item.macros.protein, 1)
                proteinWtNotationTv.text = " g"
                fatWtTv.text = format(item.macros.fat, 1)
                fatWtNotationTv.text = " g"
                carbsWtTv.text = format(item.macros.carbs, 1)
                carbsWtNotationTv.text = " g"

                // Final bullet rule: the bullet shows only when both quantity and size are
                // positive, which overrides the earlier toggle.
                Visibility(item.servingSize > 0 && item.servingQty > 0, bulletTv)
                // When requested, the bottom padding is set to dimen_20 pixels; the other sides
                // stay unchanged.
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
