/*
 * Shows the downloaded workouts in a list backed by the view model shared with the host activity.
 * viewInitialization builds the RecyclerView and registers observers, and only then calls
 * observeWorkoutDownloads, so the adapter and observers are in place when lists arrive. Each
 * emitted list replaces the adapter contents and switches between the list and an empty-state
 * view. An empty list also finishes the host activity. Tapping a row opens WorkoutDetailActivity
 * for that row's workout.
 */
package com.seltafen.fitness.ui.workout.download

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutDownloadBinding
import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDownloadViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WorkoutDownloadFragment :
    BaseFragment<WorkoutDownloadViewModel, FragmentWorkoutDownloadBinding>(), FragmentNavigation,
    DownloadWorkoutAdapter.DownloadCellClickListener {

    override val viewModel: WorkoutDownloadViewModel by sharedViewModel()
    var mAdapter: DownloadWorkoutAdapter? = null

    companion object {
        /**
         * The arguments bundle is always empty, because the fragment needs no input.
         */
        fun newInstance(): WorkoutDownloadFragment {
            val args = Bundle()
            val fragment = WorkoutDownloadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWorkoutDownloadBinding {
        return FragmentWorkoutDownloadBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
        viewModel.observeWorkoutDownloads()
    }

    private fun setupViewModelObserver() {
        val binding = _binding ?: return
        viewModel.mWorkoutDownloadListLive.observe(viewLifecycleOwner, EventObserver { list ->
            if (list.isEmpty()) activity?.finish()
            // mAdapter stays null if the binding was missing during setup, and then the safe call
            // skips the update.
            mAdapter?.updateItems(list)
            if (list.isEmpty()) {
                // For an empty list, the RecyclerView is hidden and the shared empty layout is
                // filled with the no-downloads icon and texts.
                Visibility(false, binding.rvDownload)
                Visibility(true, binding.includeEmpty.root)
                binding.includeEmpty.ivError.setImageResource(R.drawable.ic_no_results)
                binding.includeEmpty.tvTitle.text =
                    getString(com.seltafen.fitness.ui.R.string.downloadSettingsNoDataTitle)
                binding.includeEmpty.tvSubtitle.text =
                    getString(com.seltafen.fitness.ui.R.string.downloadSettingsNoDataDesc)
            } else {
                Visibility(true, binding.rvDownload)
                Visibility(false, binding.includeEmpty.root)
            }

        })

        // Registering an observer keeps this LiveData active for the view's lifecycle, even though
        // downloadObserver ignores every value it gets.
        viewModel.mDownloadMediator.observe(viewLifecycleOwner, downloadObserver)

    }

    // Observes the download mediator without updating the UI
    val downloadObserver = Observer<MutableList<Cell>> {

    }

    private fun setupView() {
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        val binding = _binding ?: return
        // Rows are stacked vertically with a divider between them, and the fragment itself is the
        // adapter's click listener.
        binding.rvDownload.layoutManager = LinearLayoutManager(binding.rvDownload.context)
        binding.rvDownload.addItemDecoration(
            DividerItemDecoration(binding.rvDownload.context, DividerItemDecoration.VERTICAL)
        )
        mAdapter = DownloadWorkoutAdapter(this@WorkoutDownloadFragment)
        binding.rvDownload.adapter = mAdapter
    }


    private fun setupListener() {

    }

    override fun onItemClick(cell: DownloadWorkoutCell) {
        // The whole workout goes under "workoutData", and its id and type also go under their own
        // keys. The selected date is today as eight digits: year, month, day.
        val i = Intent(requireActivity(), WorkoutDetailActivity::class.java)
        i.putExtra("workoutData", cell.workout as Parcelable)
        i.putExtra("selectedDate", DateHelper.getCurrentDate("yyyyMMdd"))
        i.putExtra("workoutId", cell.workout.id)
        i.putExtra("workout_type", cell.workout.type)
        startActivity(i)
        // The slide transition is set right after startActivity so that it applies to this launch.
        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    override fun statusBarColor(): Int {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.title_view_background
    }

}
