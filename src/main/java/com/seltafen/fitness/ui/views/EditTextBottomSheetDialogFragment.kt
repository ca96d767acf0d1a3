/*
 * Shows a bottom sheet with one text field, pre-filled from the "pre_text" argument, and opens the
 * keyboard each time the sheet starts. The typed text is delivered to the registered TextReceiver
 * when the sheet is dismissed, by any route. The receiver is then cleared. While the sheet exists,
 * the host activity's window is switched to pan mode; it is set to resize mode again in onDestroy.
 */
package com.seltafen.fitness.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseBottomSheetDialogFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.databinding.LayoutBottomSheetEditTextBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditTextBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<BaseViewModel, LayoutBottomSheetEditTextBinding>() {
    override val viewModel by viewModel<BaseViewModel>()

    /**
     * Holds at most one receiver. onDismiss notifies it and then clears it, so a registration is
     * used for one dismissal only.
     */
    private var textWatcher: TextReceiver? = null

    companion object {
        const val TAG = "EditTextBottomSheetDialogFragment"
        /**
         * newInstance stores previousText under "pre_text". An instance built with the plain
         * constructor has no arguments, and setDialog then appends "".
         */
        fun newInstance(previousText: String): EditTextBottomSheetDialogFragment {
            val fragment = EditTextBottomSheetDialogFragment()
            val args = Bundle()
            args.putString("pre_text", previousText)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // This changes the activity's window, not the dialog's. onDestroy sets
        // SOFT_INPUT_ADJUST_RESIZE regardless of the mode the activity had before.
        updateSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setDialog()
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LayoutBottomSheetEditTextBinding {
        return LayoutBottomSheetEditTextBinding.inflate(inflater, container, false)
    }

    private fun updateSoftInputMode(inputModeFlag: Int) {
        requireActivity().window?.setSoftInputMode(inputModeFlag)
    }

    private fun setDialog() {
        _binding?.edtReview?.append(arguments?.getString("pre_text") ?: "")
        isCancelable = true

        // Done only dismisses; the text leaves through onDismiss, so back presses and outside taps
        // deliver it too, since isCancelable is true.
        _binding?.btnDone?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the keyboard reopens whenever the sheet comes back to the
        // foreground.
        openKeyboard()
    }

    private fun openKeyboard() {
        // post delays focus and keyboard until the view has been attached and laid out. The
        // binding is read again inside the block because it may be gone by then.
        _binding?.edtReview?.post {
            _binding?.edtReview?.requestFocus()
            _binding?.edtReview?.let {
                KeyboardUtil.showKeyboard(it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An empty string is sent if the binding is already gone.
        textWatcher?.onTextReceived((_binding?.edtReview?.text ?: "").toString())
        removeTextWatcher()
    }

    /**
     * Replaces any earlier receiver; only the last one registered is notified.
     */
    fun addTextWatcher(receiver: TextReceiver) {
        textWatcher = receiver
    }

    fun removeTextWatcher() {
        textWatcher = null
    }

    override fun onDestroy() {
        super.onDestroy()
        updateSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    interface TextReceiver {
        fun onTextReceived(text: String)
    }
}
