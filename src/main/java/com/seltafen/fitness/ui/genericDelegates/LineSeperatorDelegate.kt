/*
 * Renders LineSeperatorCell items as a divider line. The cell's flags choose 15-pixel left, right
 * or both-side margins. New wrap-content layout params replace the separator's params only when a
 * flag is set.
 */
package com.seltafen.fitness.ui.genericDelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.LineSeperatorCell
import com.seltafen.fitness.ui.databinding.LineSeperatorLayoutBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LineSeperatorDelegate : AbsListItemAdapterDelegate<LineSeperatorCell, Cell, LineSeperatorDelegate.LineSeperatorViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): LineSeperatorViewHolder {
        return LineSeperatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.line_seperator_layout, parent, false))
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is LineSeperatorCell
    }

    override fun onBindViewHolder(item: LineSeperatorCell, holder: LineSeperatorViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class LineSeperatorViewHolder(itemView: View,  val binding: LineSeperatorLayoutBinding = LineSeperatorLayoutBinding.bind(itemView)) :
            RecyclerView.ViewHolder(itemView) {
                fun bind(item:LineSeperatorCell){
                      // One params object goes through all three checks, and setMargins overwrites
                      // all four sides. So marginLeft plus marginRight ends as (0,0,15,0), and any
                      // case with marginBoth ends as (15,0,15,0).
                      val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                      if (item.marginLeft){
                          // These margins are raw pixels and are not converted with toPx.
                          param.setMargins(15, 0,0 ,0)
                          binding.seperator.layoutParams = param
                      }
                    if (item.marginRight){
                        param.setMargins(0, 0,15 ,0)
                        binding.seperator.layoutParams = param
                    }
                    if (item.marginBoth){
                        param.setMargins(15, 0,15 ,0)
                        binding.seperator.layoutParams = param
                    }
                }
    }
}
