/*
 * Shows a bottom sheet that lists manual workout types and reports the chosen one to a listener.
 * onAttach finds that listener on the host activity, the parent fragment or a neighbouring
 * fragment. viewInitialization then builds a sorted list into a RecyclerView. When the adapter
 * reports a tap, the sheet dismisses itself and forwards the id and config.
 */
package com.seltafen.fitness.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentLogWorkoutBinding
import com.seltafen.fitness.ui.cell.layoutCells.LogWorkoutItemCell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseBottomSheetDialogFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.home.adapter.LogWorkoutAdapter
import com.seltafen.fitness.ui.home.cardView.HomeFragment
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteFragment
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.data.config.LogWorkoutConfig

import kotlin.LazyThreadSafetyMode

class LogWorkoutFragment : BaseBottomSheetDialogFragment<BaseViewModel, FragmentLogWorkoutBinding>(),
    LogWorkoutAdapter.LogWorkoutClick, FragmentNavigation {

    /**
     * Contract the listener found in onAttach must implement; it receives the tapped item's id and
     * its config.
     */
    interface LogWorkoutClick {
        fun onItemClick(id: String, workoutConfig: LogWorkoutConfig)
    }

    companion object {
        fun newInstance() = LogWorkoutFragment()
    }

    /**
     * Stays null if onAttach finds no match, in which case a tap only dismisses the sheet.
     */
    private var logWorkoutClick: LogWorkoutClick? = null

    override val viewModel: BaseViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LogWorkoutFragmentSpecialInlinedViewModelDefaultClosure(this, null, null)
    )

    /**
     * The activity is checked first, then the parent fragment; each let returns Unit, so the elvis
     * chain stops at the first match.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this.activity as? LogWorkoutClick)?.let { logWorkoutClick = it }
            ?: (this.parentFragment as? LogWorkoutClick)?.let { logWorkoutClick = it }
            ?: run {
                // Falls back to the entry just before the last in parentFragmentManager. For
                // example, with [HomeFragment, LogWorkoutFragment] the size 2 gives index 0. With
                // fewer than two fragments the index is negative and getOrNull returns null.
                val fragment = parentFragmentManager.fragments.getOrNull(
                    parentFragmentManager.fragments.size - 2
                )
                (fragment as? HomeFragment)?.let { logWorkoutClick = it as LogWorkoutClick }
                    ?: run {
                        (fragment as? WorkoutMarkCompleteFragment)?.let { logWorkoutClick = it as LogWorkoutClick }
                        (fragment as? WorkoutMarkCompleteNFragment)?.let { logWorkoutClick = it as LogWorkoutClick }
                    }
            }
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        isCancelable = true
        setupViewData()
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentLogWorkoutBinding {
        return FragmentLogWorkoutBinding.inflate(inflater, container, false)
    }

    lateinit var rvAdapter: LogWorkoutAdapter

    /**
     * Turns each entry of the manual-workout tag map into a cell keyed by its map key, then orders
     * the cells by config name.
     */
    private fun setupViewData() {
        val list: MutableList<LogWorkoutItemCell> = mutableListOf()
        TagsRepository.getManualWorkoutTagWrap(TAGS.MANUAL_WORKOUTS.value).entries.forEach {
            list.add(LogWorkoutItemCell(it.key, it.value))
        }
        if (list.size > 1) {
            list.sortBy { it.workoutConfig.name }
        }
        // Move the "other" entry to the end of the list
        val index = list.indexOfFirst { it.id == "o-other" }
        // indexOfFirst gives -1 when there is no "o-other" entry, and getOrNull(-1) returns null,
        // so the sorted order is kept.
        val other = list.getOrNull(index)
        if (other != null) {
            list.removeAt(index)
            list.add(other)
        }
        // Runs only while the binding exists; if it is null, rvAdapter stays uninitialised.
        _binding?.run {
            rvAdapter = LogWorkoutAdapter(list, this@LogWorkoutFragment)
            rvLogWorkout.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rvLogWorkout.adapter = rvAdapter
        }
    }

    /**
     * Closes the sheet first, then passes the same id and config on to the listener.
     */
    override fun onItemClick(id: String, workoutConfig: LogWorkoutConfig) {
        dismiss()
        logWorkoutClick?.onItemClick(id, workoutConfig)
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

}
