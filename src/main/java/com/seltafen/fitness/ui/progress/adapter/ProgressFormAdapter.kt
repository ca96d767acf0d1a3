package com.seltafen.fitness.ui.progress.adapter

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.shareHeaderDelegate
import com.seltafen.fitness.ui.databinding.LineSeperatorLayoutBinding
import com.seltafen.fitness.ui.genericCells.UserInputSeparatorCell
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener

/** The measurement form of a check-in or a measurement entry: its heading, a field per measurement, lines between. */
class ProgressFormAdapter(listener: FormCellListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(shareHeaderDelegate())
        delegatesManager.addDelegate(CellFormInputDelegate(listener))
        delegatesManager.addDelegate(
            adapterDelegateLayoutContainer<UserInputSeparatorCell, Cell>(
                R.layout.line_seperator_layout,
                on = { item, _, _ -> item is UserInputSeparatorCell }
            ) {
                val binding = LineSeperatorLayoutBinding.bind(itemView)
                bind {
                    // the last line spans the width, the others are inset like the fields
                    val inset = if (item.lastCell) 0 else context.dipToPixels(15f)
                    (binding.seperator.layoutParams as ViewGroup.MarginLayoutParams).setMargins(inset, 0, inset, 0)
                    binding.seperator.requestLayout()
                }
            }
        )
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
