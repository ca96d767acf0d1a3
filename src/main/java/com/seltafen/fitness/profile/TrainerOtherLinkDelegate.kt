/*
 * Lists TrainerOtherLinkCell items as tappable rows, each with a name and a bottom line view. Each
 * holder sets the name and passes the bottom line to Visibility with a flag that is false only for
 * the last item. Taps are forwarded to the OnLinkClickListener given to the delegate. The holder
 * is inner so its click handler can reach that listener.
 */
package com.seltafen.fitness.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.OnLinkClickListener
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemTrainerOtherLinkBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerOtherLinkDelegate( val onLinkClickListener: OnLinkClickListener):
    AbsListItemAdapterDelegate<TrainerOtherLinkCell, Cell, TrainerOtherLinkDelegate.TrainerOtherLinkViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerOtherLinkCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrainerOtherLinkViewHolder {

        return TrainerOtherLinkViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trainer_other_link, parent,false)
        )
    }

    override fun onBindViewHolder(
        item: TrainerOtherLinkCell, holder: TrainerOtherLinkViewHolder, payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class TrainerOtherLinkViewHolder(itemView: View,
        private val itemTrainerOtherLinkBinding: ItemTrainerOtherLinkBinding =
            ItemTrainerOtherLinkBinding.bind(itemView)
    ): RecyclerView.ViewHolder(itemView) {

        fun bind(item: TrainerOtherLinkCell) {
            itemTrainerOtherLinkBinding.tvOtherLinkName.text = item.name
            // The flag is the inverse of isLastItem, so only the last row gets false for its
            // bottom line.
            Visibility(!item.isLastItem, itemTrainerOtherLinkBinding.bottomLine)
            itemView.setOnClickListener {
                // A null link makes the tap do nothing; otherwise the non-null link is passed as
                // this to onLinkClicked.
                item.link?.apply { onLinkClickListener.onLinkClicked(this)}
            }
        }

    }

}
