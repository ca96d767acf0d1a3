/*
 * Shows a confirmation dialog whose title, message, button texts, cancelability, negative button
 * style and button arrangement all come from the arguments Bundle. The window is sized to 0.85 of
 * the screen width on start and again on every configuration change. A button is hidden when it
 * has no text. VERTICAL mode rewrites the button constraints so that the two buttons stack at full
 * width. Click handlers pair each button with its callback and dismiss the dialog.
 */
package com.seltafen.fitness.ui.views

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.seltafen.fitness.support.extension.getColorFromRes
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.PlainDialogFragment
import com.seltafen.fitness.ui.databinding.FragmentQuitPopupBinding
import com.seltafen.fitness.ui.extension.setViewBackgroundWithoutResettingPadding

class QuitPopupFragment : PlainDialogFragment<FragmentQuitPopupBinding>() {
    /**
     * Both callbacks default to no-ops and must be assigned before the dialog is shown.
     */
    var positiveClickListener: () -> Unit = {}
    var negativeClickListener: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        val width = 0.85 * getScreenWidth()
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The width from onStart is recomputed here so that, for example, after rotation the dialog
     * follows the new screen width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val width = 0.85 * getScreenWidth()
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentQuitPopupBinding {
        return FragmentQuitPopupBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.run bindingScope@{
            requireArguments().run {
                val title = getString("title")
                // The message is read as a CharSequence, so styled text survives; a null message
                // becomes "".
                val message = getCharSequence("message") ?: ""

                val cancelable = getBoolean("cancelable", true)
                val positiveButtonText = getString("positive_btn_txt")
                val negativeButtonText = getString("negative_btn_txt")
                // The key is read as spelled. When it is true, btnNo gets negative_button_shape
                // while keeping its padding; otherwise its background is set to transparent.
                val isNegativePositive = getBoolean("is_nagative_btn_positive")
                // A missing or unknown buttonMode resolves to HORIZONTAL through
                // PopupButtonMode.getByName.
                val buttonModeName = getString("buttonMode")

                this@bindingScope.title.setText(title)
                this@bindingScope.message.setText(message)
                btnYes.setText(positiveButtonText)
                // A button is hidden when its text is null or empty; for example, omitting
                // negative_btn_txt leaves a single-button dialog.
                btnNo.visibility = if (negativeButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
                btnYes.visibility = if (positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
                btnNo.setText(negativeButtonText)
                isCancelable = cancelable

                if (isNegativePositive) {
                    btnNo.setViewBackgroundWithoutResettingPadding(R.drawable.negative_button_shape)
                } else {
                    btnNo.setBackgroundColor(requireContext().getColorFromRes(R.color.transparent))
                }

                updateButtonMode(PopupButtonMode.getByName(buttonModeName))

                // The positive button runs its callback before dismissing. The negative button
                // below dismisses first and then runs its callback.
                btnYes.setOnClickListener {
                    positiveClickListener.invoke()
                    dismiss()
                }

                btnNo.setOnClickListener {
                    dismiss()
                    negativeClickListener.invoke()
                }
            }
        }
    }

    /**
     * HORIZONTAL leaves the layout's own constraints untouched; only VERTICAL rewrites them.
     */
    private fun updateButtonMode(buttonMode: PopupButtonMode) {
        _binding?.run {
            if (buttonMode == PopupButtonMode.VERTICAL) {
                // clone copies the current constraints of dialogParent, so the constraints not
                // cleared below, such as the buttons' bottoms, stay as the layout defines them.
                val set = ConstraintSet()
                set.clone(dialogParent)
                // The old top, start and end links are cleared first, so the connections below
                // replace the side-by-side arrangement instead of adding to it.
                set.clear(btnYes.id, ConstraintSet.TOP)
                set.clear(btnYes.id, ConstraintSet.START)
                set.clear(btnYes.id, ConstraintSet.END)
                set.clear(btnNo.id, ConstraintSet.TOP)
                set.clear(btnNo.id, ConstraintSet.START)
                set.clear(btnNo.id, ConstraintSet.END)
                // btnYes goes margin_24 below the message and is pinned to both parent edges with
                // margin_24.
                set.connect(
                    btnYes.id,
                    ConstraintSet.TOP,
                    message.id,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                )
                set.connect(
                    btnYes.id,
                    ConstraintSet.START,
                    dialogParent.id,
                    ConstraintSet.START,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                )
                set.connect(
                    btnYes.id,
                    ConstraintSet.END,
                    dialogParent.id,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                )
                // btnNo goes margin_12 below btnYes with the same side insets, so the positive
                // button sits on top.
                set.connect(
                    btnNo.id,
                    ConstraintSet.TOP,
                    btnYes.id,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(R.dimen.margin_12),
                )
                set.connect(
                    btnNo.id,
                    ConstraintSet.START,
                    dialogParent.id,
                    ConstraintSet.START,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                )
                set.connect(
                    btnNo.id,
                    ConstraintSet.END,
                    dialogParent.id,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                )
                // MATCH_CONSTRAINT makes each button span the whole space between its start and
                // end anchors.
                set.constrainWidth(btnYes.id, ConstraintSet.MATCH_CONSTRAINT)
                set.constrainWidth(btnNo.id, ConstraintSet.MATCH_CONSTRAINT)
                // Nothing changes on screen until applyTo writes the edited set back into
                // dialogParent.
                set.applyTo(dialogParent)
            }
        }
    }
}
