package com.seltafen.fitness.ui.waterdetail.watersettings

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.waterdetail.delegate.AddWaterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of a water form (glass size; a drink's amount and time). */
class WaterSettingAdapter : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(AddWaterDelegate())
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
