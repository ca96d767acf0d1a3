/*
 * Shows a recipe's calories, protein, fat and carbs in the horizontal contents card. The delegate
 * claims only NutritionContentsCell items and inflates card_recipe_horizontal_contents. On each
 * bind the holder writes labels and values from item.macros. Labels come from string resources,
 * while values are formatted to one decimal place. No view visibility changes here, so every field
 * is written on each bind.
 */
package com.seltafen.fitness.nutrition.delegates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardRecipeHorizontalContentsBinding
import com.seltafen.fitness.nutrition.NutritionContentsCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NutritionContentDelegate :
    AbsListItemAdapterDelegate<NutritionContentsCell, Cell, NutritionContentDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =

        CardAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_recipe_horizontal_contents, parent, false)
        )

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int) =
        item is NutritionContentsCell

    override fun onBindViewHolder(
        item: NutritionContentsCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    class CardAdapterViewHolder(

        itemView: View,
        private val cardRecipeHorizontalContentsBinding: CardRecipeHorizontalContentsBinding =
            CardRecipeHorizontalContentsBinding.bind(itemView)

    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lint suppression covers the literal unit strings assigned below, which bypass string
         * resources.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: NutritionContentsCell) {

            cardRecipeHorizontalContentsBinding.apply {
                // Titles are read from resources again on every bind through root, using the
                // context of the inflated view.
                tvCalTitle.text = root.resources.getString(R.string.calories)
                // Calories alone pass through localeDouble and the no-argument format after the
                // one-decimal format; the three macros below take only format(1).
                tvCal.text = localeDouble(item.macros.calories.format(1)).format()

                tvProteinTitle.text = root.resources.getString(R.string.protein)
                tvProtein.text = item.macros.protein.format(1)
                // The unit carries its own leading space because the value and unit sit in
                // separate text views.
                tvProteinUnit.text = " g"


                tvFatTitle.text = root.resources.getString(R.string.fat)
                tvFat.text = item.macros.fat.format(1)
                tvFatUnit.text = " g"


                tvCarbsTitle.text = root.resources.getString(R.string.carb)
                tvCarbs.text = item.macros.carbs.format(1)
                tvCarbsUnit.text = " g"

            }

        }


    }
}
