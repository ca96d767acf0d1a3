/*
 * Renders an OrSeparatorCell inside a list of Cell items driven by the AdapterDelegates library.
 * isForViewType claims the cell, onCreateViewHolder inflates the separator layout, and
 * onBindViewHolder passes the cell to HeaderViewHolder.bind. The cell's isOr() chooses between a
 * dashed "or" label and a plain separator view, and the two are toggled opposite to each other.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutItemSuggestedMealSeperatorBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.nutrition.OrSeparatorCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class OrSeparatorDelegate(val addPaddingToSeparator: Boolean = false) :
    AbsListItemAdapterDelegate<OrSeparatorCell, Cell, OrSeparatorDelegate.HeaderViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder {
        // With attachToRoot set to false, the parent supplies the layout params, and attaching the
        // view is left to RecyclerView.
        val createView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_suggested_meal_seperator, parent, false)
        return HeaderViewHolder(createView)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is OrSeparatorCell
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: OrSeparatorCell, holder: HeaderViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class HeaderViewHolder(
        itemView: View,
        private val layoutItemSuggestedMealSeperatorBinding: LayoutItemSuggestedMealSeperatorBinding =
            LayoutItemSuggestedMealSeperatorBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item : OrSeparatorCell): Boolean {
            val binding = layoutItemSuggestedMealSeperatorBinding
            // The label is rebuilt on every bind from keyToString with key orText and
            // R.string.orText, with dashes on both sides.
            binding.holderOR.text = "-- ${binding.root.context.keyToString("orText", R.string.orText)} --"
            binding.holderOR.toggleVisibility(item.isOr())
            // bind returns whatever toggleVisibility returns for the separator view.
            return binding.holderSeparator.toggleVisibility(item.isOr().not())
        }
    }


}
