package com.seltafen.fitness.ui.waterdetail.adapter

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.fitness.ui.waterdetail.delegate.WaterHomeListDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The drinks of the day; a tap on one goes to [onClickListener]. */
class WaterHomeListAdapter(val onClickListener: OnCellClickListner?) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(WaterHomeListDelegate(onClickListener))
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
