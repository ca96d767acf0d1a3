package com.seltafen.fitness.ui.waterdetail.addwater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAddWaterBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.AddWaterCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterDetailData
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterHomeListCell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.waterdetail.WaterViewModel
import com.seltafen.fitness.ui.waterdetail.watersettings.WaterSettingAdapter
import com.seltafen.fitness.utils.EditTextValidator
import com.seltafen.repository.components.serverUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Logs a drink of the day, or changes the one it was opened with: its amount (local unit) and time. */
class AddWaterFragment : BaseFragment<WaterViewModel, FragmentAddWaterBinding>(), FragmentNavigation {

    override val viewModel: WaterViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddWaterBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val edited = arguments?.takeIf { it.containsKey(ARG_INDEX) }?.let {
            WaterHomeListCell(WaterDetailData(it.getDouble(ARG_VALUE), it.getString(ARG_TIME), it.getInt(ARG_INDEX)), false)
        }
        val adapter = WaterSettingAdapter()
        binding.rvAddWater.layoutManager = LinearLayoutManager(context)
        binding.rvAddWater.adapter = adapter
        adapter.setData(viewModel.addWaterCells(edited))

        binding.headerView.tvTitle.visibility = View.VISIBLE
        binding.headerView.tvTitle.text = getString(R.string.water)
        binding.headerView.ivBack.visibility = View.VISIBLE
        binding.headerView.ivBack.setOnClickListener { activity?.onBackPressed() }

        binding.buttonSave.setOnClickListener {
            if (EditTextValidator.checkEmptyInput(adapter) && EditTextValidator.checkNonZeroValues(adapter)) {
                val cells = adapter.items.orEmpty().filterIsInstance<AddWaterCell>()
                val amount = (cells.first { it.key == WaterViewModel.KEY_AMOUNT }.value as String).toDouble()
                val time = cells.first { it.key == WaterViewModel.KEY_TIME }.value as String
                viewModel.addWater(false, serverUnit(amount, "water"), time, edited?.waterDetailData?.index ?: -1)
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_VALUE = "value"
        private const val ARG_TIME = "time"

        /** The form for the drink of [cell]. */
        fun newInstance(cell: WaterHomeListCell): AddWaterFragment = AddWaterFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_INDEX, cell.waterDetailData.index)
                putDouble(ARG_VALUE, cell.waterDetailData.primaryValue ?: 0.0)
                putString(ARG_TIME, cell.waterDetailData.secondaryValue)
            }
        }
    }
}
