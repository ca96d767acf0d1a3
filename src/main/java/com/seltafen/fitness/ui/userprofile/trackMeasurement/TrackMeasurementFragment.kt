/*
 * Lets the user drag measurement rows up and down to set their order, then saves that order. Drag
 * moves swap entries directly in the adapter's items list, so the list onSave reads is the
 * on-screen order. onSave asks the view model whether at least one metric is selected. If none is,
 * it shows a toast and stays on screen. Otherwise it refreshes the sorted measurement map from the
 * local user copy and navigates back.
 */
package com.seltafen.fitness.ui.userprofile.trackMeasurement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentTrackMeasurementBinding
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.SaveListener
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractTrackMeasurementFragment
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.userprofile.adapter.TrackMeasurementAdapter
import com.seltafen.repository.core.UserRepository
import java.util.Collections

class TrackMeasurementFragment : AbstractTrackMeasurementFragment<FragmentTrackMeasurementBinding>(),
    SaveListener {

    companion object {
        fun getInstance(): TrackMeasurementFragment = TrackMeasurementFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var backButton: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    lateinit var rvAdapter: TrackMeasurementAdapter

    /**
     * setAdapter must run before setTouchHelper, because onMove reads rvAdapter. setupViews must
     * run before setListeners, because setListeners reads the lateinit backButton.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupViews()
        setAdapter()
        setTouchHelper()
        setListeners()
    }

    private fun setupViews() {
        _binding?.apply {
            backButton = headerLayout.ivBack
            headerText = headerLayout.tvTitle
            headerText.text = getString(R.string.measurementsToTrack)
            backButton.isVisible = true
            headerText.isVisible = true

        }
    }

    private fun setListeners() {
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setTouchHelper() {
        _binding?.apply {
            // Only vertical drags are enabled. The swipe flags are 0, so rows cannot be swiped
            // away, and onSwiped is left empty.
            val simpleCallback: ItemTouchHelper.SimpleCallback =
                object : ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                ) {
                    // A row can only be dropped onto a row with the same view type, so rows never
                    // cross into a section of a different type.
                    override fun canDropOver(
                        recyclerView: RecyclerView,
                        current: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        return current.itemViewType == target.itemViewType
                    }

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // The two entries are swapped in place, and notifyItemMoved animates the
                        // move. For example, dragging row 2 over row 3 exchanges items 2 and 3 in
                        // rvAdapter.items. Returning true tells ItemTouchHelper the move was
                        // applied.
                        val sourcePosition = viewHolder.adapterPosition
                        val targetPosition = target.adapterPosition
                        Collections.swap(rvAdapter?.items, sourcePosition, targetPosition)
                        rvAdapter?.notifyItemMoved(sourcePosition, targetPosition)
                        return true
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        //none
                    }
                }

            val helper = ItemTouchHelper(simpleCallback)
            helper.attachToRecyclerView(rvTrackMeasurement)
        }
    }

    private fun setAdapter() {
        _binding?.apply {
            // The fragment is passed in because it implements SaveListener; the adapter starts
            // with an empty list.
            rvAdapter = TrackMeasurementAdapter(this@TrackMeasurementFragment, listOf())
            rvTrackMeasurement?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rvTrackMeasurement?.adapter = rvAdapter
        }
    }

    /**
     * Replacing the items also drops any drag order the user has not yet saved.
     */
    override fun onGetTrackMeasurementListResponse(list: List<Cell>) {
        rvAdapter?.setItems(list)
        rvAdapter?.notifyDataSetChanged()
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrackMeasurementBinding {
        return FragmentTrackMeasurementBinding.inflate(inflater, container, false)
    }

    /**
     * The keyboard is hidden first, so it does not stay open over the toast or the previous
     * screen.
     */
    override fun onSave() {
        (requireActivity() as BaseActivity<*, *>).hideKeyboard()
        with(viewModel) {
            // The current adapter order is handed to the view model. A false result means no
            // metric is selected, and the screen stays open.
            val isAtLeastOneMetricsSelected = onSavePriorityClick(rvAdapter.items)
            if (isAtLeastOneMetricsSelected.not()) {
                showToast(getString(com.seltafen.fitness.R.string.select_atleast_one_target))
            } else {
                // If there is no local user copy, the sorted map is left unchanged but the screen
                // still closes.
                UserRepository.getLocalCopy()?.let {
                    MeasurementUnitUtils.updateSortedMap(it.user)
                }
                activity?.onBackPressed()
            }
        }
    }
}
