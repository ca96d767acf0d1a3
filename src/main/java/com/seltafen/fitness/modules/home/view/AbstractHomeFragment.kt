/*
 * Base for home fragments that creates a HomeFragmentViewModel scoped to the fragment itself. It
 * keeps the fragment registered with FitnessEventBus only from onStart to onStop, so bus events
 * reach it only while it is started.
 */
package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.viewmodel.HomeFragmentViewModel
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.ui.core.BaseFragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class AbstractHomeFragment<T : ViewBinding> :
    BaseFragment<HomeFragmentViewModel, T>() {

    override val viewModel: HomeFragmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(HomeFragmentViewModel::class)
    }

    abstract fun getBundleArguments()

    override fun onStart() {
        super.onStart()
        FitnessEventBus.subscribe(this)
    }

    override fun onStop() {
        super.onStop()
        FitnessEventBus.unSubscribe(this)
    }
}
