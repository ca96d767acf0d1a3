/*
 * Shows one onboarding question as a slider and saves the chosen number. viewInitialization reads
 * the question position from the arguments, loads that question's ScaleModel through getData, and
 * fills the header, slider range, saved value and end labels from it. The host activity must
 * implement both OnDataSelected and OnDataUpdated, because both are reached through unchecked
 * casts. saveDataToFirestore rounds the slider value, passes it to the view model under the
 * question's id, and then tells the activity to move on.
 */
package com.seltafen.fitness.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentScaleBinding
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataSelected
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataUpdated
import com.seltafen.fitness.modules.profile.onboarding.view.stepAbstractfragments.AbstractScaleFragment
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.support.helper.KeyboardUtil
import kotlin.math.roundToInt

class ScaleFragment : AbstractScaleFragment<FragmentScaleBinding>() {

    /**
     * Null only when the fragment has no arguments bundle; a bundle without the key gives 0.
     */
    private var currentFragmentIndex: Int? = 0
    lateinit var scaleData: OnBoardingViewModel.ScaleModel
    /**
     * Reused for each save and cleared first, so exactly one entry is ever sent.
     */
    private var value = ArrayList<String>()

    companion object {
        fun newInstance(currentFragmentIndex: Int, isSkipping: Boolean = false) =
            ScaleFragment().apply {
                arguments = Bundle().apply {
                    putInt("currentFragmentIndex", currentFragmentIndex)
                    putBoolean("is_skipping", isSkipping)
                }
            }
    }


    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScaleBinding {
        return FragmentScaleBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val ind = arguments?.getInt("currentFragmentIndex", 0)
        currentFragmentIndex = ind
        if (currentFragmentIndex != null) {
            scaleData = getData(ind!!)
        }
        (activity as OnDataSelected).onDataSelected(true)
        setupView()
        finalizeKeyboardState()
    }

    private fun finalizeKeyboardState() {
        val isFromSkipScan = arguments?.getBoolean("is_skipping", false) ?: false
        // Arguments outlive the view, so removing the flag means a later view recreation hides the
        // keyboard again.
        arguments?.remove("is_skipping")

        if (!isFromSkipScan) {
            // Hide the keyboard unless this screen was reached through the skip action
            KeyboardUtil.alwaysHideKeyboard(activity)
        }
    }

    private fun setupView() {
        val binding = _binding ?: return
        binding.tvHeader.text = scaleData.title
        
        // Setup slider range
        binding.slider.valueFrom = 1f
        // The slider spans 1 to step; for example, a step of 7 gives the values 1 through 7.
        binding.slider.valueTo = scaleData.step

        // Set current value
        val savedValue = scaleData.value.toFloatOrNull()
        if (savedValue != null) {
            // Keep the saved value within the slider's range
            binding.slider.value = savedValue.coerceAtMost(binding.slider.valueTo).coerceAtLeast(binding.slider.valueFrom)
        } else {
            binding.slider.value = binding.slider.valueFrom
        }

        binding.labelLeft.text = scaleData.min
        binding.labelRight.text = scaleData.max
    }

    fun saveDataToFirestore() {
        val binding = _binding ?: return
        value.clear()
        // The float is rounded, not truncated; 3.6 is stored as "4" and 3.4 as "3".
        value.add(binding.slider.value.roundToInt().toString())
        val numberOfDaysPerWeek = scaleData.id
        // scaleData.id is the key the value is saved under; the value travels as a one-element
        // list.
        viewModel.saveOnboardingValuesToFirestore(numberOfDaysPerWeek, value)
        // Advances right after the save call returns, without waiting for any result from it.
        startNext()
    }

    private fun startNext() {
        (activity as OnDataUpdated).setOnDataUpdated()
    }
}
