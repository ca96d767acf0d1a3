package com.seltafen.fitness.ui.workout

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.databinding.FragmentWeightRepLogBinding
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.prefs.AppPreference
import com.weigan.loopview.LoopView
import org.koin.android.ext.android.inject

/**
 * The logger of a guided workout: what the user did in the set just done (reps, seconds … and the weight), on
 * wheels or typed (the choice is kept). Saving logs it and moves the workout on; skip moves on with the targets;
 * close goes back to the set.
 */
class WeightRepLogFragment : BaseFragment<LiveWorkoutViewModel, FragmentWeightRepLogBinding>() {

    private val appPreference: AppPreference by inject()

    override val viewModel: LiveWorkoutViewModel by lazy {
        ViewModelProviders.of(requireParentFragment(), LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(LiveWorkoutViewModel::class.java)
    }

    private var cell: ExerciseCell? = null
    private var secondaryType: String? = null

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWeightRepLogBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        binding.root.isClickable = true
        val cell = (viewModel.stateCellsLiveData.value?.getOrNull(requireArguments().getInt(KEY_POSITION)) as? ExerciseCell)
            ?: return close()
        this.cell = cell
        val context = requireContext()
        val meta = cell.exMeta()
        val primary = ExTracker.getExTrackerPrimary(context, meta)
        val secondary = ExTracker.getExTrackerSecondary(context, meta)
        secondaryType = secondary?.type

        binding.exerciseName.text = cell.exWrap()?.exDetail?.nameLocalized
        binding.tvSetText.text = getString(R.string.set)
        binding.tvSetCountPrefix.text = cell.currentSet.toString()
        binding.tvSetCountSuffix.text = if (cell.isAmrap()) "" else "/ ${cell.group.sets()}"
        binding.tvTracker1stNotation.text = primary.unit
        binding.tvTracker1stEtSuffix.text = primary.unit
        binding.tvTracker2ndNotation.text = secondary?.unit
        binding.tvTracker2ndEtSuffix.text = secondary?.unit
        Visibility(false, binding.twoPartEtTracker1st, binding.twoPartEtTracker2nd)
        Visibility(secondary != null, binding.tracker2ndKeyboardContainer, binding.tracker2ndPickerContainer, binding.tvSeparatorSecondary)

        // what was done, else the target of the set
        val set = cell.currentSet - 1
        val done = cell.exerciseLog?.takeIf { it.completed }?.log
        val first = done?.let { primary.getValueFromHistory(it).first } ?: primary.getSingleDisplayValue(set)?.first
        val second = done?.let { secondary?.getValueFromHistory(it)?.first } ?: secondary?.getSingleDisplayValue(set)?.first
        binding.etTracker1st.setViewInputType(InputType.TYPE_CLASS_NUMBER, 4)
        binding.etTracker2nd.setViewInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, 4, 1)
        binding.etTracker1st.setText(first?.toDoubleOrNull()?.toInt()?.toString().orEmpty())
        binding.etTracker2nd.setText(second?.toDoubleOrNull()?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }.orEmpty())
        setUpWheels(binding.lvTracker1stDigit0th, binding.lvTracker1stDigit1st, first?.toDoubleOrNull(), false)
        setUpWheels(binding.lvTracker2ndDigit0th, binding.lvTracker2ndDigit1st, second?.toDoubleOrNull(), secondaryHasDecimals())

        showKeyboardInput(appPreference.getWorkoutLogInputKeyboard())
        binding.openKeyboardIv.setOnClickListener {
            val keyboard = !appPreference.getWorkoutLogInputKeyboard()
            appPreference.setWorkoutLogInputKeyboard(keyboard)
            showKeyboardInput(keyboard)
        }
        binding.ivClose.setOnClickListener { close() }
        binding.skip.setOnClickListener {
            close()
            viewModel.jumpToNext()
        }
    }

    private fun secondaryHasDecimals() = secondaryType == ExerciseType.WEIGHT.value || secondaryType == ExTracker.DISTANCE

    // the whole part on the first wheel (0-999), tenths on the second where the value has them
    private fun setUpWheels(whole: LoopView, tenths: LoopView, value: Double?, decimals: Boolean) {
        whole.setItems((0..999).map { it.toString() })
        whole.setCurrentPosition((Math.round((value ?: 0.0) * 10) / 10).toInt().coerceIn(0, 999))
        tenths.setItems((0..9).map { ".$it" })
        tenths.setCurrentPosition((Math.round((value ?: 0.0) * 10) % 10).toInt().coerceIn(0, 9))
        Visibility(decimals, tenths)
    }

    private fun showKeyboardInput(keyboard: Boolean) {
        val binding = _binding ?: return
        Visibility(keyboard, binding.logKeyboardContainer)
        Visibility(!keyboard, binding.logSpinnerContainer)
    }

    /** Logs the values shown and moves the workout on. */
    fun saveAndJump() {
        val binding = _binding ?: return
        val keyboard = appPreference.getWorkoutLogInputKeyboard()
        val primary = if (keyboard) binding.etTracker1st.text?.toString()?.toDoubleOrNull()
        else binding.lvTracker1stDigit0th.selectedItem.toDouble()
        val secondary = if (secondaryType == null) null else if (keyboard) binding.etTracker2nd.text?.toString()?.toDoubleOrNull()
        else binding.lvTracker2ndDigit0th.selectedItem + if (secondaryHasDecimals()) binding.lvTracker2ndDigit1st.selectedItem / 10.0 else 0.0
        // closed first: the end of the workout puts its summary on the same back stack
        close()
        viewModel.logAndJump(primary, secondary)
    }

    private fun close() {
        parentFragmentManager.popBackStack()
        (parentFragment as? LiveWorkoutFragment)?.onResumeExercise()
    }

    companion object {
        private const val KEY_POSITION = "key_position"

        fun instance(position: Int): WeightRepLogFragment = WeightRepLogFragment().apply {
            arguments = Bundle().apply { putInt(KEY_POSITION, position) }
        }
    }
}
