/*
 * Renders rest entries from a mixed list of Cell items as rows in an adapter-delegates
 * RecyclerView adapter. isForViewType claims only RestCell items, onCreateViewHolder inflates
 * item_ex_picker_rest, and onBindViewHolder passes each item to CellViewHolder.bind. bind fills in
 * the duration text and reads two theme attributes, one for the text colour and one for the focus
 * background. It then routes taps to the onCellClick callback given to the constructor. Every
 * visual property is set again on each bind, so a recycled row carries nothing over from its
 * previous cell.
 */
package com.seltafen.fitness.ui.workout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExPickerRestBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onCellClick receives the exact RestCell bound to the tapped row.
 */
class ExPickerRestDelegate(private val onCellClick: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<RestCell, Cell, ExPickerRestDelegate.CellViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = CellViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_ex_picker_rest,
            parent,
            false
        )
    )

    /**
     * Any other Cell subtype returns false here and is left to the adapter's other delegates.
     */
    override fun isForViewType(item: Cell, items: List<Cell>, position: Int): Boolean {
        return item is RestCell
    }

    override fun onBindViewHolder(
        item: RestCell,
        holder: CellViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates still trigger a full rebind.
        holder.bind(item)
    }

    /**
     * The class is inner so that bind can reach the delegate's onCellClick; the binding defaults
     * to one built from the inflated itemview.
     */
    inner class CellViewHolder(
        itemview: View,
        private val itemExPickerRestBinding: ItemExPickerRestBinding = ItemExPickerRestBinding.bind(
            itemview
        ),
    ) :
        RecyclerView.ViewHolder(itemview) {
        fun bind(cell: RestCell) {
            val duration = consideredDuration(cell)

            itemExPickerRestBinding.tvSetValueText.text = duration.toString().formatMinutesOfExercise()
            // The tag is cleared on every bind so that a reused row never keeps text from another
            // cell.
            itemExPickerRestBinding.tvSetValueTag.text = ""

            // The vertical bar stays only while the cell is not the last in its group.
            Visibility(!cell.lastInGroup, itemExPickerRestBinding.bVerticalBar)
            // The theme's live_wo_text_color is read at index 0, and white is the fallback when
            // the attribute is unset.
            itemExPickerRestBinding.root.context?.obtainStyledAttributes(
                intArrayOf(R.attr.live_wo_text_color)
            )
                ?.let {
                    // The ARGB int is turned into a hex string and parsed back, for example
                    // 0xFF112233 becomes "#ff112233" and then the same int again.
                    val color =
                        "#${
                            Integer.toHexString(
                                it.getColor(
                                    0,
                                    ContextCompat.getColor(itemExPickerRestBinding.root.context, R.color.white)
                                )
                            )
                        }"
                    itemExPickerRestBinding.tvSetValueText.setTextColor(Color.parseColor(color))
                    // The TypedArray is recycled only after the colour has been read from it.
                    it.recycle()
                }
            // Focused rest cells get the themed highlight background
            itemExPickerRestBinding.root.context?.obtainStyledAttributes(
                intArrayOf(R.attr.live_wo_disable_arrow)
            )
                ?.let {
                    val color =
                        "#${
                            Integer.toHexString(
                                it.getColor(
                                    0, ContextCompat.getColor(
                                        itemExPickerRestBinding.root.context!!,
                                        com.seltafen.fitness.ui.R.color.live_workout_ex_highlight_bg
                                    )
                                )
                            )
                        }"
                    // Unfocused rows are set to transparent explicitly, so a reused row loses a
                    // highlight left from an earlier focused cell.
                    itemExPickerRestBinding.root.setBackgroundColor(
                        if (cell.isFocused) Color.parseColor(color) else ContextCompat.getColor(itemExPickerRestBinding.root.context!!, R.color.transparent)
                    )
                    it.recycle()
                }
            // The listener is replaced on each bind, so it captures the current cell rather than
            // one bound earlier.
            itemExPickerRestBinding.root.setOnClickListener {
                onCellClick(cell)
            }
        }
    }
}
