package com.seltafen.fitness.questionaire

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.repository.data.OptionCell

/** The options of a question as tiles; a tile the user added can be deleted. */
class TileQuestAdapter(onCellClickListner: OnCellClickListner, tileQuestListener: TileQuestListener) :
    ListDelegationAdapter<List<Cell>>() {

    interface TileQuestListener {
        fun onDelete(optionCell: OptionCell)
    }

    init {
        delegatesManager.addDelegate(TileQuestDelegate(onCellClickListner, tileQuestListener))
        items = emptyList()
    }
}
