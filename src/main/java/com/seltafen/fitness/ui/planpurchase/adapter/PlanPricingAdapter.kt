/*
 * Shows pricing cells through a single delegate, and a tap reports only the chosen Cell to
 * onPackOptionSelected, unlike the two-argument version in the other listeners. setData swaps in
 * the full list and redraws every row.
 */
package com.seltafen.fitness.ui.planpurchase.adapter

import com.seltafen.fitness.modules.purchase.delegate.PlanDetailPricingDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class PlanPricingAdapter(
    interactionListener: PricingInteractionListener
) :
    ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(PlanDetailPricingDelegate(interactionListener::onPackOptionSelected))
    }

    fun setData(modelList: List<Cell>) {
        setItems(modelList)
        this.notifyDataSetChanged()
    }

    interface PricingInteractionListener {
        fun onPackOptionSelected(cell: Cell)
    }
}
