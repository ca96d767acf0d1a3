/*
 * Adapter delegate for TrainerTnCCell items that shows terms and privacy links. Taps are forwarded
 * to the OnTnCAndPrivacy callback with the displayed title and the matching URL. On each bind it
 * also registers a one-shot global-layout listener. Once the item has a size, that listener grows
 * the item so it reaches the bottom of its RecyclerView, pushing the links down in a short list.
 */
package com.seltafen.fitness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.ItemTncPrivacyBinding
import com.seltafen.fitness.profile.TrainerTnCCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerTnCDelegate(val onTnCAndPrivacy: OnTnCAndPrivacy) : AbsListItemAdapterDelegate<TrainerTnCCell, Cell, TrainerTnCDelegate.TrainerTnCViewHolder>() {

    override fun onBindViewHolder(item: TrainerTnCCell, holder: TrainerTnCViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerTnCCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrainerTnCViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tnc_privacy, parent, false)
        return TrainerTnCViewHolder(view)
    }

    inner class TrainerTnCViewHolder(
        itemView: View,
        private val itemTncPrivacyBinding: ItemTncPrivacyBinding = ItemTncPrivacyBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TrainerTnCCell) {
            // Once measured, stretch the item to fill the remaining height of the RecyclerView
            itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Until the item has been measured, the listener stays registered and waits
                    // for a later layout pass.
                    if (itemView.measuredWidth <= 0 || itemView.measuredHeight <= 0)
                        return
                    // The listener is removed before the height change below, which triggers
                    // another layout, so it does not run again.
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (itemView.parent != null) {
                        val itemTop = itemView.top
                        // This is the space from the item's top to the RecyclerView's bottom. For
                        // example, a parent height of 1000 and a top of 700 give 300. The cast
                        // assumes the parent is a RecyclerView.
                        val itemBottom = (itemView.parent as RecyclerView).height - itemTop
                        // The item never shrinks. With 300 available and a height of 120 it
                        // becomes 300, while a 400-tall item stays 400.
                        val maxHeight = Math.max(itemBottom, itemView.height)

                        // Layout params are only reassigned when the height actually changes,
                        // avoiding a needless relayout.
                        if (itemView.height != maxHeight) {
                            val lp = itemView.layoutParams
                            lp.height = maxHeight
                            itemView.layoutParams = lp
                        }
                    }
                }
            })
            // Null titles fall back to string resources. The chosen title is also what the click
            // listener passes on.
            val termConditionTitle = item.tncTitle ?: itemTncPrivacyBinding.root.context.getString(R.string.termsCondition)
            val privacyTitle = item.privacyTitle ?: itemTncPrivacyBinding.root.context.getString(R.string.privacyPolicy)
            itemTncPrivacyBinding.tvTnCText.text = termConditionTitle
            itemTncPrivacyBinding.tvPrivacy.text = privacyTitle
            itemTncPrivacyBinding.tvTnCText.setOnClickListener { onTnCAndPrivacy.onContentClicked(termConditionTitle, item.tncUrl) }
            itemTncPrivacyBinding.tvPrivacy.setOnClickListener { onTnCAndPrivacy.onContentClicked(privacyTitle, item.privacyUrl) }
        }
    }
}
