/*
 * Shows a dialog that offers to connect a fitness tracker, configured entirely from the arguments
 * Bundle: title, message, which tracker rows to show, an optional end-action row and whether it
 * can be cancelled. When the current trainer has the genius watch enabled, the Google Fit row is
 * relabelled as the watch option and the Fitbit row is hidden. The caller assigns the three
 * callbacks before showing the dialog. Each row click runs its callback and then dismisses.
 */
package com.seltafen.fitness.ui.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.PlainDialogFragment
import com.seltafen.fitness.ui.databinding.FragmentAppTrackerDialogBinding
import com.seltafen.repository.core.TrainerRepository

class AppTrackerPopupFragment : PlainDialogFragment<FragmentAppTrackerDialogBinding>() {
    /**
     * Each callback defaults to a no-op, so a row whose callback was never assigned only closes
     * the dialog.
     */
    var googleFitListener: () -> Unit = {}
    var fitbitListener: () -> Unit = {}
    var endAction: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        // The width is 0.85 times what getScreenWidth returns; for example, 1080 gives 918 px
        // after toInt truncates. The height wraps the content, and the transparent window
        // background lets the layout's own shape show.
        val width = 0.85 * getScreenWidth()
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAppTrackerDialogBinding {
        return FragmentAppTrackerDialogBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.run bindingScope@{
            // requireArguments throws if the fragment was created without a Bundle; title, message
            // and end_action_txt may each be null.
            requireArguments().run {
                val title = getString("title")
                val message = getString("message")

                // cancelable falls back to true when the key is absent.
                val cancelable = getBoolean("cancelable", true)
                val endActionTxt = getString("end_action_txt")

                this@bindingScope.title.setText(title)
                this@bindingScope.title.setText(title)
                this@bindingScope.message.setText(message)

                // A missing trainer counts as disabled, because a null result never equals true.
                fun isGeniusWatchEnabled(): Boolean {
                    val trainer = TrainerRepository.trainer
                    return trainer?.isGeniusWatchEnabled() == true
                }

                // The Google Fit entry is reused as the genius watch option
                if (isGeniusWatchEnabled()) {
                    // In watch mode the Google Fit row is always shown and Fitbit always hidden,
                    // whatever google_fit_enable and fitbit_enable say. The label also gets a
                    // start margin of margin_30, but only when its layout params are
                    // ConstraintLayout ones.
                    layoutGoogleFit.visibility = View.VISIBLE
                    layoutFitbit.visibility = View.GONE

                    (tvGoogleFit.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                        resources.getDimensionPixelSize(R.dimen.margin_30),
                        0,
                        0,
                        0,
                    )

                    // The label and icon are swapped only when a context is available; otherwise
                    // the row keeps its default Google Fit content.
                    context?.let { context ->
                        tvGoogleFit.setAutoSizeTextTypeWithDefaults(
                            TextView.AUTO_SIZE_TEXT_TYPE_NONE,
                        )

                        // Auto-sizing is cleared and then set to uniform, from 8 sp to 16 sp in 1
                        // sp steps, so the label shrinks to fit its width.
                        tvGoogleFit.setAutoSizeTextTypeUniformWithConfiguration(
                            8,
                            16,
                            1,
                            TypedValue.COMPLEX_UNIT_SP,
                        )

                        tvGoogleFit.text =
                            context.keyToString("geniusWatchCTA", R.string.geniusWatchCTA)
                        ivGoogleFit.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_genius_watch
                            ),
                        )
                    }
                } else {
                    // Without the watch, each row is visible only when its flag is true; a missing
                    // flag reads as false and hides the row.
                    layoutGoogleFit.visibility =
                        if (getBoolean("google_fit_enable")) View.VISIBLE else View.GONE
                    layoutFitbit.visibility =
                        if (getBoolean("fitbit_enable")) View.VISIBLE else View.GONE
                }
                tvEndAction.text = endActionTxt
                // The end-action row's visibility comes from whether endActionTxt has non-blank
                // text, handed to Visibility with tvEndAction.
                Visibility(!endActionTxt.isNullOrBlank(), tvEndAction)
                // isCancelable is applied from the argument after the views are filled in.
                isCancelable = cancelable

                layoutGoogleFit.setOnClickListener {
                    googleFitListener.invoke()
                    dismiss()
                }

                layoutFitbit.setOnClickListener {
                    fitbitListener.invoke()
                    dismiss()
                }

                tvEndAction.setOnClickListener {
                    endAction.invoke()
                    dismiss()
                }
            }
        }
    }
}
