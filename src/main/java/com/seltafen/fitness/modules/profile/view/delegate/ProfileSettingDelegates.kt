package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingNotificationCell
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingUnitSystemCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemProfileNotificationBinding
import com.seltafen.fitness.ui.databinding.ItemProfileSettingBinding

/** A settings row with its current value; tapping it goes to [onClick]. */
class SettingUnitSystemDelegate(private val onClick: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<SettingUnitSystemCell, Cell, SettingUnitSystemDelegate.ViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is SettingUnitSystemCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemProfileSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: SettingUnitSystemCell, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(binding: ItemProfileSettingBinding) : AppHolder<ItemProfileSettingBinding, SettingUnitSystemCell>(binding) {
        override fun ItemProfileSettingBinding.compose(item: SettingUnitSystemCell) {
            tvKey.text = item.key
            tvValue.text = item.value
            root.setOnClickListener { onClick(item) }
        }
    }
}

/** The notification switch; a flip goes to [onChanged] with the new state. */
class SettingNotificationDelegate(private val onChanged: (Boolean) -> Unit) :
    AbsListItemAdapterDelegate<SettingNotificationCell, Cell, SettingNotificationDelegate.ViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is SettingNotificationCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemProfileNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: SettingNotificationCell, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(binding: ItemProfileNotificationBinding) :
        AppHolder<ItemProfileNotificationBinding, SettingNotificationCell>(binding) {
        override fun ItemProfileNotificationBinding.compose(item: SettingNotificationCell) {
            tvTitle.text = item.title
            swNotification.setOnCheckedChangeListener(null)
            swNotification.isChecked = item.enabled
            swNotification.setOnCheckedChangeListener { _, checked ->
                item.enabled = checked
                onChanged(checked)
            }
        }
    }
}
