package com.seltafen.fitness.ui.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A [BaseActivity] that is also the scope of the coroutines it starts; they end with it. */
abstract class BaseScopeActivity<VM : ViewModel, VB : ViewBinding> : BaseActivity<VM, VB>(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext
}
