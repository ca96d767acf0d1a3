package com.seltafen.fitness.intro.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.intro.IntroProgramsItemCell
import com.seltafen.fitness.intro.delegates.IntroProgramItemDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The discovery page's programs, side by side. */
class IntroProgramsAdapter(onIntroProgramsListener: IntroAdapter.OnIntroProgramsListener) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(IntroProgramItemDelegate(onIntroProgramsListener))
    }

    fun setData(programs: List<IntroProgramsItemCell>) {
        items = programs
        notifyDataSetChanged()
    }
}
