package com.seltafen.fitness.modules.profile.onboarding.view.fragment

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.ui.core.BaseScopeFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** A landing screen: its content is the host's [GettingStartedViewModel], read before the screen is shown. */
abstract class AbstractGetStartedFragment<VB : ViewBinding> : BaseScopeFragment<GettingStartedViewModel, VB>() {

    override val viewModel: GettingStartedViewModel by sharedViewModel()
}
