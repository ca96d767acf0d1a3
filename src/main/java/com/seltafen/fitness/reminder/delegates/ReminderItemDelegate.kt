/*
 * Renders one reminder type row: the title, an icon picked by reminder type, and a divider. The
 * delegate matches ReminderTypeCell and inflates ItemReminderTypeBinding. compose fills the views
 * and forwards row taps to the select listener. Both the icon's and the divider's Visibility calls
 * depend on the cell.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.R
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderTypeBinding
import com.seltafen.fitness.modules.reminder.ReminderTypeCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.repository.data.ReminderType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderItemDelegate(val onCellSelectListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<ReminderTypeCell, Cell, ReminderItemDelegate.CardAdapterViewHolder>() {

    /**
     * Only ReminderTypeCell reaches this delegate's bind path.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ReminderTypeCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemReminderTypeBinding.inflate(layoutInflater, parent, false)
        return CardAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: ReminderTypeCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Inner so the click handler inside compose can reach onCellSelectListener.
     */
    inner class CardAdapterViewHolder(binding: ItemReminderTypeBinding) :
        AppHolder<ItemReminderTypeBinding, ReminderTypeCell>(binding) {

        override fun ItemReminderTypeBinding.compose(item: ReminderTypeCell) {
            // Inside with(itemView), tvTitle, ivIcon and divider resolve to the binding because
            // View has no such members. setOnClickListener resolves to itemView.
            with(itemView) {
                tvTitle.setText(item.typeName)
                // The flag passed with ivIcon is false only for CustomReminder.
                Visibility(item.reminderType !is ReminderType.CustomReminder, ivIcon)
                // The flag is false for the cell marked isLast, so that row's divider is the one
                // treated differently.
                Visibility(!item.isLast, divider)
                ivIcon.setImageResource(
                    when (item.reminderType) {
                        ReminderType.Workout -> R.drawable.ic_reminder_workout
                        ReminderType.Nutrition -> R.drawable.ic_reminder_food
                        ReminderType.CheckIn -> R.drawable.ic_reminder_check_in
                        ReminderType.Measurement -> R.drawable.ic_reminder_measurement
                        ReminderType.Water -> R.drawable.ic_reminder_water
                        else -> R.drawable.ic_reminder_workout
                    }
                )

                // Reassigned on every compose so a recycled row reports the cell it now shows.
                setOnClickListener {
                    onCellSelectListener.onCellSelected(item)
                }
            }
        }
    }
}
