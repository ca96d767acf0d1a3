/*
 * Renders GraphLogCell items as rows of the cell_stats_log layout, as one delegate in an
 * adapterdelegates list adapter. The adapter calls isForViewType to pick this delegate,
 * onCreateViewHolder inflates the row, and onBindViewHolder hands each item to the holder's bind.
 * bind fills the date, bolds the value's first word, sets the two dividers and connects row taps
 * to the callback given to the constructor.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellStatsLogBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onCellClick receives the tapped GraphLogCell, typed as a Cell.
 */
class StatsLogDelegate(private val onCellClick: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<GraphLogCell, Cell, StatsLogDelegate.StatsLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): StatsLogViewHolder {
        return StatsLogViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_stats_log, parent, false),
            onCellClick
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is GraphLogCell
    }

    override fun onBindViewHolder(
        item: GraphLogCell,
        holderStats: StatsLogViewHolder,
        payloads: MutableList<Any>,
    ) {
        holderStats.bind(item)
    }


    // Makes the first word of the trimmed text bold
    private fun getSpannedString(string: String): SpannableString {
        val formString = SpannableString(string.trim())
        val boldSpan = StyleSpan(Typeface.BOLD)
        // This is the index of the first space after trimming, or -1 if there is none. For
        // example, "72 kg" gives 2, so only "72" is bold, while "72" alone is bold in full and an
        // empty string gets a zero-length span.
        val isSpacePresent = formString.indexOf(" ")
        formString.setSpan(
            boldSpan, 0, if (isSpacePresent == -1) formString.length else isSpacePresent,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return formString
    }

    /**
     * The class is inner so that bind can reach the outer getSpannedString and onCellClick.
     */
    inner class StatsLogViewHolder(
        itemView: View,
        private val onClick: (Cell) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: GraphLogCell) {
            with(CellStatsLogBinding.bind(itemView)) {
                tvDate.text  = item.date
                tvLast.text = getSpannedString(item.value)
                // The two dividers get opposite flags, so the last row is set through dividerFull
                // and every other row through divider.
                Visibility(item.isLast, this.dividerFull)
                Visibility(!item.isLast, this.divider)
                root.setSafeOnClickListener {
                    onCellClick.invoke(item)
                }
            }
        }
    }
}
