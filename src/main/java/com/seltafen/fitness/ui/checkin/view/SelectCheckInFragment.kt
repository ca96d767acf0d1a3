/*
 * Lets the user pick exactly two check-in dates from a list and returns them, earlier first, to
 * the fragment that opened this screen. The two dates arrive as arguments from newInstance and are
 * passed to the view model, which loads the list. The loaded cells fill both the adapter and a
 * local list that click handling changes in place. Clicks toggle selection under a limit of two,
 * tracked by selectedCounter and selectedIndexAfterDate. Done reads the selected cells in list
 * order, orders their dates, closes the screen and hands the dates to the target fragment through
 * onActivityResult.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentSelectCheckInBinding
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.modules.checkin.view.AbstractSelectCheckInFragment
import com.seltafen.fitness.support.extension.showShortToast
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.SelectCheckInAdapter
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.repository.util.AnalyticsUtils

class SelectCheckInFragment :
    AbstractSelectCheckInFragment<FragmentSelectCheckInBinding>(), View.OnClickListener,
    SelectCheckInAdapter.ShareOverlayListener {
    /**
     * Starts at 2, so while two cells count as chosen, a click on an unselected cell swaps out the
     * cell at selectedIndexAfterDate instead of adding to the count.
     */
    var selectedCounter = 2
    private val adapter: SelectCheckInAdapter = SelectCheckInAdapter(this)
    /**
     * Click handling indexes this list with adapter positions, so it is refilled from the same
     * result that the adapter receives.
     */
    private var checkInList: MutableList<Cell> = ArrayList()
    private var selectedDateBefore: String = ""
    private var selectedDateAfter: String = ""
    /**
     * -1 means no index is known yet. sendDataBack writes dates into the result only when both
     * indexes differ from -1.
     */
    private var selectedIndexBeforeDate: Int = -1
    private var selectedIndexAfterDate: Int = -1

    companion object {
        /**
         * The bundle keys must match the ones read in getBundleData.
         */
        fun newInstance(
            selectedDateBefore: String,
            selectedDateAfter: String,
        ): SelectCheckInFragment {
            val fragment = SelectCheckInFragment()
            val bundle = Bundle()
            bundle.putString("selectedDateBefore", selectedDateBefore)
            bundle.putString("selectedDateAfter", selectedDateAfter)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSelectCheckInBinding {
        return FragmentSelectCheckInBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? HomeActivity)?.hideBottomNavigation()
        // Must run before getCheckInList, which receives the two dates read here; otherwise the
        // load would get empty strings.
        getBundleData()
        initHeaderView()
        setAdapter()
        setListeners()
        viewModel.getCheckInList(selectedDateBefore, selectedDateAfter)
        viewModel.allCheckInLiveData?.observe(viewLifecycleOwner) {
        }
        // Only a successful, non-null result replaces the local list and the adapter data, and
        // only then is Done shown.
        viewModel.checkInLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result.isSuccessful() && result.data() != null) {
                checkInList = result.data()!!.toMutableList()
                adapter.setData(result.data()!!)
                _binding?.btnDone?.visibility = View.VISIBLE
                AnalyticsUtils.logEvent("progress_comparison_date_selector_opens",
                    hashMapOf<String, String>().apply {
                        put("startDate",selectedDateBefore)
                        put("endDate",selectedDateAfter)
                        put("start_date","")
                    })
            }
        })


        // These two observers keep the indexes in step with the view model; clicks may later
        // overwrite the after index.
        viewModel.selectedIndexBeforeDateLiveData.observe(viewLifecycleOwner, Observer {
            selectedIndexBeforeDate = it
        })

        viewModel.selectedIndexAfterDateLiveData.observe(viewLifecycleOwner, Observer {
            selectedIndexAfterDate = it

        })
    }

    private fun getBundleData() {
        arguments?.let {
            selectedDateBefore = it.getString("selectedDateBefore", "")
            selectedDateAfter = it.getString("selectedDateAfter", "")
        }
    }

    private fun setAdapter() {
        _binding?.rvSelectCheckIn?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        _binding?.rvSelectCheckIn?.adapter = adapter
    }

    private fun initHeaderView() {
        _binding?.layoutHeader?.ivBack?.visibility = View.VISIBLE
        _binding?.layoutHeader?.tvTitle?.visibility = View.VISIBLE
        _binding?.layoutHeader?.tvTitle?.text = getString(R.string.chooseTwoDates)
    }

    private fun setListeners() {
        _binding?.layoutHeader?.ivBack?.setOnClickListener(this)
        _binding?.btnDone?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.seltafen.fitness.R.id.iv_back -> activity?.onBackPressed()
            com.seltafen.fitness.R.id.btn_done -> {
                sendDataBack()
            }
        }
    }
    override fun onOverlayClick(position: Int, shareOverlayModel: ShareOverlayModel) {
        // Every cell is cast to ShareOverlayCell, so a cell of any other type at this position
        // throws ClassCastException.
        if ((checkInList[position] as ShareOverlayCell).shareOverlayModel.isSelected) {
            (checkInList[position] as ShareOverlayCell).shareOverlayModel.isSelected = false
            adapter.notifyItemChanged(position)
            // Clearing a cell leaves selectedIndexAfterDate unchanged, so the next selection that
            // brings the count back to two sets it again.
            selectedCounter--

        } else {
            if (selectedCounter < 2) {
                (checkInList[position] as ShareOverlayCell).shareOverlayModel.isSelected = true
                adapter.notifyItemChanged(position)
                selectedCounter++
                if (selectedCounter == 2) {
                    // The cell that brings the count to two becomes the one replaced by later
                    // clicks while two are chosen.
                    selectedIndexAfterDate = position
                }
            } else {
                // Two dates already chosen: replace the most recent choice with this one
                (checkInList[selectedIndexAfterDate] as ShareOverlayCell).shareOverlayModel.isSelected =
                    false
                adapter.notifyItemChanged(selectedIndexAfterDate)

                (checkInList[position] as ShareOverlayCell).shareOverlayModel.isSelected = true
                adapter.notifyItemChanged(position)
                selectedIndexAfterDate = position
            }
        }
    }

    private fun sendDataBack() {
        val returnIntent = Intent()
        // With any count other than two, a toast is shown and the screen stays open.
        if (selectedCounter != 2)
            context?.let {
                it.showShortToast(
                    getString(R.string.twoDateNotSelectedMessage)
                )
            }
        else {
            if (selectedIndexBeforeDate != -1 && selectedIndexAfterDate != -1) {
                var dateBefore = ""
                var dateAfter = ""
                // Scans in list order: the first selected cell fills dateBefore, and each later
                // selected cell overwrites dateAfter.
                for (index in checkInList.indices) {
                    if ((checkInList[index] as ShareOverlayCell).shareOverlayModel.isSelected) {
                        if (dateBefore.isBlank()) {
                            dateBefore =
                                (checkInList[index] as ShareOverlayCell).shareOverlayModel.date!!
                        } else {
                            dateAfter =
                                (checkInList[index] as ShareOverlayCell).shareOverlayModel.date!!
                        }
                    }
                }
                // Compare in yyyyMMdd form so that string order matches date order
                val sortableBefore =
                    DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", dateBefore)
                        ?: dateBefore
                // When the helper returns null, the raw date string is compared instead.
                val sortableAfter =
                    DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", dateAfter)
                        ?: dateAfter
                // For example, "05 Mar 2023" becomes "20230305" and "28 Feb 2023" becomes
                // "20230228". If the second one was scanned later, sortableAfter is smaller, so
                // the dates swap and the earlier date is sent as selectedDateBefore. Equal dates
                // also swap, which has no effect.
                if (sortableAfter <= sortableBefore) {
                    val temp = dateBefore
                    dateBefore = dateAfter
                    dateAfter = temp
                }
                returnIntent.putExtra("selectedDateBefore", dateBefore)
                returnIntent.putExtra("selectedDateAfter", dateAfter)
                AnalyticsUtils.logEvent("progress_comparison_date_changed",
                    hashMapOf<String, String>().apply {
                        put("startDate",dateBefore)
                        put("endDate",dateAfter)
                        put("start_date","")
                    })
            }
            // The screen is closed first and the target is notified afterwards. RESULT_OK is sent
            // even when the index check failed, and in that case the intent has no date extras.
            activity?.onBackPressed()
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
        }
    }


}
