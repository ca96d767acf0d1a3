/*
 * Draws one numbered step from a PointDescCell: its point number, its description and a bottom
 * connector line. Items are routed here by isForViewType, inflated from cell_point_desc and bound
 * through the holder's bind.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.PointDescCell
import com.seltafen.fitness.ui.databinding.CellPointDescBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PointDescDelegate : AbsListItemAdapterDelegate<PointDescCell, Cell,
        PointDescDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is PointDescCell
    }

    public class CardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: PointDescCell) {
            val binding = CellPointDescBinding.bind(itemView)
            // Both branches set the line because holders are reused. The last item hides the line
            // with INVISIBLE, which keeps its layout space, and any other item must make it
            // visible again.
            if(item.lastItem){
                binding.bottomLine.visibility = View.INVISIBLE
            }else{
                binding.bottomLine.visibility = View.VISIBLE
            }
            // pointNumber is shown through toString, so a value of 3 appears as "3".
            binding.tvPointNo.text = item.pointDescModel.pointNumber.toString()
            // A null description becomes empty text, so a reused view drops the previous step's
            // text.
            binding.tvDesc.text = item.pointDescModel.desc ?: ""

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_point_desc, parent,
            false
        )
        return CardAdapterViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        item: PointDescCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


}
