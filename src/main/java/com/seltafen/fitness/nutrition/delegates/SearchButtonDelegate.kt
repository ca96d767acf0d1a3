/*
 * Renders a SearchCell as a tappable row that shows the cell's query through the
 * search_btn_template string and reports taps to the OnCellSelectListener given to the delegate.
 * The adapter picks this delegate through isForViewType and inflates item_search_button once per
 * holder. bind then runs again each time the holder is reused for another SearchCell.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemSearchButtonBinding
import com.seltafen.fitness.nutrition.SearchCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SearchButtonDelegate(val onSearchListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<SearchCell, Cell, SearchButtonDelegate.HeaderViewHolder>()  {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SearchCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder {
        val createView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_button, parent, false)
        return HeaderViewHolder(createView)
    }

    /**
     * Payloads are ignored, so each bind fully rewrites the text and the click listener.
     */
    override fun onBindViewHolder(item: SearchCell, holder: HeaderViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * This is an inner class so that bind can reach the delegate's onSearchListener. The default
     * argument creates the view binding once from itemView.
     */
    inner class HeaderViewHolder(
        itemView: View,
        private val itemSearchButtonBinding: ItemSearchButtonBinding = ItemSearchButtonBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item : SearchCell){
            val binding = itemSearchButtonBinding
            binding.tvSearch.text = binding.root.resources.getString(R.string.search_btn_template, item.query)
            // setOnClickListener replaces the previous listener, so a recycled holder reports the
            // cell it was most recently bound to.
            binding.root.setOnClickListener {
                onSearchListener.onCellSelected(item)
            }
        }
    }


}
