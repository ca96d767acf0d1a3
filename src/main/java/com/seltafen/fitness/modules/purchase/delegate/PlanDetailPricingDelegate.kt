/*
 * Renders each plan pricing option as a bordered pill row in a list built with the adapter
 * delegates library, and reports taps on a pill through the onOptionClicked callback supplied at
 * construction. The delegate claims PlanOptionsCell items and inflates one pill layout per holder.
 * On each bind it hands the cell to its holder, which fills four corner labels and sets the pill's
 * margins. The holder also styles the pill by whether the plan is the best value, tinting the tag
 * and border with the trainer's best-value colour.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.bottomLeft
import com.seltafen.fitness.modules.purchase.cell.bottomRight
import com.seltafen.fitness.modules.purchase.cell.topLeft
import com.seltafen.fitness.modules.purchase.cell.topRight
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemPlanPricingOptionPillBinding
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlanDetailPricingDelegate(val onOptionClicked: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<PlanOptionsCell, Cell, PlanDetailPricingDelegate.OptionViewHolder>() {

    // Size of the item list last checked in isForViewType
    var itemCount = 0

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        itemCount = items.count()
        return item is PlanOptionsCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): OptionViewHolder {
        // The view is not attached to parent here because the RecyclerView adds the holder's view
        // itself.
        val binding =
            ItemPlanPricingOptionPillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PlanOptionsCell, holder: OptionViewHolder, payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class OptionViewHolder(binding: ItemPlanPricingOptionPillBinding) :
        AppHolder<ItemPlanPricingOptionPillBinding, PlanOptionsCell>(binding) {
        override fun ItemPlanPricingOptionPillBinding.compose(plan: PlanOptionsCell) {

            tvTopLeft.text = plan.topLeft(root.context)
            tvBottomLeft.text = plan.bottomLeft(root.context)
            tvTopRight.text = plan.topRight(root.context)
            tvBottomRight.text = plan.bottomRight(root.context)

            (pillContainer.layoutParams as ConstraintLayout.LayoutParams).let {
                // Left and right margins are 15dp and the bottom is 5dp. The top is 20dp only when
                // the holder sits at adapter position 0 and 5dp otherwise, so the first pill gets
                // extra space above it.
                it.setMargins(
                    dipToPixels(root.context, 15f),
                    if (absoluteAdapterPosition == 0) {
                        dipToPixels(root.context, 20f)
                    } else {
                        dipToPixels(root.context, 5f)
                    },
                    dipToPixels(root.context, 15f),
                    dipToPixels(root.context, 5f)
                )
            }

            // Update best price pill
            if (plan.isBestValue) {
                // With no trainer or colour the tag falls back to "000000". Stripping any "#" and
                // adding one back makes "FF8800" and "#FF8800" both parse as "#FF8800"; a value
                // that is not a valid colour makes Color.parseColor throw
                // IllegalArgumentException.
                val bestColor = TrainerRepository.trainer?.bestValueColor ?: "000000"
                (bestPriceTV.background as? GradientDrawable)?.setColor(
                    Color.parseColor("#".plus(bestColor.replace("#", "")))
                )
                Visibility(true, bestPriceTV)
                bestPriceTV.text =
                    keyToString(root.context, "bestValueTag", R.string.bestValueTag)
                (pillContainer.background as GradientDrawable).setStroke(
                    3, Color.parseColor("#".plus(bestColor.replace("#", "")))
                )
            } else {
                // Holders are recycled, so this branch must hide the tag and reset the border to
                // black, or a pill that once showed the best value would keep its highlight.
                Visibility(false, bestPriceTV)
                (pillContainer.background as GradientDrawable).setStroke(3, Color.BLACK)
            }

            // The listener is set again on every bind so that it captures the plan currently
            // shown, not one from an earlier bind of this recycled holder.
            root.setOnClickListener {
                onOptionClicked(plan)
            }
        }
    }
}
