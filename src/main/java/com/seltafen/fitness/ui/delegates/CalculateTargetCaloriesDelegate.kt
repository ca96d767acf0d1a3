/*
 * Renders a CalculateNutritionCell as a RecyclerView row that prompts the user to calculate target
 * calories. The adapter picks this delegate through isForViewType, and onCreateViewHolder inflates
 * the row and hands the click callback to the holder. onBindViewHolder then calls bind, which
 * fills both texts through keyToString and wires the button to that callback.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.home.cell.homeActivity.CalculateNutritionCell
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemCalculateTargetCaloriesBinding
import com.seltafen.fitness.ui.delegates.CalculateTargetCaloriesDelegate.CalculateTargetCaloriesDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The callback is passed on to every holder this delegate creates and is invoked on each button
 * tap.
 */
class CalculateTargetCaloriesDelegate(private val openOnBoardingClick: () -> Unit) :
    AbsListItemAdapterDelegate<CalculateNutritionCell, Cell, CalculateTargetCaloriesDelegateViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is CalculateNutritionCell

    override fun onCreateViewHolder(parent: ViewGroup): CalculateTargetCaloriesDelegateViewHolder {
        return CalculateTargetCaloriesDelegateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_calculate_target_calories, parent, false),
            openOnBoardingClick
        )
    }

    override fun onBindViewHolder(
        item: CalculateNutritionCell,
        holder: CalculateTargetCaloriesDelegateViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cell's contents and the payloads are ignored, so every bind produces the same texts.
        holder.bind()
    }

    class CalculateTargetCaloriesDelegateViewHolder(
        itemView: View,
        private val openOnBoardingClick: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // The generated view binding is bound to the existing row view on each bind instead of
            // being cached in the holder.
            ItemCalculateTargetCaloriesBinding.bind(itemView).apply {
                inCompleteOnBoardingText.text = keyToString(
                    root.context,
                    "targetCalsCompleteProfile",
                    R.string.targetCalsCompleteProfile
                )
                ctaNutrition.text = keyToString(
                    root.context,
                    "calculateTargetCals",
                    R.string.calculateTargetCals
                )
                ctaNutrition.setOnClickListener {
                    openOnBoardingClick()
                }
            }
        }
    }
}
