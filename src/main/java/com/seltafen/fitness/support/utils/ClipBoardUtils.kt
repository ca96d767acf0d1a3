package com.seltafen.fitness.support.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipBoardUtils {

    /** Puts [text] on the clipboard under [label]; tells the user [toastMessage] when [showToast]. */
    fun copyTextToClipboard(context: Context, text: String, label: String, showToast: Boolean, toastMessage: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        if (showToast) Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
