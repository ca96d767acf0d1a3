package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.cell.MealFoodInfoCell
import com.seltafen.fitness.explore.delegate.detailDescriptionDelegate
import com.seltafen.fitness.explore.delegate.detailImageBannerDelegate
import com.seltafen.fitness.explore.delegate.detailImageMetaDelegate
import com.seltafen.fitness.explore.delegate.detailTitleDelegate
import com.seltafen.fitness.explore.delegate.exploreSpaceDelegate
import com.seltafen.fitness.explore.delegate.mealPlanHeaderDelegate
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.nutrition.delegates.DocumentDelegate
import com.seltafen.fitness.nutrition.delegates.FoodItemDelegate
import com.seltafen.fitness.nutrition.delegates.OrSeparatorDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The rows of a meal plan: banner, title, calories, description, and per meal its header and its foods
 * (alternatives parted by "or"), tapped through [onCellActionListener]; documents through [listener].
 */
class MealPlanDetailAdapter(
    listener: MealPlanDetailInteractionListener,
    onCellActionListener: FoodListAdapter.OnCellActionListener,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(detailImageBannerDelegate())
            .addDelegate(detailTitleDelegate())
            .addDelegate(detailImageMetaDelegate())
            .addDelegate(detailDescriptionDelegate())
            .addDelegate(mealPlanHeaderDelegate())
            .addDelegate(FoodItemDelegate(onCellActionListener, null, true))
            .addDelegate(OrSeparatorDelegate(true))
            .addDelegate(DocumentDelegate(listener))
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
