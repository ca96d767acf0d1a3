package com.seltafen.fitness.ui.core

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment

/** A bottom sheet with its view model [VM], its views set up in [viewInitialization]. */
abstract class BaseBottomSheetDialogFragment<VM : ViewModel, VB : ViewBinding> : BaseBottomSheetFragment<VB>() {

    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewInitialization(view)
    }

    /** Sets the views up once the binding is there. */
    open fun viewInitialization(view: View) {}
}
