package com.seltafen.fitness.common.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.core.BaseFragment

/** The app module's name for a [BaseFragment]: the same screen contract, bars and navigation. */
abstract class BaseFitbudFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment<VM, VB>()
