/*
 * Renders a plain description row in the reminder list. The delegate matches
 * ReminderDescriptionCell, inflates ItemReminderDescBinding, and lets the AppHolder subclass write
 * the cell's desc into the title view. No listener is attached to the row.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderDescBinding
import com.seltafen.fitness.modules.reminder.ReminderDescriptionCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderDescDelegate(val onCellUpdateListener: OnCellUpdateListener) :
    AbsListItemAdapterDelegate<ReminderDescriptionCell, Cell, ReminderDescDelegate.CardAdapterViewHolder>() {

    /**
     * Returns true only for ReminderDescriptionCell, which lets the bind path take that type
     * directly.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ReminderDescriptionCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemReminderDescBinding.inflate(layoutInflater, parent, false)
        // The inflated binding is handed to AppHolder, whose bind is what onBindViewHolder calls.
        return CardAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: ReminderDescriptionCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(binding: ItemReminderDescBinding) :
        AppHolder<ItemReminderDescBinding, ReminderDescriptionCell>(binding) {

        /**
         * The receiver is the binding, and the parameter is the cell to show.
         */
        override fun ItemReminderDescBinding.compose(item: ReminderDescriptionCell) {
            with(itemView) {
                // View has no tvTitle member, so inside with(itemView) this name resolves to the
                // binding receiver's view.
                tvTitle.setText(item.desc)
            }
        }
    }
}
