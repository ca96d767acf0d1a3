/*
 * Shows the price options of a PlanPurchaseCell and reports which option the user taps. When the
 * cell has exactly one option, the included price card is filled from the topLeft, bottomLeft,
 * topRight and bottomRight text helpers, and the horizontal scroller is hidden. Otherwise the
 * scroller is shown and one cell_pack_options row per option is inflated into priceContainer. In
 * both cases a tap calls onOptionClicked with the whole cell and the chosen option.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.cell.bottomLeft
import com.seltafen.fitness.modules.purchase.cell.bottomRight
import com.seltafen.fitness.modules.purchase.cell.topLeft
import com.seltafen.fitness.modules.purchase.cell.topRight
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPackDetailOptionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The callback receives the bound PlanPurchaseCell, typed as Cell, together with the
 * PlanOptionsCell that was tapped.
 */
class PlanDetailOptionDelegate(val onOptionClicked: (Cell, PlanOptionsCell) -> Unit) :
    AbsListItemAdapterDelegate<PlanPurchaseCell, Cell, PlanDetailOptionDelegate.OptionViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is PlanPurchaseCell

    override fun onCreateViewHolder(parent: ViewGroup): OptionViewHolder {
        val binding =
            CellPackDetailOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PlanPurchaseCell,
        holder: OptionViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class OptionViewHolder(binding: CellPackDetailOptionBinding) :
        AppHolder<CellPackDetailOptionBinding, PlanPurchaseCell>(binding) {

        override fun CellPackDetailOptionBinding.compose(plan: PlanPurchaseCell) {
            // The container is emptied on every bind, including the single-option path. This keeps
            // rows from a recycled holder that showed several options from staying in the hidden
            // scroller.
            priceContainer.removeAllViews()
            // When planOptions is null, size is null, the comparison fails and the multi-option
            // branch runs. An empty list also takes that branch, showing the scroller with no
            // rows.
            if (plan.planOptions?.size == 1) {
                hsPlanPrice.visibility = View.GONE
                includePlanPrice.root.visibility = View.VISIBLE
                // planOptions is a var, so it cannot be smart-cast after the size check. It is
                // therefore read again here with safe calls.
                plan.planOptions?.first()?.let { option ->
                    includePlanPrice.tvTopLeft.text =
                        option.topLeft(root.context)
                    includePlanPrice.tvBottomLeft.text =
                        option.bottomLeft(root.context)
                    includePlanPrice.tvTopRight.text =
                        option.topRight(root.context)
                    includePlanPrice.tvBottomRight.text =
                        option.bottomRight(root.context)
                    includePlanPrice.bestPriceTV.visibility = View.GONE
                    includePlanPrice.root.setOnClickListener {
                        onOptionClicked(plan, option)
                    }
                }
            } else {
                // The visibility of both the scroller and the single card is set on every bind.
                // This matters because a recycled holder may have shown the other layout.
                hsPlanPrice.visibility = View.VISIBLE
                includePlanPrice.root.visibility = View.GONE
                plan.planOptions?.forEach { itemCell ->
                    val itemView =
                        LayoutInflater.from(root.context)
                            .inflate(R.layout.cell_pack_options, priceContainer, false)
                    itemView.findViewById<TextView>(R.id.tvPackPriceInfo).text = "NA"
                    itemView.findViewById<TextView>(R.id.tvPackType).text = "NA"
                    // Each row's listener captures its own itemCell. A tap on the second row
                    // therefore reports the second option.
                    itemView.setOnClickListener {
                        onOptionClicked(plan, itemCell)
                    }
                    priceContainer.addView(itemView)
                }
            }
        }
    }
}
