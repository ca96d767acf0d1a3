package com.seltafen.fitness.ui.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.contract.FragmentNavigation

/**
 * A screen drawn from its view binding [VB], with its view model [VM]. Its view is set up in
 * [viewInitialization], then [onPreparationFinished]; it colours the bars with [statusBarColor] /
 * [navigationBarColor] and navigates through [FragmentNavigation].
 */
abstract class BaseFragment<VM : ViewModel, VB : ViewBinding> : Fragment(), FragmentNavigation {

    abstract val viewModel: VM

    /** The screen's binding, from onCreateView until onDestroyView. */
    @get:JvmName("getBindingOrNull")
    var _binding: VB? = null
        private set

    /** The same as [_binding]. */
    fun get_binding(): VB? = _binding

    private val loadingDialog = LoadingDialog()

    abstract fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = getBindingView(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusAndNavigationBar()
        viewInitialization(view)
        onPreparationFinished(view)
    }

    /** Sets the views up once the binding is there. */
    open fun viewInitialization(view: View) {}

    /** Runs after [viewInitialization]: the screen is ready for its data. */
    open fun onPreparationFinished(view: View) {}

    /** The colour resource of the status bar; 0 keeps the activity's. */
    open fun statusBarColor(): Int = 0

    /** The colour resource of the navigation bar; 0 keeps the activity's. */
    open fun navigationBarColor(): Int = 0

    /** A status bar colour value (not a resource), used before [statusBarColor] when not null. */
    open fun statusBarParsedColor(): Int? = null

    /** Colours the status bar with [statusBarColor] (a colour value) or the screen's own, and the navigation bar. */
    fun initStatusAndNavigationBar(statusBarColor: Int? = statusBarParsedColor()) {
        val window = activity?.window ?: return
        val context = requireContext()
        (statusBarColor ?: this.statusBarColor().takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) })
            ?.let { window.statusBarColor = it }
        navigationBarColor().takeIf { it != 0 }?.let { window.navigationBarColor = ContextCompat.getColor(context, it) }
    }

    override fun onDestroyView() {
        loadingDialog.hide()
        super.onDestroyView()
        _binding = null
    }

    fun showLoading(show: Boolean) {
        if (show) activity?.let { loadingDialog.show(it) } else loadingDialog.hide()
    }

    fun showToast(message: String?) {
        context?.let { Toast.makeText(it, message.orEmpty(), Toast.LENGTH_SHORT).show() }
    }

    fun showLongToast(message: String?) {
        context?.let { Toast.makeText(it, message.orEmpty(), Toast.LENGTH_LONG).show() }
    }

    /** [observer] follows this screen's lifecycle until removed. */
    fun addLifecycleObservers(observer: LifecycleObserver) = lifecycle.addObserver(observer)

    fun removeLifecycleObservers(observer: LifecycleObserver) = lifecycle.removeObserver(observer)

    /** The tag this screen is added under. */
    fun fragmentTag(): String = javaClass.name
}

/** The screen's view model, as the decompiled screens call it ([BaseFragment.viewModel]'s JVM getter). */
fun <VM : ViewModel> BaseFragment<VM, *>.getViewModel(): VM = viewModel
