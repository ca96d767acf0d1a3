package com.seltafen.fitness.ui.core

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.contract.FragmentNavigation

/**
 * An activity drawn from its view binding [VB], with its view model [VM]. Its fragments navigate
 * through it ([FragmentNavigation]).
 */
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity(), FragmentNavigation {

    abstract val viewModel: VM

    /** The screen's binding, from onCreate until onDestroy. */
    @get:JvmName("getBindingOrNull")
    var _binding: VB? = null
        private set

    /** The same as [_binding]. */
    fun get_binding(): VB? = _binding

    val loadingDialog = LoadingDialog()

    private var keyboardOpened = false
    private val keyboardListeners = ArrayList<ViewTreeObserver.OnGlobalLayoutListener>()

    abstract fun getBindingView(inflater: LayoutInflater): VB

    /** The colour resource of the status bar; 0 keeps the theme's. */
    open fun statusBarColor(): Int = 0

    /** The colour resource of the navigation bar; 0 keeps the theme's. */
    open fun navigationBarColor(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBindingView(layoutInflater)
        _binding = binding
        setContentView(binding.root)
        statusBarColor().takeIf { it != 0 }?.let { window.statusBarColor = ContextCompat.getColor(this, it) }
        navigationBarColor().takeIf { it != 0 }?.let { window.navigationBarColor = ContextCompat.getColor(this, it) }
    }

    override fun onDestroy() {
        keyboardListeners.forEach { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        loadingDialog.hide()
        super.onDestroy()
        _binding = null
    }

    /** Runs [block] on the binding while the screen has one. */
    fun withViBinding(block: VB.() -> Unit) {
        _binding?.block()
    }

    fun showLoading(show: Boolean) {
        if (show) loadingDialog.show(this) else loadingDialog.hide()
    }

    fun showToast(message: String?) {
        Toast.makeText(this, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(message: String?) {
        Toast.makeText(this, message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isKeyboardOpened(): Boolean = keyboardOpened

    /** [onChange] hears, while the activity lives, when the soft keyboard opens or closes and the height it covers. */
    fun setupKeyboardListener(onChange: (isOpened: Boolean, height: Int) -> Unit) {
        val root = window.decorView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val covered = root.height - visible.bottom
            val opened = covered > root.height * 0.15
            if (opened != keyboardOpened) {
                keyboardOpened = opened
                onChange(opened, covered)
            }
        }
        keyboardListeners.add(listener)
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /** Shows [fragment] in [containerId] of this activity (see [FragmentNavigation.startFragment]). */
    fun startFragment(containerId: Int, fragment: Fragment, addases: Boolean = false, addtoBackstack: Boolean = true) =
        startFragment(this, containerId, fragment, addases, addToBackStack = addtoBackstack)

    /** Empties the back stack and shows [fragment] alone in [containerId] of this activity. */
    fun startWithClearBackStack(containerId: Int, fragment: Fragment) =
        startWithClearBackStack(this, containerId, fragment)
}
