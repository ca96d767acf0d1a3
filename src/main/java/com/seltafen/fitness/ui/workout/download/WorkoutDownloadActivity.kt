/*
 * Hosts the downloads screen and puts WorkoutDownloadFragment into R.id.container with a cleared
 * back stack, after the header, click handlers and observers are set up. The header's end icon
 * opens a confirmation dialog. Its positive button deletes all downloaded workouts through
 * FileDownloadManagerHelper. The view model's header cell then sets the title text, and whether
 * that icon is enabled and how it is tinted. The fragment gets this same view model through
 * sharedViewModel, so both screens see one instance.
 */
package com.seltafen.fitness.ui.workout.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.seltafen.fitness.databinding.ActivityWorkoutDownloadBinding
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDownloadViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.manager.FileDownloadManagerHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutDownloadActivity :
    BaseScopeActivity<WorkoutDownloadViewModel, ActivityWorkoutDownloadBinding>(),
    FragmentNavigation {

    override val viewModel: WorkoutDownloadViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupListener()
        setupViewModelObserver()
        startWithClearBackStack(this, R.id.container, WorkoutDownloadFragment.newInstance())
    }

    override fun getBindingView(inflater: LayoutInflater): ActivityWorkoutDownloadBinding {
        return ActivityWorkoutDownloadBinding.inflate(inflater)
    }


    private fun setupView() {
        // If the binding is not inflated yet, the header keeps its layout defaults.
        val binding = _binding ?: return

        binding.headerView.ivBack.visibility = View.VISIBLE
        binding.headerView.tvTitle.visibility = View.VISIBLE
        binding.headerView.ivEnd.setImageDrawable(
            resources.getDrawable(R.drawable.ic_clear_downloads))
        Visibility(true, binding.headerView.ivEnd)
    }


    private fun setupListener() {
        val binding = _binding ?: return

        binding.headerView.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Deletion happens only from the dialog's positive button. The negative button's handler
        // is empty.
        binding.headerView.ivEnd.setOnClickListener {
            DialogPopup.builder()
                .setTitle(getString(R.string.downloadAllDeletionTitle))
                .setMessage(getString(R.string.downloadAllDeletionMessage))
                .setPositiveButtonText(getString(R.string.continueButton)) {
                    onWorkoutDeleteConfirmed()
                }
                .setNegativeButtonText(getString(R.string.cancel)) {

                }.build()
                .show(supportFragmentManager, "delete_wo")

        }
    }

    private fun onWorkoutDeleteConfirmed() {
        // If getInstance returns null, the safe call skips deletion and the confirmed tap does
        // nothing.
        FileDownloadManagerHelper.getInstance()?.deleteAllWorkouts()
    }


    private fun setupViewModelObserver() {
        // Without a binding no observer is registered, so header updates from the view model are
        // never shown.
        val binding = _binding ?: return
        viewModel.mWorkoutHeaderCellLive.observe(this, EventObserver { headerCell ->
            binding.headerView.ivEnd.isEnabled = headerCell.isClearEnabled()
            binding.headerView.tvTitle.text = headerCell.headerText

            // The tint follows the same isClearEnabled check: black when clearing is allowed and
            // the separator colour when it is not, so the icon's look matches whether it can be
            // tapped.
            binding.headerView.ivEnd.setColorFilter(ContextCompat.getColor(this,
                if (headerCell.isClearEnabled())
                    com.seltafen.fitness.R.color.black
                else com.seltafen.fitness.R.color.fd_separator))

        })
    }


}
