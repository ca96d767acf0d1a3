package com.seltafen.fitness.support.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtil {

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard from the activity's focused view (or its window). */
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Keeps the keyboard hidden when the activity's window gets focus, and hides it now. */
    fun alwaysHideKeyboard(activity: Activity?) {
        activity ?: return
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        hideKeyboard(activity)
    }

    /** Shows the keyboard for the activity's focused view. */
    fun showKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        showKeyboard(view)
    }

    /** Focuses [view] and shows the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows the keyboard whenever the activity's window gets focus, and now. */
    fun alwaysShowKeyboard(activity: Activity?) {
        activity ?: return
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        showKeyboard(activity)
    }
}
