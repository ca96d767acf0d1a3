package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener

/** A target field per tracked measurement. */
class MeasurementTargetAdapter(cells: List<Cell>, listener: CellClickListener) : ListDelegationAdapter<List<Cell>>() {

    interface CellClickListener {
        fun onGetMeasurementTargetListResponse(list: List<Cell>)
        fun onItemClick(selectedText: String, cell: Cell, position: Int)
    }

    init {
        delegatesManager.addDelegate(CellFormInputDelegate(object : FormCellListener {
            override fun onItemClick(selectedText: String, cell: Cell, position: Int) =
                listener.onItemClick(selectedText, cell, position)

            override fun onTextChange(changedText: String, cell: Cell) {}

            override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}

            override fun onImageClicked(cell: Cell) {}
        }))
        items = cells
    }
}
