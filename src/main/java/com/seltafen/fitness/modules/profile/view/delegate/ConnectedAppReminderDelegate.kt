/*
 * Shows ConnectedAppReminderCell rows with a switch, using the same delegate pattern of type
 * check, inflate and bind. compose sets the switch from reminderEnabled. Any later change, whether
 * from the switch itself or from a tap on the row, is reported by passing the cell to the
 * callback.
 */
package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.ConnectedAppReminderCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemConnectedAppReminderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ConnectedAppReminderDelegate(private val setOnCellClick: (cell: ConnectedAppReminderCell) -> Unit) :
    AbsListItemAdapterDelegate<ConnectedAppReminderCell, Cell, ConnectedAppReminderDelegate.ConnectedAppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ConnectedAppViewHolder {
        return ConnectedAppViewHolder(
            ItemConnectedAppReminderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), setOnCellClick
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ConnectedAppReminderCell
    }

    override fun onBindViewHolder(
        item: ConnectedAppReminderCell,
        holder: ConnectedAppViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class ConnectedAppViewHolder(
        binding: ItemConnectedAppReminderBinding,
        private val setOnCellClick: (item: ConnectedAppReminderCell) -> Unit
    ) : AppHolder<ItemConnectedAppReminderBinding, ConnectedAppReminderCell>(binding) {
        override fun ItemConnectedAppReminderBinding.compose(
            item: ConnectedAppReminderCell
        ) { val binding = this
            // Clearing the listener first stops the isChecked assignment below from firing the
            // previous item's listener when a recycled row changes state.
            binding.swSwitch.setOnCheckedChangeListener(null)
            binding.swSwitch.isChecked = item.reminderEnabled
            // The new checked value is discarded and the callback gets the bound cell. So with
            // reminderEnabled true, a tap hands over a cell that still reads true while the switch
            // shows off.
            binding.swSwitch.setOnCheckedChangeListener { _, _ ->
                setOnCellClick.invoke(item)
            }
            // Tapping anywhere on the row toggles the switch
            binding.parentLayout.setOnClickListener {
                // performClick on a compound button toggles it, which fires the change listener
                // above.
                binding.swSwitch.performClick()
            }
        }
    }
}
