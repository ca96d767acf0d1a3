package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.cell.BookSessionDayCell
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.modules.home.viewmodel.BookSessionViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.core.BaseFragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// One week of the booking pager (mWeekInfo): the coach's free times of its days, from the shared booking model.
abstract class AbstractSessionAvailabilityPagerFragment<T : ViewBinding> : BaseFragment<BookSessionViewModel, T>() {

    override val viewModel: BookSessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<BookSessionViewModel>().value
    }

    val bookSessionViewModel: BookSessionViewModel get() = viewModel

    lateinit var mWeekInfo: BookSessionWeekCell

    fun setupViewModelObservers() {
        viewModel.sessions.observe(viewLifecycleOwner) { days ->
            onSessionLoaded(days.filter { mWeekInfo.contains(it.date) })
        }
        viewModel.loader.observe(viewLifecycleOwner) { shouldShowLoader(it.peekContent().first) }
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { showMessage(it) })
    }

    abstract fun onSessionLoaded(sessions: List<BookSessionDayCell>)

    abstract fun shouldShowLoader(shouldShow: Boolean)

    abstract fun showMessage(errorMessage: String)
}
