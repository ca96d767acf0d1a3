/*
 * Shows one stats range as a list of cards. readArguments copies the StatsTabModel from the
 * arguments into the view model. It also cuts a range that is still running so it ends today, and
 * works out its day count. The adapter is then built from the tab type and the view model's
 * statsCells. Workout, nutrition, water and activity cells from the view model replace cards in
 * the adapter, and activity cells are first narrowed to the configured activity types. Card taps
 * open StatsDetailFragment for the same tab model.
 */
package com.seltafen.fitness.ui.progress.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProgressStatsBinding
import com.seltafen.fitness.modules.progress.adapter.StatsCardAdapter
import com.seltafen.fitness.modules.progress.adapter.StatsCardAdapter.CellListener
import com.seltafen.fitness.modules.progress.cell.StatsActivityCell
import com.seltafen.fitness.modules.progress.view.AbstractStatsFragment
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.modules.progress.viewmodel.StatsTabModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import java.util.Calendar

class StatsFragment :
    AbstractStatsFragment<FragmentProgressStatsBinding>(), FragmentNavigation, CellListener {

    /**
     * Null until setupRecyclerView runs, so the safe calls drop any cell update that arrives
     * earlier.
     */
    var mAdapter: StatsCardAdapter? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProgressStatsBinding {
        return FragmentProgressStatsBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters here. readArguments must fill mStatsTabModel before setupView reads its tab
     * type, and the adapter must exist before observers deliver cells.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        readArguments()
        setupView()
        setupViewModelObserver()
    }

    private fun setupViewModelObserver() {
        viewModel.readTargetData()
        viewModel.mWorkoutCell.observe(viewLifecycleOwner, EventObserver {
            mAdapter?.updateCell(it)
        })
        viewModel.mNutritionCell.observe(viewLifecycleOwner, EventObserver {
            mAdapter?.updateCell(it)
        })
        viewModel.mWaterCell.observe(viewLifecycleOwner, EventObserver {
            mAdapter?.updateCell(it)
        })
        // Allowed types come from the user's overrides, then the trainer's app config, then an
        // empty list. A non-null empty override list stops the fallback, and an empty result keeps
        // every activity model.
        viewModel.mActivityCell.observe(viewLifecycleOwner, EventObserver { cell: StatsActivityCell ->
            val statsActivities =
                (UserRepository.getCurrentUser()?.user?.overrides?.activities
                    ?: TrainerRepository.getTrainer()?.trainer?.appConfig?.activities
                    ?: emptyList())
            if (statsActivities.isNotEmpty()) {
                // A model whose type is null, or whose type key is not in the allowed list, is
                // dropped.
                val filterActivityList = cell.activityModels.filter { activity ->
                    activity.type?.key in statsActivities
                }
                // The cell is changed in place before the adapter gets it.
                cell.activityModels = filterActivityList.toMutableList()
            }
            mAdapter?.updateCell(cell)
        })
    }


    private fun setupView() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // If the binding is gone, nothing is built and mAdapter stays null.
        _binding?.let {
            it.rvStats.run {
                this.layoutManager = LinearLayoutManager(it.rvStats.context)
                // The adapter gets the tab's range type, or weekly when no tab model was read.
                this@StatsFragment.mAdapter =
                    StatsCardAdapter(
                        this@StatsFragment,
                        viewModel.mStatsTabModel?.tabType ?: StatsRangeType.STATS_WEEKLY
                    )
                adapter = this@StatsFragment.mAdapter
                // toMutableList hands the adapter a copy, separate from the view model's list.
                this@StatsFragment.mAdapter?.setData(viewModel.statsCells.toMutableList())
            }
        }
    }

    private fun readArguments() {
        arguments?.getParcelable<StatsTabModel?>(TAB_MODEL)?.let {
            val title = it.tabTitle
            var startDate = it.tabStartDate
            var endDate = it.tabEndDate
            // yyyyMMdd strings compare like the numbers they form, so the Int checks below order
            // dates correctly. Any non-numeric value skips the clamp.
            val todaysDate = DateHelper.format("yyyyMMdd", Calendar.getInstance().time)
            // a range that is still running ends today
            if (startDate.toIntOrNull() != null && endDate.toIntOrNull() != null && todaysDate.toIntOrNull() != null
                && startDate.toInt() <= todaysDate.toInt() && endDate.toInt() >= todaysDate.toInt()
            ) {
                endDate = todaysDate
            }
            viewModel.mStatsTabModel = it
            viewModel.mPageTitle = title
            viewModel.mStartDate = startDate
            viewModel.mEndDate = endDate

            // A range that starts and ends on the same day has a difference of 0, which gives a
            // duration of 1.
            viewModel.mDuration = DateHelper.getDaysDifference(endDate, startDate, "yyyyMMdd") + 1 // both start and end days count
            if (viewModel.mDuration < 0) {
                throw IllegalArgumentException("end date should be after start date")
            }
        }
    }

    /**
     * Does nothing when no tab model was read.
     */
    override fun onCellClick(cell: Cell) {
        viewModel.mStatsTabModel?.let {
            startFragment(
                requireActivity() as BaseActivity<*, *>,
                R.id.fl_content,
                StatsDetailFragment.newInstance(it, cell),
                addases = true
            )
        }
    }

    override fun onActivityCellClick(cell: Cell, activityType: ActivityViewType) {
        viewModel.mStatsTabModel?.let {
            // Each activity type maps to a fixed index that is passed along with the cell. Because
            // this when is exhaustive over ActivityViewType, a new type won't compile until it
            // gets an index.
            val index = when (activityType) {
                ActivityViewType.STEPS -> 9
                ActivityViewType.MOVE_MINUTES -> 11
                ActivityViewType.DISTANCE_TRAVELLED -> 12
                ActivityViewType.ENERGY_BURNED -> 13
                ActivityViewType.FLIGHTS_CLIMBED -> 10
            }
            startFragment(
                requireActivity() as BaseActivity<*, *>,
                R.id.fl_content,
                StatsDetailFragment.newInstance(it, cell, index),
                addases = true
            )
        }
    }


    companion object {
        const val TAB_MODEL = "tab_model"

        /**
         * Stored under TAB_MODEL, the key that readArguments reads back.
         */
        fun newInstance(tabModel: StatsTabModel) =
            StatsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TAB_MODEL, tabModel)
                }
            }
    }

}
