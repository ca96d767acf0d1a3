/*
 * Renders a labeled spinner for choosing a reminder interval. The delegate matches
 * ReminderIntervalPickerCell and inflates ItemReminderModePickerBinding. compose fills the spinner
 * from the cell's list and preselects the cell's selectedItem. A pick writes back into the cell
 * and is reported through onCellUpdated.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.seltafen.fitness.R
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderModePickerBinding
import com.seltafen.fitness.modules.reminder.ReminderIntervalPickerCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderIntervalPickerDelegate(val onCellUpdateListener: OnCellUpdateListener) :
    AbsListItemAdapterDelegate<ReminderIntervalPickerCell, Cell, ReminderIntervalPickerDelegate.CardAdapterViewHolder>() {

    /**
     * Selected by runtime type only, so one delegate serves every interval picker cell in the
     * list.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ReminderIntervalPickerCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemReminderModePickerBinding.inflate(layoutInflater, parent, false)
        val holder = CardAdapterViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(
        item: ReminderIntervalPickerCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Inner so the spinner listener can call the delegate's onCellUpdateListener.
     */
    inner class CardAdapterViewHolder(binding: ItemReminderModePickerBinding) :
        AppHolder<ItemReminderModePickerBinding, ReminderIntervalPickerCell>(binding) {

        override fun ItemReminderModePickerBinding.compose(item: ReminderIntervalPickerCell) {
            // Installed before the adapter and selection are set. Because Android spinners report
            // their initial selection, the listener can fire from this bind without any user tap.
            reminderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The cell is changed in place. For list [a, b, c], picking row 2 sets
                    // selectedItem to c.
                    item.selectedItem = item.list[position]
                    // The position passed is the spinner index into item.list, 2 in that example,
                    // not the row's adapter position.
                    onCellUpdateListener.onCellUpdated(position, item)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            tvTitle.setText(item.name)

            // For an empty list, neither the adapter nor the selection is touched.
            if (!item.list.isEmpty()) {
                val spinnerArrayAdapter = ArrayAdapter(
                    root.context, R.layout.item_serving_spinner, item.list
                )
                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                reminderSpinner.adapter = spinnerArrayAdapter
                // indexOf compares by equals. For [a, b, c] with selectedItem b, this selects
                // index 1.
                reminderSpinner.setSelection(item.list.indexOf(item.selectedItem))
            }
        }
    }
}
