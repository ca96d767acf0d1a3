/*
 * Shows a vertical list of live-session bookings, with a placeholder view when the list is empty.
 * viewInitialization runs the base setup, hides the keyboard, and then builds the adapter and the
 * back-button handler. Booking lists and error messages arrive through the onBookingResponse and
 * onError overrides.
 */
package com.seltafen.fitness.ui.livesession.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.databinding.FragmentLiveSessionHistoryBinding
import com.seltafen.fitness.modules.home.cell.LiveSessionBookingCell
import com.seltafen.fitness.modules.home.view.AbstractLiveSessionHistoryFragment
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.livesession.adapter.LiveSessionHistoryAdapter

class LiveSessionHistoryFragment :
    AbstractLiveSessionHistoryFragment<FragmentLiveSessionHistoryBinding>(),
    LiveSessionHistoryAdapter.LiveSessionListener {

    companion object {
        fun newInstance() = LiveSessionHistoryFragment()
    }

    /**
     * Set only in setupView, so reading it before viewInitialization has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHistoryAdapter: LiveSessionHistoryAdapter

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        KeyboardUtil.alwaysHideKeyboard(activity)
        setupView()
        setupListeners()
    }

    private fun setupView() {
        val binding = get_binding() ?: return
        // The fragment itself is the adapter's LiveSessionListener.
        mHistoryAdapter = LiveSessionHistoryAdapter(this)
        binding.rvBooking.layoutManager = LinearLayoutManager(binding.rvBooking.context)
        binding.rvBooking.adapter = mHistoryAdapter
    }

    private fun setupListeners() {
        val binding = get_binding() ?: return
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onOverflowMenuSelected(selectedValue: LiveSessionBookingCell) {}

    override fun onError(errorMessage: String) {
        showLongToast(errorMessage)
    }

    override fun onBookingResponse(data: List<Cell>) {
        val binding = get_binding() ?: return
        // The placeholder gets the empty check and the list gets the non-empty one, so for an
        // empty list only the placeholder is passed true.
        Visibility(data.isEmpty(), binding.layoutPlaceholder)
        Visibility(data.isNotEmpty(), binding.rvBooking)
        // The data is still handed to the adapter when it is empty. A missing binding returns
        // early and skips this step.
        mHistoryAdapter.setData(data)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveSessionHistoryBinding =
        FragmentLiveSessionHistoryBinding.inflate(inflater, container, false)
}
