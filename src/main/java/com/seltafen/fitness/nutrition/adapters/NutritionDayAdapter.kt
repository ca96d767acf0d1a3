package com.seltafen.fitness.nutrition.adapters

import com.seltafen.fitness.nutrition.delegates.AddCategoryDelegate
import com.seltafen.fitness.nutrition.delegates.DayCategoryDelegate
import com.seltafen.fitness.nutrition.delegates.DayFoodItemDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A day's food log: each meal category with the foods logged in it, then the row that adds another category. */
class NutritionDayAdapter(
    onFoodSelectListener: OnCellSelectListener,
    onCategoryAddListener: OnCellSelectListener,
    onAddCategoryListener: OnCellSelectListener,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(DayCategoryDelegate { onCategoryAddListener.onCellSelected(it) })
            .addDelegate(DayFoodItemDelegate(onFoodSelectListener))
            .addDelegate(AddCategoryDelegate(onAddCategoryListener))
        items = emptyList()
    }

    fun update(list: List<Cell>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }
}
