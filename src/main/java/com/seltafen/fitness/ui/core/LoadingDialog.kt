package com.seltafen.fitness.ui.core

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** The spinner a screen shows over itself, untouchable, while it waits for its data. */
class LoadingDialog {

    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        if (isVisible(activity) || activity.isFinishing) return
        hide()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    /** Whether the spinner shows over [activity]. */
    fun isVisible(activity: Activity): Boolean = dialog?.let { it.isShowing && it.ownerActivity == activity } == true
}
