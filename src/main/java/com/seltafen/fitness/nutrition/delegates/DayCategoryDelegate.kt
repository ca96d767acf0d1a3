/*
 * Renders the header card for one meal category in a list of Cell items. The delegate claims every
 * TitleCell, inflates the title layout, and passes each item to its view holder. The holder fills
 * in the category label, the calorie figures, an empty-group placeholder and an "add" action. The
 * optional callback travels from the delegate's constructor into each holder, so tapping "add"
 * hands the bound TitleCell back to the caller.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardNutritionTitleBinding
import com.seltafen.fitness.nutrition.TitleCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * The callback may be null, in which case tapping "add" does nothing because the holder invokes it
 * with a safe call.
 */
class DayCategoryDelegate(private val onAddButtonClick: ((TitleCell) -> Unit)?) :
    AbsListItemAdapterDelegate<TitleCell, Cell, DayCategoryDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        return CardAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_nutrition_title, parent, false),
            onAddButtonClick
        )
    }

    /**
     * Selection is by type alone; position and the surrounding items play no part.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is TitleCell

    override fun onBindViewHolder(
        item: TitleCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind is a full rebind of the card.
        holder.bind(item)
    }

    class CardAdapterViewHolder(
        itemView: View,
        private val onAddButtonClick: ((TitleCell) -> Unit)? = null,
        private val binding: CardNutritionTitleBinding = CardNutritionTitleBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holders are recycled, so every text, colour, listener and visibility is written again on
         * each bind rather than relying on earlier state.
         */
        fun bind(item: TitleCell) = with(binding) {
            mealTypeText.setText(item.tagValue)
            // When assignedMacros is null, the rounded value passed to the format string is null
            // as well.
            assignedCals.text = "${
                itemView.context.getString(
                    R.string.text_secondaryCals,
                    item.assignedMacros?.roundToInt()?.format()
                )
            } ${binding.root.context.getString(R.string.cals)}"
            consumedCals.text =
                item.consumedMacros?.roundToInt()?.format()
            addText.setTextColor(ConfigUtils.getMealColor())
            addText.setOnClickListener {
                onAddButtonClick?.invoke(item)
            }

            val assignedMacros = item.assignedMacros ?: 0.0
            val consumedMacros = item.consumedMacros ?: 0.0
            Visibility(assignedMacros > 0, assignedCals, consumedCals)
            if (assignedMacros <= 0 && consumedMacros > 0) {
                assignedCals.text = "${item.consumedMacros?.roundToInt()?.format()} ${
                    binding.root.context.getString(
                        R.string.calories_notation
                    )
                }"
                Visibility(true, assignedCals)
            }

            // The "no entries" placeholder appears only when the cell has no group.
            Visibility(item.group == null, noEntriesPlaceholder)

            addText.text = "+ ${binding.root.context.getString(R.string.add)}"
        }
    }

}
