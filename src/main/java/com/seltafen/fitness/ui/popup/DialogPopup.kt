/*
 * Builds and shows one QuitPopupFragment through a chained singleton. Texts, flags and the button
 * mode go into a shared Bundle, while the positive and negative callbacks are set as properties on
 * the held fragment. setTitle must come first, because it clears the Bundle and creates a new
 * fragment unless the current one is added. Only show consults the FragmentManager, so a dialog
 * already registered under the tag blocks a second one.
 */
package com.seltafen.fitness.ui.popup

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.seltafen.fitness.ui.views.PopupButtonMode
import com.seltafen.fitness.ui.views.QuitPopupFragment
import org.koin.core.KoinComponent

object DialogPopup : KoinComponent {

    private var popupFragment: QuitPopupFragment = QuitPopupFragment()
    private val bundle by lazy<Bundle> { Bundle() }

    fun setTitle(title: String): DialogPopup {
        if (!popupFragment.isAdded) popupFragment = QuitPopupFragment()
        bundle.apply {
            clear()
            putString("title", title)
        }
        return this
    }

    fun setPositiveButtonText(text: String, positiveClickListener: () -> Unit): DialogPopup {
        bundle.putString("positive_btn_txt", text)
        popupFragment.positiveClickListener = positiveClickListener
        return this
    }

    fun setNegativeButtonText(
        text: String,
        isPositive: Boolean = false,
        negativeClickListener: (() -> Unit) = {}
    ): DialogPopup {
        bundle.putString("negative_btn_txt", text)
        bundle.putBoolean("is_nagative_btn_positive", isPositive)
        popupFragment.negativeClickListener = negativeClickListener
        return this
    }

    fun build(): QuitPopupFragment {
        popupFragment.arguments = bundle
        return popupFragment
    }

    /**
     * putCharSequence keeps the value as a CharSequence, so styled spans can reach the dialog
     * instead of a plain String.
     */
    fun setMessage(message: CharSequence): DialogPopup {
        bundle.putCharSequence("message", message)
        return this
    }

    fun isCancellable(cancellable: Boolean = true): DialogPopup {
        bundle.putBoolean("cancelable", cancellable)
        return this
    }

    fun setButtonMode(mode: PopupButtonMode): DialogPopup {
        // Stored as the enum constant's name string, so whatever reads it must map that name back
        // to a PopupButtonMode.
        bundle.putString("buttonMode", mode.name)
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        // Checking the manager by tag first finds a QuitPopupFragment it already holds, even one
        // this object no longer references; the held fragment is only the fallback.
        val fragment =
            fragmentManager.findFragmentByTag(QuitPopupFragment::class.java.name) ?: popupFragment
        if (!fragment.isAdded && !fragment.isVisible) {
            popupFragment.arguments = bundle
            popupFragment.show(fragmentManager, QuitPopupFragment::class.java.name)
        }
    }

    fun builder(): DialogPopup {
        return this
    }
}
