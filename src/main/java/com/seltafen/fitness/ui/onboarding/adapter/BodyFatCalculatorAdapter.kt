package com.seltafen.fitness.ui.onboarding.adapter

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericDelegates.BaseButtonDelegate
import com.seltafen.fitness.ui.genericDelegates.CellFormInputSpinnerDelegate
import com.seltafen.fitness.ui.onboarding.delegate.BodyFatCellInputDelegate
import com.seltafen.fitness.ui.onboarding.delegate.HeightSpinnerDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of the body-fat calculator: gender, height, the measurements and the Calculate button. */
class BodyFatCalculatorAdapter(listener: BodyFatCellListener) : ListDelegationAdapter<List<Cell>>() {

    interface BodyFatCellListener {
        /** A choice was made on the row [item] at [pos] (the gender or the height spinners). */
        fun onItemClick(value: String, item: Cell, pos: Int)

        fun onButtonClicked()
    }

    init {
        delegatesManager
            .addDelegate(BodyFatCellInputDelegate(null))
            .addDelegate(HeightSpinnerDelegate(listener))
            .addDelegate(CellFormInputSpinnerDelegate({ value, cell, pos -> listener.onItemClick(value, cell, pos) }))
            .addDelegate(BaseButtonDelegate(BodyFatCalculatorAdapterClosure2(listener)))
    }

    fun setData(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }
}
