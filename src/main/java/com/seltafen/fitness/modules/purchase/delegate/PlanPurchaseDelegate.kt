/*
 * Renders each PlanPurchaseCell in a RecyclerView as a pack card with a title, a description, an
 * image and one price pill. onBindViewHolder sizes and spaces the card from isHorizontal and the
 * cell's fillWidth, then hands the cell to the holder's compose. compose fills the text, wires the
 * click handlers, builds the price pill from the first plan option and loads the image. Taps go
 * back to the caller through onCellClicked for the card and onOptionClicked for the pill.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.cell.bottomLeft
import com.seltafen.fitness.modules.purchase.cell.bottomRight
import com.seltafen.fitness.modules.purchase.cell.topLeft
import com.seltafen.fitness.modules.purchase.cell.topRight
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPackBinding
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * The color parameter holds a hex color without its '#' and falls back to "000000". For example, a
 * trainer bestValueColor of "#FF8800" is stored as "FF8800", and the pill code prefixes '#' again
 * before parsing it.
 */
class PlanPurchaseDelegate(
    val onCellClicked: (Cell) -> Unit,
    val onOptionClicked: (Cell, PlanOptionsCell) -> Unit,
    val isHorizontal: Boolean = false,
    val color: String = TrainerRepository.trainer?.bestValueColor?.replace("#","") ?: "000000"
) :
    AbsListItemAdapterDelegate<PlanPurchaseCell, Cell, PlanPurchaseDelegate.CellFormInputViewHolder>() {

    /**
     * Only CellFormInputViewHolder instances are handled here, and other holder types pass through
     * untouched. The image view is reloaded with the big placeholder so a recycled card does not
     * keep showing the previous pack's image.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is CellFormInputViewHolder -> {
                holder.binding.ivPackImage.loadImagePlaceHolder(
                    "",
                    placeHolder = R.drawable.ic_placeholder_big
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CellFormInputViewHolder {
        val binding = CellPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CellFormInputViewHolder(binding)
    }

    /**
     * This delegate claims every item that is a PlanPurchaseCell, whatever its position in the
     * list.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is PlanPurchaseCell
    }

    override fun onBindViewHolder(
        item: PlanPurchaseCell,
        holder: CellFormInputViewHolder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding
        val margin14 =
            holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_14)
        val margin =
            holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.card_margin_start)
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // A fillWidth of null counts as not filling, since only true selects the else-if branch.
        // On a 1080 px wide screen the card becomes 918 px wide and the image 574 px tall, from
        // 918 / 1.6 rounded.
        if (isHorizontal && item.fillWidth != true) {
            val hPadding = (getScreenWidth() * 0.85).toInt()
            holder.itemView.layoutParams.width = (hPadding)
            binding.ivPackImage.layoutParams.height = (hPadding / 1.6).roundToInt()
            (holder.itemView as CardView).cardElevation = 8f
            params.setMargins(0, margin14, 0, margin14)
        } else if (isHorizontal) {
            if (holder.itemView is CardView) (holder.itemView as CardView).cardElevation = 8f
            params.setMargins(0, margin14, 0, margin14)
        } else {
            // Vertical lists get side margins from card_margin_start, while both horizontal cases
            // set no side margins.
            params.setMargins(margin, margin14, margin, margin14)
        }

        // The same params object is assigned back so the view registers the changed margins.
        holder.itemView.layoutParams = params
        holder.bind(item)
    }

    /**
     * The class is declared inner so the holder can read the delegate's isHorizontal, color and
     * click callbacks.
     */
    inner class CellFormInputViewHolder(val binding: CellPackBinding) :
        AppHolder<CellPackBinding, PlanPurchaseCell>(binding) {
        private fun setupPlanOptions(binding: CellPackBinding, plan: PlanPurchaseCell) {
            with(itemView) {
                // The container is emptied on every bind so that views from an earlier binding of
                // this recycled holder do not stay in it.
                binding.priceContainer.removeAllViews()
                setUpSinglePlanOption(binding, plan)
            }
        }

        private fun setUpSinglePlanOption(binding: CellPackBinding, plan: PlanPurchaseCell) {
            with(itemView) {
                binding.hsPlanPrice.visibility = View.GONE
                binding.includePlanPrice.root.visibility = View.VISIBLE
                // Only the first plan option is shown. With null or empty planOptions, nothing
                // inside the let block runs.
                val planOption = plan.planOptions?.getOrNull(0)

                planOption?.let { option ->
                    binding.includePlanPrice.tvTopLeft.text = option.topLeft(context)
                    binding.includePlanPrice.tvBottomLeft.text = option.bottomLeft(context)
                    binding.includePlanPrice.tvTopRight.text = option.topRight(context)
                    binding.includePlanPrice.tvBottomRight.text = option.bottomRight(context)

                    binding.includePlanPrice.bestPriceTV.visibility = View.GONE

                    val hPadding = resources.getDimensionPixelOffset(R.dimen.dimen_5)
                    val vPadding = resources.getDimensionPixelOffset(R.dimen.dimen_15)
                    (binding.includePlanPrice.pillContainer.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        hPadding,
                        vPadding,
                        hPadding,
                        vPadding
                    )

                    // The pill gets a 3 px stroke in the trainer color only when the pack allows
                    // best-value inference and this option is marked best value. Every other case
                    // gets a 3 px black stroke.
                    if (plan.packWrap.shouldInferBestValue() && option.isBestValue) {
                        (binding.includePlanPrice.pillContainer.background as GradientDrawable).setStroke(
                            3,
                            Color.parseColor("#" + color)
                        )
                    } else
                        (binding.includePlanPrice.pillContainer.background as GradientDrawable).setStroke(
                            3,
                            Color.BLACK
                        )

                    binding.includePlanPrice.root.setOnClickListener {
                        onOptionClicked(plan, option)
                    }
                }
            }

        }


        override fun CellPackBinding.compose(item: PlanPurchaseCell) { val binding = this
            // Each card gets the same transition name, "pack_image".
            ViewCompat.setTransitionName(binding.ivPackImage, "pack_image")
            // In horizontal mode the title is kept to one ellipsized line and the description to
            // exactly four lines, so the cards in a row have the same text height.
            if (isHorizontal) {
                binding.tvTitle.setSingleLine()
                binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
                binding.tvSubTitle.setMinLines(4)
                binding.tvSubTitle.setMaxLines(4)
            }
            binding.tvTitle.text = item.packWrap.pack.titleLocalized
            binding.tvSubTitle.text = item.packWrap.pack.descriptionLocalized
            binding.root.setOnClickListener {
                onCellClicked(item)
            }
            setupPlanOptions(binding, item)
            // The image load is posted to the view's queue, so it runs after this bind returns. A
            // pack without an image keeps the placeholder set in onViewRecycled.
            binding.ivPackImage.post {
                item.packWrap.pack.image?.let {
                    binding.ivPackImage.loadImagePlaceHolder(
                        ViewUtils.optimizedImageUrl(it),
                        placeHolder = R.drawable.ic_placeholder_big
                    )
                }
            }

        }
    }
}
