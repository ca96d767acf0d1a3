/*
 * Binds a DetailDescriptionCell's text into its row and spaces the text view with margins that
 * depend on the row's adapter position and the cell's allowTopMargin flag. It is written as a
 * function over the payload list, which the body never reads, so each call rebinds the text and
 * all four margins.
 */
package com.seltafen.fitness.explore.delegate

import androidx.constraintlayout.widget.ConstraintLayout
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailDescriptionBinding
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class DetailDescriptionDelegateDetailDescriptionDelegateClosure2x1(
    val binding: ItemScheduleDetailDescriptionBinding,
    val holder: AdapterDelegateLayoutContainerViewHolder<DetailDescriptionCell>
) :
    (List<Any?>) -> Unit {
    override fun invoke(payload: List<Any?>) {
        // A null text stays null through the safe call; otherwise leading and trailing whitespace
        // is dropped before display.
        binding.tvText.text = holder.item.text?.trim()

        // All four sizes are read from resources as whole pixels on each call.
        val padding15 =
            holder.context.resources.getDimensionPixelSize(R.dimen.dimen_15)
        val padding10 =
            holder.context.resources.getDimensionPixelSize(R.dimen.dimen_10)
        val padding5 =
            holder.context.resources.getDimensionPixelSize(R.dimen.dimen_5)
        val padding20 =
            holder.context.resources.getDimensionPixelSize(R.dimen.dimen_20)

        // Get the layout params
        val layoutParams = binding.tvText.layoutParams as ConstraintLayout.LayoutParams
        // Determine the top margin
        val topMargin = if (holder.adapterPosition == 0) {
            padding10
        } else {
            // The first row gets dimen_10 on top; later rows get dimen_20 when allowTopMargin is
            // true and dimen_5 otherwise. Left, right and bottom are dimen_15 in every case, and
            // the params object is changed in place.
            if (holder.item.allowTopMargin) {
                padding20
            } else {
                padding5
            }
        }
        // Set the margins for left, top, right and bottom
        layoutParams.setMargins(
            padding15,
            topMargin,
            padding15,
            padding15
        )
    }
}
