package com.seltafen.fitness.ui.core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A popup without title drawn from its view binding [VB]; its views are set up in [viewInitialization]. */
abstract class PlainDialogFragment<VB : ViewBinding> : DialogFragment() {

    /** The popup's binding, from onCreateView until onDestroyView. */
    @get:JvmName("getBindingOrNull")
    var _binding: VB? = null
        private set

    /** The same as [_binding]. */
    fun get_binding(): VB? = _binding

    abstract fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = getBindingView(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewInitialization(view)
    }

    /** Sets the views up once the binding is there. */
    open fun viewInitialization(view: View) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
