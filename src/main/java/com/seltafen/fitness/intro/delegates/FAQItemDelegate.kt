/*
 * Renders FAQ question-and-answer rows in a RecyclerView built from adapter delegates.
 * isForViewType claims only FAQItemCell items, and onCreateViewHolder inflates item_faq.
 * onBindViewHolder passes the cell to the holder's bind, where the cell's expanded flag drives the
 * answer view and the minimize/maximize icon. Taps are reported to the injected listener.
 */
package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemFaqBinding
import com.seltafen.fitness.intro.FAQItemCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FAQItemDelegate(val onCellClickListener: OnCellClickListner) :
    AbsListItemAdapterDelegate<FAQItemCell, Cell, FAQItemDelegate.FAQItemViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is FAQItemCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): FAQItemViewHolder {
        return FAQItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: FAQItemCell,
        holder: FAQItemViewHolder,
        payloads: MutableList<Any>
    ) {
      // Payloads are ignored, so every bind redraws the whole row.
      holder.bind(item)
    }

    /**
     * The holder is inner so its click handler can reach the delegate's onCellClickListener. The
     * binding is created once per holder from the inflated view and reused on every rebind.
     */
    inner class FAQItemViewHolder(
        itemView: View,
        private val binding: ItemFaqBinding = ItemFaqBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: FAQItemCell) {
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer
            Visibility(item.isExpanded, binding.tvAnswer)
            // Expanded rows show ic_minimize and collapsed rows show ic_maximize.
            if (item.isExpanded)
                binding.ivMinMax.setImageResource(R.drawable.ic_minimize)
            else
                binding.ivMinMax.setImageResource(R.drawable.ic_maximize)
            // The whole row is the tap target. The listener is reassigned on each bind, so it
            // always sends the cell currently shown.
            binding.root.setOnClickListener {
                onCellClickListener.onCellClick(item)
            }

        }

    }


}
