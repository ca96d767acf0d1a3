/*
 * Shows a list of Cell models in a RecyclerView, handing each item to one of four delegates
 * registered at construction. The listener is split into bound callbacks: back presses reach it
 * through the header image delegate, and option picks through the option delegate.
 */
package com.seltafen.fitness.ui.planpurchase.adapter

import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.delegate.PlanDetailBulletDelegate
import com.seltafen.fitness.modules.purchase.delegate.PlanDetailHeaderDelegate
import com.seltafen.fitness.modules.purchase.delegate.PlanDetailHeaderImageDelegate
import com.seltafen.fitness.modules.purchase.delegate.PlanDetailOptionDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class PlanDetailAdapter(
    interactionListener: PackDetailInteractionListener,
) :
    ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(
            PlanDetailHeaderImageDelegate(
                interactionListener::onBackClicked
            )
        )
            .addDelegate(PlanDetailHeaderDelegate())
            .addDelegate(PlanDetailBulletDelegate())
            .addDelegate(PlanDetailOptionDelegate(interactionListener::onPackOptionSelected))
    }

    /**
     * Replaces the whole list and redraws every row without item animations, so callers must pass
     * the full list each time.
     */
    fun setData(modelList: List<Cell>) {
        setItems(modelList)
        this.notifyDataSetChanged()
    }

    interface PackDetailInteractionListener {
        fun onBackClicked()
        fun onPackOptionSelected(cell: Cell, option: PlanOptionsCell)
    }
}
