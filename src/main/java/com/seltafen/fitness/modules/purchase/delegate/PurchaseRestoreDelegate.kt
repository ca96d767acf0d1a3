/*
 * Shows the restore-purchase row in the same delegate-based list: a description line and a restore
 * title taken from the cell. Only the title view reacts to taps, passing the bound cell to the
 * onCellClicked callback given at construction. The delegate claims PurchaseRestoreCell items and
 * hands each one to its holder on bind.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PurchaseRestoreCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPurchaseRestoreBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PurchaseRestoreDelegate(val onCellClicked: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<PurchaseRestoreCell, Cell, PurchaseRestoreDelegate.PurchaseRestoreViewHolder>() {

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean = item is PurchaseRestoreCell

    override fun onCreateViewHolder(parent: ViewGroup): PurchaseRestoreViewHolder {
        // The view is not attached to parent here because the RecyclerView adds it when the holder
        // is used.
        val binding = CellPurchaseRestoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchaseRestoreViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PurchaseRestoreCell,
        holder: PurchaseRestoreViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class PurchaseRestoreViewHolder(binding: CellPurchaseRestoreBinding) :
        AppHolder<CellPurchaseRestoreBinding, PurchaseRestoreCell>(binding) {
        override fun CellPurchaseRestoreBinding.compose(item: PurchaseRestoreCell) {
            tvDescRestorePurchase.text = item.desc

            tvRestorePurchase.text = item.restoreTitle

            // The listener is on the title view rather than the root, and is set again on every
            // bind so that it reports the item currently bound.
            tvRestorePurchase.setOnClickListener {
                onCellClicked(item)
            }
        }
    }
}
