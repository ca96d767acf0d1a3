/*
 * Renders each WaterHomeListCell as one row of a RecyclerView list of Cell items. isForViewType
 * claims only that cell type, and onCreateViewHolder inflates the row layout and passes the click
 * listener to a new holder. onBindViewHolder hands the item to the holder's bind. bind fills the
 * quantity, time and unit text, hides the separator on the last item and sends taps on the row
 * layout back to the listener.
 */
package com.seltafen.fitness.ui.waterdetail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WaterHomeListCellBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterHomeListCell
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.repository.components.localUnit
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WaterHomeListDelegate(var onclick: OnCellClickListner?) :
    AbsListItemAdapterDelegate<WaterHomeListCell, Cell, WaterHomeListDelegate.WaterDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): WaterDetailsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.water_home_list_cell, parent, false)
        return WaterDetailsViewHolder(view, onclick)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return (item is WaterHomeListCell)
    }

    override fun onBindViewHolder(
        item: WaterHomeListCell,
        holder: WaterDetailsViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The binding parameter defaults to binding the given itemView, so each holder keeps a binding
     * for the one row view it was created with.
     */
    class WaterDetailsViewHolder(
        itemView: View,
        var onClick: OnCellClickListner?,
        private val waterHomeListCellBinding: WaterHomeListCellBinding = WaterHomeListCellBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: WaterHomeListCell) {
            val unit = localUnit("water")
            // primaryValue is converted with localUnit("water"), formatted to one decimal,
            // localized and given separators. A null at any step of the safe-call chain leaves the
            // text null.
            waterHomeListCellBinding.tvWaterQty.text =
                item.waterDetailData.primaryValue?.localUnit("water")
                    ?.format(1)?.localeDouble()?.addSeparator()
            // Only the final row loses its separator, so no divider line follows the end of the
            // list.
            if (item.lastItem) {
                waterHomeListCellBinding.seperator.toggleVisibility(false)
            }
            waterHomeListCellBinding.tvWaterTime.text = item.waterDetailData.secondaryValue
            // A tap passes the whole bound item to onClick. When onClick is null the tap does
            // nothing.
            waterHomeListCellBinding.waterLayout.setOnClickListener {
                onClick?.onCellClick(
                    item
                )
            }
            waterHomeListCellBinding.tvWaterUnit.text = unit
        }
    }
}
