package com.seltafen.fitness.nutrition.adapters

import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.nutrition.delegates.DocumentDelegate
import com.seltafen.fitness.nutrition.delegates.FoodItemDelegate
import com.seltafen.fitness.nutrition.delegates.MealPlanHeaderDelegate
import com.seltafen.fitness.nutrition.delegates.MealPlanTitleDelegate
import com.seltafen.fitness.nutrition.delegates.OrSeparatorDelegate
import com.seltafen.fitness.nutrition.delegates.SupplementItemDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A day's meal plan or supplements: its name, each category with its foods (alternatives split by "or"), documents. */
class MealPlanAdapter(
    onCellActionListener: FoodListAdapter.OnCellActionListener,
    addRemoveMealListener: FoodListAdapter.AddRemoveMealListener,
    interactionListener: MealPlanDetailAdapter.MealPlanDetailInteractionListener,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(MealPlanTitleDelegate())
            .addDelegate(MealPlanHeaderDelegate())
            .addDelegate(FoodItemDelegate(onCellActionListener, addRemoveMealListener, true))
            .addDelegate(OrSeparatorDelegate())
            .addDelegate(SupplementItemDelegate { onCellActionListener.onCellSelected(it) })
            .addDelegate(DocumentDelegate(interactionListener))
        items = emptyList()
    }

    fun update(list: List<Cell>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }
}
