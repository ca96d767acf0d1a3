/*
 * Shows one week of bookable session slots as a list of days, and books a slot once the user
 * confirms it in a dialog. newInstance puts the week into the fragment arguments, and
 * viewInitialization reads it back before it sets up the view-model observers. Picking a time
 * stores it as the selected session and opens a confirmation popup. Confirming fetches a Firebase
 * ID token and passes the slot and token to bookSessionViewModel.bookSession, and loaded days come
 * back through onSessionLoaded.
 */
package com.seltafen.fitness.ui.livesession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.databinding.FragmentBookSessionWeekBinding
import com.seltafen.fitness.modules.home.cell.BookSessionDayCell
import com.seltafen.fitness.modules.home.cell.BookSessionTimeCell
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.modules.home.view.AbstractSessionAvailabilityPagerFragment
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getHourMinuteNotation
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.livesession.adapter.BookSessionAdapter
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.core.UserRepository
import com.google.firebase.auth.FirebaseAuth
import java.util.Calendar

class SessionAvailabilityPagerFragment :
    AbstractSessionAvailabilityPagerFragment<FragmentBookSessionWeekBinding>(),
    BookSessionAdapter.BookSessionListener {

    companion object {
        fun newInstance(weekData: BookSessionWeekCell): SessionAvailabilityPagerFragment {
            val fragment = SessionAvailabilityPagerFragment()
            val bundle = Bundle()
            // This key must match the one read in viewInitialization. The cell is stored as a
            // Serializable, so BookSessionWeekCell has to implement Serializable.
            bundle.putSerializable("week_data", weekData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nullable because it is created in viewInitialization. onResume and onSessionLoaded use safe
     * calls, so before then they do nothing to it.
     */
    var mAdapter: BookSessionAdapter? = null

    override fun onResume() {
        super.onResume()
        // Redraws every row each time the fragment resumes, not only the rows that changed.
        mAdapter?.notifyDataSetChanged()
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // The adapter is created before the binding check, so it exists even when setup stops
        // early for lack of a binding.
        mAdapter = BookSessionAdapter(this)
        val binding = get_binding() ?: return
        binding.rvSessions.layoutManager = LinearLayoutManager(binding.rvSessions.context)
        binding.rvSessions.addItemDecoration(
            DividerItemDecoration(
                binding.rvSessions.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvSessions.adapter = mAdapter

        // The non-null cast throws if the fragment was created without newInstance and week_data
        // is missing. This runs before setupViewModelObservers, and it is skipped along with it
        // when there is no binding.
        mWeekInfo = arguments?.getSerializable("week_data") as BookSessionWeekCell

        setupViewModelObservers()
    }

    override fun onTimeSelected(selectedValue: BookSessionTimeCell) {

        // The slot is marked as selected before the dialog opens. Cancel resets the selection to
        // null, while Confirm keeps it during booking.
        bookSessionViewModel.setMSelectedSession(selectedValue)

        val calendar = Calendar.getInstance()
        calendar.time = selectedValue.date.time

        // The signed-in user's video-call duration is used first. The slot's own duration is used
        // when the user or any field along that chain is null.
        val duration = UserRepository.getCurrentUser()?.user?.vid_call?.duration ?: selectedValue.duration

        // The message is filled with the duration, then the time and then the date of the slot.
        DialogPopup.builder()
            .setTitle(getString(R.string.bookCall))
            .setMessage(
                getString(
                    R.string.callConfirmationMessage,
                    ((duration * 60).getHourMinuteNotation()).trim(),
                    DateHelper.format("hh:mm a", calendar.time),
                    DateHelper.format("EEE, dd MMM yyyy", calendar.time)
                )
            )
            .setPositiveButtonText(getString(R.string.confirm)) { bookSession(selectedValue) }
            .setNegativeButtonText(getString(R.string.cancel)) { bookSessionViewModel.setMSelectedSession(null) }
            .build()
            .show(childFragmentManager, SessionAvailabilityPagerFragment::class.java.name)
    }

    private fun bookSession(bookSessionTimeCell: BookSessionTimeCell) {
        // getIdToken(false) does not force a token refresh. With no signed-in Firebase user the
        // chain stops and nothing is booked.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.apply {
            // Only a success listener is attached, so booking goes ahead only after the token task
            // succeeds.
            this.addOnSuccessListener { requestToken ->
                bookSessionViewModel.bookSession(bookSessionTimeCell, requestToken.token)
            }
        }
    }

    override fun showMessage(errorMessage: String) {
        showLongToast(errorMessage)
    }

    override fun onSessionLoaded(sessions: List<BookSessionDayCell>) {
        val binding = get_binding() ?: return
        viewModel.loader.postValue(Event(false to false))
        // The placeholder gets the empty check and the list gets the non-empty one, so an empty
        // week passes true only to the placeholder.
        Visibility(sessions.isEmpty(), binding.layoutPlaceholder)
        Visibility(sessions.isNotEmpty(), binding.rvSessions)
        mAdapter?.setData(sessions)
    }

    override fun shouldShowLoader(shouldShow: Boolean) {
        // Shows or hides the loader view in this fragment's layout, and does nothing when there is
        // no binding.
        get_binding()?.loader?.isVisible = shouldShow
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBookSessionWeekBinding =
        FragmentBookSessionWeekBinding.inflate(inflater, container, false)

    private fun clearSelection(cell: BookSessionTimeCell) {

        mAdapter?.items?.forEach { item ->
            if (item is BookSessionDayCell) {
                item.timeList.find { it == cell }?.apply {
                    setSelected(false)
                    mAdapter?.items?.indexOf(item)?.let { mAdapter?.notifyItemChanged(it) }
                }
            }
        }
    }
}
