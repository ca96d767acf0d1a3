package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

// The video-call welcome screen (no bookings yet): it only leads on to booking.
abstract class AbstractLiveSessionWelcomeFragment<T : ViewBinding> : BaseFragment<BaseViewModel, T>() {

    override val viewModel: BaseViewModel by viewModel()
}
