package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.waterdetail.WaterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The water screen of a day: the activity's [WaterViewModel] feeds [setList] and [setAvlMaxWater] once [setValues] runs. */
abstract class AbstractWaterDetailHomeFragment<VB : ViewBinding> : BaseFragment<WaterViewModel, VB>() {

    override val viewModel: WaterViewModel by sharedViewModel()

    /** The drinks of the day. */
    abstract fun setList(list: MutableList<Cell>)

    /** Drunk and target (ml), target null when there is none. */
    abstract fun setAvlMaxWater(avlWater: Double?, maxWater: Double?)

    /** Shows the day's drinks and progress from now on. */
    fun setValues() {
        viewModel.waterCellsLive.observe(viewLifecycleOwner) { setList(it) }
        viewModel.waterProgressLive.observe(viewLifecycleOwner) { setAvlMaxWater(it.first, it.second) }
    }
}
