/*
 * Renders ListDisplayCell items as a key/value row with an optional bottom border. A full bind
 * sets the key, the value and the border. When a payload arrives, only the value text is replaced
 * from the first payload, and the rest of the row keeps its last full bind.
 */
package com.seltafen.fitness.ui.genericDelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellListDisplayBinding
import com.seltafen.fitness.ui.genericCells.ListDisplayCell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CellListDisplayDelegate :
        AbsListItemAdapterDelegate<ListDisplayCell,
                Cell, CellListDisplayDelegate.ListDisplayViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ListDisplayCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): ListDisplayViewHolder {
        return ListDisplayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_list_display, parent, false))
    }

    override fun onBindViewHolder(item: ListDisplayCell, holder: ListDisplayViewHolder,
                                  payloads: MutableList<Any>) {
        // The first payload must be a CellListDisplayPayload or the cast throws a
        // ClassCastException; any later payloads are ignored.
        if (payloads.isNullOrEmpty().not() && payloads.size > 0) {
            val payload = payloads[0] as CellListDisplayPayload
            holder.binding.tvValue.text = payload.value
        } else {
            holder.bind(item.key, item.value, item.border)
        }

    }

    class ListDisplayViewHolder(itemView: View, val binding: CellListDisplayBinding = CellListDisplayBinding.bind(itemView))
        : RecyclerView.ViewHolder(itemView) {
        fun bind(key:String,value:String, border:Boolean) {
            binding.tvKey.text = key
            binding.tvValue.text = value
            // INVISIBLE keeps the border's space, so rows with and without a border keep the same
            // height.
            if(border) binding.bottomBorder.root.visibility = View.VISIBLE else binding.bottomBorder.root.visibility = View.INVISIBLE
        }
    }
}
