/*
 * Shows the user's measurement targets in a vertical list and saves them when the save button is
 * pressed. viewInitialization prepares the repository's local copy, binds the header, creates an
 * initially empty adapter and wires the clicks, in that order. The list arrives later through
 * onGetMeasurementTargetListResponse, which fills the adapter and switches between the save button
 * and the empty-state text. On save, the adapter's items go to the view model, and the screen
 * closes only if it accepts them. While attached to a HomeActivity, the bottom navigation is
 * hidden; on detach it is shown again and the local copy is cleared.
 */
package com.seltafen.fitness.ui.userprofile.trackmeasurements

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.databinding.FragmentMeasurementTargetBinding
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractMeasurementTargetFragment
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.adapter.MeasurementTargetAdapter
import com.seltafen.fitness.ui.userprofile.trackMeasurement.TrackMeasurementFragment
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.AnalyticsUtils

class MeasurementTargetFragment :
    AbstractMeasurementTargetFragment<FragmentMeasurementTargetBinding>(), FragmentNavigation,
    MeasurementTargetAdapter.CellClickListener {

    lateinit var backButton: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    lateinit var rvAdapter: MeasurementTargetAdapter

    /**
     * Order matters here: setupViews assigns backButton and setAdapter assigns rvAdapter, both
     * lateinit, before setClickListener reads them in its listeners.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // Paired with clearLocalCopy in onDetach, so the local copy lasts as long as this fragment
        // is attached.
        UserRepository.initLocalCopy()
        setupViews()
        setAdapter()
        setClickListener()
    }

    private fun setupViews() {
        _binding?.let {
            backButton = it.headerLayout.ivBack
            headerText = it.headerLayout.tvTitle
            headerText.text = getString(R.string.measurementsGoalsTitle)
            backButton.visibility = VISIBLE
            headerText.visibility = VISIBLE
        }
    }

    private fun setClickListener() {
        _binding?.let {
            it.btnSave.setOnClickListener {
                (activity as BaseActivity<*, *>?)?.hideKeyboard()
                // onSaveTargetClick decides from the adapter's current items. True logs the update
                // and goes back; false keeps the user on this screen and shows a short toast.
                if (viewModel.onSaveTargetClick(rvAdapter.items)) {
                    AnalyticsUtils.logEvent("me_updated_measurement_targets")
                    activity?.onBackPressed()
                } else {
                    Toast.makeText(
                        activity,
                        com.seltafen.fitness.R.string.atleast_one_target_required,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
            it.tvSetMeasurement.setOnClickListener {
                openTrackMeasurementFragment()
            }
        }
    }

    private fun openTrackMeasurementFragment() {
        AnalyticsUtils.logEvent("me_click_measurements_to_track")
        // Opens the tracking screen in the fl_content container of the host activity, with
        // animation. The unchecked cast requires the host to be a BaseActivity.
        addFragments(
            activity as BaseActivity<*, *>,
            TrackMeasurementFragment.getInstance(),
            com.seltafen.fitness.R.id.fl_content,
            true,
            shouldAddAnimation = true
        )
    }

    companion object {

        fun getInstance(): MeasurementTargetFragment {
            val fragment = MeasurementTargetFragment()
            // Gives the fragment an empty arguments bundle, so arguments is not null even though
            // nothing is stored in it.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMeasurementTargetBinding = FragmentMeasurementTargetBinding.inflate(inflater, container, false)

    private fun setAdapter() {
        _binding?.let {
            // The adapter starts with no items; rows appear only once
            // onGetMeasurementTargetListResponse replaces them.
            rvAdapter = MeasurementTargetAdapter(emptyList(), this@MeasurementTargetFragment)
            it.rvMeasurementTarget.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.rvMeasurementTarget.adapter = rvAdapter
        }
    }

    override fun onGetMeasurementTargetListResponse(list: List<Cell>) {
        _binding?.let {
            rvAdapter.setItems(list)
            rvAdapter.notifyDataSetChanged()
            // An empty list hides save entirely (GONE) and shows the no-measurement text.
            // Otherwise the text becomes INVISIBLE, which keeps its layout space, and save is
            // shown again. The screen_view event is logged on every response, not once per visit.
            if (list.isEmpty()) {
                it.btnSave.visibility = GONE
                it.tvNoMeasurement.visibility = VISIBLE
            } else {
                it.btnSave.visibility = VISIBLE
                it.tvNoMeasurement.visibility = INVISIBLE
            }

            AnalyticsUtils.logEvent(
                "screen_view",
                hashMapOf(Pair("screen_name", "measurement_targets"))
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        UserRepository.clearLocalCopy()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    override fun onItemClick(selectedText: String, cell: Cell, position: Int) {
    }
}
