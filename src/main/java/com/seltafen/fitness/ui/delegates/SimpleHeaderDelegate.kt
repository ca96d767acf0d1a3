/*
 * Binds SimpleHeaderCell items to header rows in a RecyclerView driven by the AdapterDelegates
 * library. The delegate claims any Cell that is a SimpleHeaderCell, inflates the header layout for
 * it, and hands the cell and its FormCellListener to the view holder. The view holder applies the
 * cell's title, subtitle, call-to-action text, separator flag, text size and background color to
 * the row. A tap on the call-to-action view reports the cell back through the listener.
 */
package com.seltafen.fitness.ui.delegates

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderCell
import com.seltafen.fitness.ui.databinding.ItemSimpleHeaderBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SimpleHeaderDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<SimpleHeaderCell, Cell, SimpleHeaderDelegate.SimpleHeaderViewHolder>() {

    class SimpleHeaderViewHolder(val binding: ItemSimpleHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SimpleHeaderCell, clickListener: FormCellListener?) {

            binding.run {
                // Each optional part is passed to Visibility together with whether its text is
                // non-empty, so a null or "" title, subtitle or CTA text gives its view its own
                // state.
                Visibility(!item.title.isNullOrEmpty(), tvHeaderTitle)
                // getDimension already returns pixels, so the unit must be PX; with SP the value
                // would be scaled a second time.
                tvHeaderTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, binding.root.resources.getDimension(item.textSize)
                )

                Visibility(!item.subTitle.isNullOrEmpty(), tvHeaderSubTitle)

                Visibility(!item.ctaText.isNullOrEmpty(), tvHeaderCTA)

                Visibility(item.showSeparator, separatorView)

                // Texts are set even when their views are hidden, so a recycled holder never keeps
                // the previous cell's text.
                tvHeaderTitle.text = item.title
                tvHeaderSubTitle.text = item.subTitle
                tvHeaderCTA.text = item.ctaText

                // item.color is a color resource id, resolved here with the theme-less
                // Resources.getColor.
                parentLayout.setBackgroundColor(
                    binding.root.resources.getColor(
                        item.color
                    )
                )

                // The listener is replaced on every bind, so it captures the current item.
                // adapterPosition is read when the tap happens, and a null key is reported as "".
                tvHeaderCTA.setSafeOnClickListener {
                    clickListener?.onItemClick(item.key ?: "", item, adapterPosition)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleHeaderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemSimpleHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimpleHeaderViewHolder(binding)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SimpleHeaderCell
    }

    /**
     * Payloads are ignored, so a partial change still rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: SimpleHeaderCell,
        holder: SimpleHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item, clickListener)
    }
}
