/*
 * Shows a ListDescCell as one line of text that joins the strings of its ListDescModel with
 * commas. isForViewType routes ListDescCell items here, onCreateViewHolder inflates
 * cell_list_desc, and onBindViewHolder unwraps listDescModel before handing it to the holder.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.support.model.layoutModels.ListDescModel
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.ListDescCell
import com.seltafen.fitness.ui.databinding.CellListDescBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ListDescDelegate : AbsListItemAdapterDelegate<ListDescCell, Cell,
        ListDescDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ListDescCell
    }

    public class CardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ListDescModel) {
            val binding = CellListDescBinding.bind(itemView)
            // The text is built by appending. The first entry replaces whatever tvDesc held, and
            // each later entry is added after a comma and a space, so ["Oats", "Milk", "Honey"]
            // gives "Oats, Milk, Honey". With a null list the loop is skipped and tvDesc is not
            // written.
            if (item.descList != null) {
                for (i in 0 until (item.descList?.size ?: 0)) {
                    if (i == 0) {
                        binding.tvDesc.text = item.descList?.getOrNull(i)
                    } else {
                        binding.tvDesc.text = "${binding.tvDesc.text}, ${item.descList?.getOrNull(i)}"
                    }
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_list_desc, parent,
            false
        )
        return CardAdapterViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        item: ListDescCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        // The holder works on the model alone and never sees the wrapping cell.
        holder.bind(item.listDescModel)
    }


}
