package com.seltafen.fitness.common.framents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet drawn from its view binding [VB]; subclasses set their views up in onViewCreated. */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /** The sheet's binding, from onCreateView until onDestroyView. */
    @get:JvmName("getBindingOrNull")
    var _binding: VB? = null
        private set

    /** The same as [_binding]. */
    fun get_binding(): VB? = _binding

    abstract fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = getBindingView(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
