package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.cell.MealFoodInfoCell
import com.seltafen.fitness.explore.delegate.detailDescriptionDelegate
import com.seltafen.fitness.explore.delegate.detailImageBannerDelegate
import com.seltafen.fitness.explore.delegate.detailTitleDelegate
import com.seltafen.fitness.explore.delegate.exploreSpaceDelegate
import com.seltafen.fitness.explore.delegate.mealPlanHeaderDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of a meal plan: banner, title, description, and per meal its header and foods. */
class MealPlanDetailAdapter(listener: MealPlanDetailInteractionListener) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(detailImageBannerDelegate())
            .addDelegate(detailTitleDelegate())
            .addDelegate(detailDescriptionDelegate())
            .addDelegate(mealPlanHeaderDelegate())
            .addDelegate(exploreSpaceDelegate())
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }

    interface MealPlanDetailInteractionListener {
        fun onFoodClicked(cell: MealFoodInfoCell)
        fun onFoodDocumentClick(cell: Cell)
    }
}
