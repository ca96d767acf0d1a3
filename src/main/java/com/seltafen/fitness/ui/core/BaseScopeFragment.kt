package com.seltafen.fitness.ui.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A [BaseFragment] that is also the scope of the coroutines it starts; they end with it. */
abstract class BaseScopeFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment<VM, VB>(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext
}
