/*
 * Builds and shows one AppTrackerPopupFragment through a chained singleton. Enable flags and texts
 * go into a shared Bundle, while the listeners and end action are assigned directly to the held
 * fragment; build or show attaches the Bundle as arguments. Because one fragment and one Bundle
 * live for the whole process, setTitle must open each chain. It clears the Bundle and replaces the
 * fragment when it is not added.
 */
package com.seltafen.fitness.ui.popup

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.seltafen.fitness.ui.views.AppPopupFragment
import com.seltafen.fitness.ui.views.AppTrackerPopupFragment
import org.koin.core.KoinComponent

object AppTrackerPopup : KoinComponent {

    private var popupFragment: AppTrackerPopupFragment = AppTrackerPopupFragment()
    private val bundle by lazy<Bundle> { Bundle() }

    fun setTitle(title: String): AppTrackerPopup {
        if (!popupFragment.isAdded) popupFragment = AppTrackerPopupFragment()
        bundle.apply {
            clear()
            putString("title", title)
        }
        return this
    }

    /**
     * isEnable is stored under its key for the fragment to read, but the listener lives only on
     * the current fragment instance, so a later setTitle that creates a new fragment drops it.
     */
    fun setGoogleFitListener(isEnable: Boolean, listener: (() -> Unit)): AppTrackerPopup {
        bundle.putBoolean("google_fit_enable", isEnable)
        popupFragment.googleFitListener = listener
        return this
    }

    fun setEndActionText(text: String, endAction: (() -> Unit)): AppTrackerPopup {
        bundle.putString("end_action_txt", text)
        popupFragment.endAction = endAction
        return this
    }

    fun setFitbitListener(
        isEnable: Boolean,
        listener: (() -> Unit) = {}
    ): AppTrackerPopup {
        bundle.putBoolean("fitbit_enable", isEnable)
        popupFragment.fitbitListener = listener
        return this
    }

    fun build(): AppTrackerPopupFragment {
        popupFragment.arguments = bundle
        return popupFragment
    }

    fun setMessage(message: String): AppTrackerPopup {
        bundle.putString("message", message)
        return this
    }

    fun isCancellable(cancellable: Boolean = true): AppTrackerPopup {
        bundle.putBoolean("cancelable", cancellable)
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        // Skipped when the fragment is already added or visible; the tag passed is the
        // AppPopupFragment class name.
        if (!popupFragment.isAdded && !popupFragment.isVisible) {
            popupFragment.arguments = bundle
            popupFragment.show(fragmentManager, AppPopupFragment::class.java.name)
        }
    }

    fun builder(): AppTrackerPopup {
        return this
    }
}
