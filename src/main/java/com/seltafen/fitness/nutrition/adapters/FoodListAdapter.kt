package com.seltafen.fitness.nutrition.adapters

import com.seltafen.fitness.nutrition.delegates.FoodItemDelegate
import com.seltafen.fitness.nutrition.delegates.MealPlanHeaderDelegate
import com.seltafen.fitness.nutrition.delegates.OrSeparatorDelegate
import com.seltafen.fitness.nutrition.delegates.SearchButtonDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A list of foods to pick from (with their images when [showImages]), the meal plan's groups, and the search offer. */
class FoodListAdapter(
    onCellActionListener: OnCellActionListener?,
    addRemoveMealListener: AddRemoveMealListener?,
    onSearchListener: OnCellSelectListener,
    showImages: Boolean = false,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(FoodItemDelegate(onCellActionListener, addRemoveMealListener, showImages))
            .addDelegate(SearchButtonDelegate(onSearchListener))
            .addDelegate(MealPlanHeaderDelegate())
            .addDelegate(OrSeparatorDelegate())
        items = emptyList()
    }

    fun update(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }

    /** Told when a food is tapped or long-pressed. */
    interface OnCellActionListener : OnCellSelectListener {
        fun onCellLongPress(cell: Cell)
    }

    /** Told when a food is added to the meal or taken off it. */
    interface AddRemoveMealListener {
        fun onItemAdded(cell: Cell)
        fun onItemRemoved(cell: Cell)
    }
}
