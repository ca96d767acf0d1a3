/*
 * Renders a SupplementItemCell as a food row built from its recipeWrap: thumbnail, localized name,
 * quantity and unit, and a serving-size amount scaled by the supplement quantity. The
 * AdapterDelegates flow selects it through isForViewType, inflates
 * layout_item_suggested_meal_content, and binds each cell through CardAdapterViewHolder.bind. The
 * calorie views and the selector button are passed to Visibility with false. A tap on
 * workoutLayout hands the cell to the optional onCellClick callback.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutItemSuggestedMealContentBinding
import com.seltafen.fitness.nutrition.SupplementItemCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.data.ConsumptionType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onCellClick may be null; in that case the ?.invoke call skips it and taps do nothing.
 */
class SupplementItemDelegate(private val onCellClick: ((Cell) -> Unit)?) :
    AbsListItemAdapterDelegate<SupplementItemCell, Cell, SupplementItemDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_item_suggested_meal_content,
            parent, false
        )
        return CardAdapterViewHolder(view)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SupplementItemCell
    }

    override fun onBindViewHolder(
        item: SupplementItemCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(
        itemView: View,
        private val layoutItemSuggestedMealContentBinding: LayoutItemSuggestedMealContentBinding =
            LayoutItemSuggestedMealContentBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: SupplementItemCell) {
            val binding = layoutItemSuggestedMealContentBinding
            // When recipeWrap is null, none of these views are touched, and only the
            // selector-button line at the end runs.
            item.recipeWrap?.let {
                Visibility(false, binding.ivCartBtn)
                binding.ivCartBtn.setImageResource(R.drawable.arrow_right)
                binding.imageFoodItem.loadImage(
                    it.recipe.thumbnail,
                    PlaceHolderVariant.SMALL,
                    PlaceHolderVariant.LOGO
                )

                // A missing supplement quantity counts as one serving; for example, a null
                // quantity with servingSize 50 yields 50 below.
                val servingCount = item.supplement.quantity ?: 1.0
                val cellNameLocalized = it.recipe.getDisplayNameLocalized()

                // This stays empty unless the primary quantity is shown; in that case it becomes a
                // bullet that prefixes the secondary amount.
                var quantityText: String = ""

                binding.textFoodName.text = cellNameLocalized
                // Serving-size recipes show no primary quantity, so no bullet before the secondary one
                if (
                    it.recipe.getSelectedType()
                        ?.isEmpty() == true || it.recipe.selectedType != ConsumptionType.SERVING_SIZE.value
                ) {
                    binding.textFoodQty.text = servingCount.format()
                    binding.textFoodUnit.text = " ${it.tagValue}"
                    quantityText =
                        " ${binding.root.resources.getString(R.string.bullet)} "
                }

                item.recipeWrap?.recipe?.let { recipe ->
                    if (recipe.servingSize > 0.0) {
                        // The serving size is multiplied by the number of servings before unit
                        // conversion. For example, servingSize 50 and quantity 2 give 100, which
                        // goes to localUnit with servingUnit and then to format(2).
                        binding.secondaryQty.text = quantityText +
                                (recipe.servingSize * servingCount).localUnit(recipe.servingUnit)
                            .format(2)

                        binding.secondaryUnit.text = recipe.servingUnit.localUnit()
                        // The secondary views are passed the result of checking that servingUnit
                        // is non-empty; a zero or negative servingSize takes the else branch
                        // instead.
                        Visibility(recipe.servingUnit.isNotEmpty(), binding.secondaryQty, binding.secondaryUnit)
                    } else {
                        Visibility(false, binding.secondaryQty, binding.secondaryUnit)
                    }
                }



                Visibility(false, binding.textFoodCalories, binding.tvcaloriesText)

                // The listener is set only when recipeWrap exists, and it passes the whole cell to
                // onCellClick.
                binding.workoutLayout.setOnClickListener {
                    onCellClick?.invoke(item)
                }
            }
            Visibility(false, binding.selectorButton)
        }
    }
}
