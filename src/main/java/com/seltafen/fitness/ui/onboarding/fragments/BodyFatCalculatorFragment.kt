package com.seltafen.fitness.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentBodyFatCalculatorBinding
import com.seltafen.fitness.modules.profile.onboarding.cell.HeightSpinnerCell
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnBodyFatCalculated
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.BodyFatCalculatorViewModel
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.showLongToast
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseBottomSheetDialogFragment
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.fitness.ui.onboarding.adapter.BodyFatCalculatorAdapter
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.util.UnitUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.log10
import kotlin.math.roundToInt

/**
 * Works out the body-fat percentage from height, waist, neck (and hip for women) with the U.S. Navy formula,
 * and hands it to the host ([OnBodyFatCalculated]). The measurements are entered in the user's units and
 * prefilled from [newInstance]'s metric values.
 */
class BodyFatCalculatorFragment :
    BaseBottomSheetDialogFragment<BodyFatCalculatorViewModel, FragmentBodyFatCalculatorBinding>(),
    BodyFatCalculatorAdapter.BodyFatCellListener {

    override val viewModel: BodyFatCalculatorViewModel by viewModel()

    private lateinit var adapter: BodyFatCalculatorAdapter
    private val cells = ArrayList<Cell>()

    companion object {
        const val TAG = "BodyFatCalculatorFragment"
        private const val KEY_GENDER = "gender"
        private const val KEY_PREFILLED = "prefilled_data"

        private const val HEIGHT = "Height"
        private const val WAIST = "Waist (at navel)"
        private const val HIP = "Hip (at widest)"
        private const val NECK = "Neck (at narrowest)"

        fun newInstance(gender: String?, prefilledData: HashMap<SUBTYPES, Double?>) =
            BodyFatCalculatorFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_GENDER, gender)
                    putSerializable(KEY_PREFILLED, prefilledData)
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private val prefilledData: HashMap<SUBTYPES, Double>
        get() = HashMap((arguments?.getSerializable(KEY_PREFILLED) as? HashMap<SUBTYPES, Double?>).orEmpty()
            .filterValues { it != null } as Map<SUBTYPES, Double>)

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBodyFatCalculatorBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        adapter = BodyFatCalculatorAdapter(this)
        binding.rvBodyFat.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBodyFat.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel.getFields(arguments?.getString(KEY_GENDER), prefilledData).observe(viewLifecycleOwner) {
            cells.clear()
            cells.addAll(it)
            adapter.setData(cells)
        }
    }

    private fun isFemale(): Boolean {
        val chosen = cells.filterIsInstance<UserInputCellSpinner>().firstOrNull()?.value
            ?: arguments?.getString(KEY_GENDER)
        return chosen.equals("Female", true) || chosen == getString(com.seltafen.fitness.ui.R.string.genderFemale)
    }

    private fun inputCell(key: String) = cells.filterIsInstance<UserInputCell>().firstOrNull { it.key == key }

    override fun onItemClick(value: String, item: Cell, pos: Int) {
        if (item !is UserInputCellSpinner) return
        // The hip is measured for women only
        val hip = inputCell(HIP)
        if (isFemale() && hip == null) {
            val neck = cells.indexOf(inputCell(NECK) ?: return)
            cells.add(neck, viewModel.getHipCell(prefilledData[SUBTYPES.HIPS]?.localUnit("length")))
            adapter.setData(cells)
        } else if (!isFemale() && hip != null) {
            cells.remove(hip)
            adapter.setData(cells)
        }
    }

    /** The metric value of a measurement row, null (and the row marked) when nothing above 0 was entered. */
    private fun metricValue(cell: UserInputCell?): Double? {
        cell ?: return null
        val value = cell.value.orEmpty().localeDouble()
        if (value <= 0.0) {
            cell.showError = true
            return null
        }
        return cell.unitType?.let { UnitUtils.getConvertedValue(value, it) } ?: value
    }

    private fun metricHeight(): Double? {
        val spinner = cells.filterIsInstance<HeightSpinnerCell>().firstOrNull()
            ?: return metricValue(inputCell(HEIGHT))
        val feet = spinner.selectedValue1 + spinner.selectedValue2 / 12.0
        if (feet <= 0.0) {
            spinner.showError = true
            return null
        }
        return UnitUtils.getConvertedValue(feet, UnitUtils.getUnitTypeFromUnitString("height"))
    }

    override fun onButtonClicked() {
        KeyboardUtil.hideKeyboard(activity)
        val female = isFemale()
        val height = metricHeight()
        val waist = metricValue(inputCell(WAIST))
        val neck = metricValue(inputCell(NECK))
        val hip = if (female) metricValue(inputCell(HIP)) else null
        if (height == null || waist == null || neck == null || (female && hip == null)) {
            adapter.notifyDataSetChanged()
            return
        }
        val bodyFat = if (female) {
            495 / (1.29579 - 0.35004 * log10(waist + hip!! - neck) + 0.22100 * log10(height)) - 450
        } else {
            495 / (1.0324 - 0.19077 * log10(waist - neck) + 0.15456 * log10(height)) - 450
        }
        if (!bodyFat.isFinite() || bodyFat <= 0.0 || bodyFat >= 100.0) {
            requireContext().showLongToast(getString(R.string.bodyFatCalculationFailed))
            return
        }
        viewModel.bodyFatDataInPreference(waist, hip, neck)
        val body = hashMapOf(SUBTYPES.HEIGHT to height, SUBTYPES.WAIST to waist, SUBTYPES.NECK to neck)
        hip?.let { body[SUBTYPES.HIPS] = it }
        (activity as? OnBodyFatCalculated)?.onCalculated((bodyFat * 10).roundToInt() / 10.0, body)
        dismiss()
    }
}
