package com.seltafen.fitness.ui.genericDelegates

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericCells.UserInputCell

/** What a form screen hears from its rows. */
interface FormCellListener {
    /** The row at [position] holding [selectedText] was tapped. */
    fun onItemClick(selectedText: String, cell: Cell, position: Int)

    /** The user changed the text of [cell] to [changedText]. */
    fun onTextChange(changedText: String, cell: Cell)

    /** The keyboard's next/enter key was pressed in the row at [position]. */
    fun onKeyboardNextClicked(position: Int, cell: UserInputCell)

    /** The row's image button was tapped. */
    fun onImageClicked(cell: Cell)
}
