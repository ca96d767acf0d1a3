package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.OrderHistoryCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemOrderHistoryBinding

class OrderHistoryDelegate : AbsListItemAdapterDelegate<OrderHistoryCell, Cell, OrderHistoryDelegate.ViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is OrderHistoryCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: OrderHistoryCell, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    class ViewHolder(binding: ItemOrderHistoryBinding) : AppHolder<ItemOrderHistoryBinding, OrderHistoryCell>(binding) {
        override fun ItemOrderHistoryBinding.compose(item: OrderHistoryCell) {
            tvOrderTitle.text = item.title
            tvOrderDate.text = item.date
            tvOrderAmount.text = item.amount
            tvOrderStatus.text = item.status
        }
    }
}
