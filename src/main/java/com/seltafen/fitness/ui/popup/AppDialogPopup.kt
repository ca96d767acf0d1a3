/*
 * Builds and shows one AppPopupFragment through a chained singleton. Texts and flags go into a
 * shared Bundle, while click callbacks are handed straight to the held fragment; build or show
 * then attaches that Bundle as the fragment's arguments. The object keeps one fragment and one
 * Bundle for the whole process, so setTitle must start every chain. It clears the Bundle and,
 * unless the current fragment is added, swaps in a fresh fragment, so anything set before it is
 * dropped.
 */
package com.seltafen.fitness.ui.popup

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.seltafen.fitness.ui.views.AppPopupFragment
import org.koin.core.KoinComponent

object AppDialogPopup : KoinComponent {

    private var popupFragment: AppPopupFragment = AppPopupFragment()
    private val bundle by lazy<Bundle> { Bundle() }

    fun setTitle(title: String): AppDialogPopup {
        // A fragment that is still added is reused, so this chain overwrites its callbacks instead
        // of creating a new instance.
        if (!popupFragment.isAdded) popupFragment = AppPopupFragment()
        bundle.apply {
            clear()
            putString("title", title)
        }
        return this
    }

    fun setPositiveButtonText(text: String, positiveClickListener: (() -> Unit)): AppDialogPopup {
        bundle.putString("positive_btn_txt", text)
        popupFragment.setPositiveClickListener(positiveClickListener)
        return this
    }

    fun setEndActionText(text: String, endAction: (() -> Unit)): AppDialogPopup {
        bundle.putString("end_action_txt", text)
        popupFragment.setEndAction(endAction)
        return this
    }

    fun setNegativeButtonText(
        text: String,
        isPositive: Boolean = false,
        negativeClickListener: (() -> Unit) = {}
    ): AppDialogPopup {
        bundle.putString("negative_btn_txt", text)
        bundle.putBoolean("is_nagative_btn_positive", isPositive)
        popupFragment.setNegativeClickListener(negativeClickListener)
        return this
    }

    fun build(): AppPopupFragment {
        popupFragment.arguments = bundle
        return popupFragment
    }

    fun setMessage(message: String): AppDialogPopup {
        bundle.putString("message", message)
        return this
    }

    fun isCancellable(cancellable: Boolean = true): AppDialogPopup {
        bundle.putBoolean("cancelable", cancellable)
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        // Does nothing while the held fragment is already added or visible, so a second show
        // during a live dialog is ignored.
        if (!popupFragment.isAdded && !popupFragment.isVisible) {
            popupFragment.arguments = bundle
            popupFragment.show(fragmentManager, AppPopupFragment::class.java.name)
        }
    }

    fun builder(): AppDialogPopup {
        return this
    }
}
