package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.waterdetail.WaterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The water settings: the glass size row ([settingList]) of the activity's [WaterViewModel]. */
abstract class AbstractWaterSettingsFragment<VB : ViewBinding> : BaseFragment<WaterViewModel, VB>() {

    override val viewModel: WaterViewModel by sharedViewModel()

    /** The rows the settings show, filled from the user's glass size. */
    val settingList: MutableList<Cell> by lazy { viewModel.glassSettingCells() }
}
