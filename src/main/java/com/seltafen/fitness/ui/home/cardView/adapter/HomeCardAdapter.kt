/*
 * Builds the home screen's card list as a ListDelegationAdapter over Cell items, with each card
 * kind rendered by its own delegate registered in init. For each item, the delegates manager asks
 * the delegates in the order they were added which one handles it, so registration order decides
 * overlaps. Click and data-load events from several delegates are forwarded to the one
 * CellListener passed in. setData swaps the whole list and redraws it.
 */
package com.seltafen.fitness.ui.home.cardView.adapter

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.ActivitiesDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.CheckInDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.HomeBannerDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.LiveSessionHomeDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.LogWorkoutDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.NutritionDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnHomeBannerDelegateClickListener
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnWorkoutDelegateClickListener
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.WaterDelegate
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.WorkoutDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class HomeCardAdapter(
    cellListener: CellListener,
    onWorkoutDelegateClickListener: OnWorkoutDelegateClickListener,
    onHomeBannerDelegateClickListener: OnHomeBannerDelegateClickListener? = null
) : ListDelegationAdapter<List<Cell>>() {

    init {
        // Each addDelegate returns the manager, so this chain registers all delegates at
        // construction, before any item is bound.
        delegatesManager
            .addDelegate(HomeBannerDelegate(onHomeBannerDelegateClickListener))
            .addDelegate(WorkoutDelegate(onWorkoutDelegateClickListener))
            .addDelegate(CheckInDelegate())
            .addDelegate(
                NutritionDelegate(
                    exploreMealPlanClick = { cellListener.exploreMealPlanClick() },
                    onGroceryClick = { cellListener.onGroceryClick() },
                    openOnBoardingClick = { cellListener.openOnBoardingClick() },
                    onCellClick = { cellListener.onCellClick(it) }
                )
            )
            .addDelegate(
                WaterDelegate(
                    onCellClick = { cellListener.onCellClick(it) }
                )
            )
            .addDelegate(
                ActivitiesDelegate(
                    onCellClick = { it?.let(cellListener::onCellClick) },
                    onLoadActivityData = {
                        it?.let(cellListener::loadActivityData)
                    }
                )
            )
            .addDelegate(
                LiveSessionHomeDelegate(
                    onCellClick = { cellListener.onCellClick(it) }
                )
            )
            .addDelegate(
                LogWorkoutDelegate(
                    onCellClick = { cellListener.onCellClick(it) }
                )
            )
    }

    /**
     * Signals a full data change, so every visible card is rebound without item animations.
     */
    private fun updateAdapter() {
        notifyDataSetChanged()
    }

    /**
     * Until this is called the adapter has no items. Each call replaces the list reference rather
     * than merging it with the previous one.
     */
    fun setData(modelList: List<Cell>) {
        items = modelList
        updateAdapter()
    }

    /**
     * The lambdas given to the nutrition, water, activities, live session and log workout
     * delegates all call into these methods.
     */
    interface CellListener {
        fun onCellClick(cell: Cell)
        fun exploreMealPlanClick()
        fun onGroceryClick()
        fun openOnBoardingClick()
        fun loadActivityData(cell: Cell)

    }
}
