/*
 * Binds SimpleHeaderInfoCell items to header rows that carry an optional info control. The
 * delegate claims only SimpleHeaderInfoCell items, inflates their layout and forwards the cell and
 * the FormCellListener to bind. Unlike the plain header, this row never changes text size or CTA
 * text. A single isInfoEnabled flag governs the info views, and only the tap view reports clicks.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderInfoCell
import com.seltafen.fitness.ui.databinding.ItemSimpleHeaderInfoBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SimpleHeaderInfoDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<SimpleHeaderInfoCell, Cell, SimpleHeaderInfoDelegate.SimpleHeaderViewHolder>() {

    class SimpleHeaderViewHolder(val binding: ItemSimpleHeaderInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SimpleHeaderInfoCell, clickListener: FormCellListener?) {

            binding.run {
                // A null or empty title or subtitle is passed to Visibility as false, so that
                // part's view does not get the shown state.
                Visibility(!item.title.isNullOrEmpty(), tvHeaderTitle)

                Visibility(!item.subTitle.isNullOrEmpty(), tvHeaderSubTitle)

                Visibility(item.showSeparator, separatorView)
                // One flag drives both tvHeaderCTA and tvHeaderTap, so the info label and its tap
                // area always share a visibility state.
                Visibility(item.isInfoEnabled, tvHeaderCTA, tvHeaderTap)

                // Texts are rewritten on every bind, which clears stale text left in a recycled
                // holder.
                tvHeaderTitle.text = item.title
                tvHeaderSubTitle.text = item.subTitle

                // item.color must be a color resource id, since it is resolved through
                // Resources.getColor.
                parentLayout.setBackgroundColor(
                    binding.root.resources.getColor(
                        item.color
                    )
                )

                // Only tvHeaderTap gets a click listener. The listener is reset each bind to
                // capture the current item, and a null key is sent as "".
                tvHeaderTap.setSafeOnClickListener {
                    clickListener?.onItemClick(item.key ?: "", item, adapterPosition)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleHeaderViewHolder {
        // The row is inflated unattached, because RecyclerView adds it to the parent.
        val binding = ItemSimpleHeaderInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimpleHeaderViewHolder(binding)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SimpleHeaderInfoCell
    }

    /**
     * Payloads are not examined, so every update does a full bind.
     */
    override fun onBindViewHolder(
        item: SimpleHeaderInfoCell,
        holder: SimpleHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item, clickListener)
    }
}
