package com.seltafen.fitness.ui.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.databinding.FragmentExPickerBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.workout.exercisedetail.ExerciseDetailSheetFragment
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

/** What the exercise picker's rows ask for besides being picked. */
interface ExPickerItemListener {
    fun onMoreInfoClick(cell: ExerciseCell)
}

/**
 * The list mode of a guided workout: every set and rest in order, the one being done marked; picking a row moves
 * the workout there.
 */
class ExPickerFragment : BaseFragment<LiveWorkoutViewModel, FragmentExPickerBinding>(), ExPickerItemListener {

    private val appPreference: AppPreference by inject()

    override val viewModel: LiveWorkoutViewModel by lazy {
        ViewModelProviders.of(requireParentFragment(), LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(LiveWorkoutViewModel::class.java)
    }

    private lateinit var adapter: ListDelegationAdapter<List<Cell>>

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExPickerBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        val onPick: (Cell) -> Unit = { cell ->
            viewModel.stateCellsLiveData.value?.indexOf(cell)?.takeIf { it >= 0 }?.let { viewModel.jumpTo(it) }
        }
        adapter = PickerAdapter(ExPickerItemDelegate(onPick, this), ExPickerRestDelegate(onPick))
        binding.rvExPicker.layoutManager = LinearLayoutManager(requireContext())
        binding.rvExPicker.adapter = adapter
        viewModel.stateCellsLiveData.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.activeIndexLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            scrollToIndexWithoutAnimation(it)
        }
    }

    fun scrollToIndexWithoutAnimation(index: Int) {
        (_binding?.rvExPicker?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    override fun onMoreInfoClick(cell: ExerciseCell) {
        val path = cell.exWrap()?.remotePath ?: return
        viewModel.requestPause(true)
        ExerciseDetailSheetFragment.instance(path).show(parentFragmentManager, "javaClass")
    }

    private class PickerAdapter(items: ExPickerItemDelegate, rests: ExPickerRestDelegate) : ListDelegationAdapter<List<Cell>>() {
        init {
            delegatesManager.addDelegate(items).addDelegate(rests)
        }
    }

    companion object {
        fun newInstance(): ExPickerFragment = ExPickerFragment()
    }
}
