/*
 * Shows purchase cells and a restore row through two delegates. The purchase delegate gets the
 * listener's cell-click and option callbacks plus the layout flag, and the restore delegate gets
 * onRestoreClick as passed. setData replaces the list and redraws all rows.
 */
package com.seltafen.fitness.ui.planpurchase.adapter

import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.delegate.PlanPurchaseDelegate
import com.seltafen.fitness.modules.purchase.delegate.PurchaseRestoreDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * isHorizontal defaults to false and is read only once, when the purchase delegate is built.
 */
class PlanPurchaseAdapter(
    interactionListener: PackPurchaseInteractionListener,
    val onRestoreClick: (Cell) -> Unit,
    private val isHorizontal: Boolean = false
) : ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(
            PlanPurchaseDelegate(interactionListener::onCellClicked, interactionListener::onPackOptionSelected,
                isHorizontal)
        )
        delegatesManager.addDelegate(PurchaseRestoreDelegate(onRestoreClick))
    }

    fun setData(modelList: List<Cell>) {
        setItems(modelList)
        this.notifyDataSetChanged()
    }

    interface PackPurchaseInteractionListener {
        fun onCellClicked(cell: Cell)
        fun onPackOptionSelected(cell: Cell, option: PlanOptionsCell)
    }
}
