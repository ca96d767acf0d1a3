package com.seltafen.fitness.ui.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.PlainDialogFragment
import com.seltafen.fitness.ui.databinding.FragmentAppPopupBinding
import com.seltafen.fitness.ui.extension.setViewBackgroundWithoutResettingPadding

/**
 * The app's message popup: a title and message from its arguments, a positive and a negative button and
 * an optional end action, each closing it after running its listener.
 */
class AppPopupFragment : PlainDialogFragment<FragmentAppPopupBinding>() {

    private var positiveClickListener: () -> Unit = {}
    private var negativeClickListener: () -> Unit = {}
    private var endAction: () -> Unit = {}

    fun setPositiveClickListener(listener: () -> Unit) {
        positiveClickListener = listener
    }

    fun setNegativeClickListener(listener: () -> Unit) {
        negativeClickListener = listener
    }

    fun setEndAction(action: () -> Unit) {
        endAction = action
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout((0.85 * getScreenWidth()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentAppPopupBinding =
        FragmentAppPopupBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val args = requireArguments()
        binding.title.text = args.getString("title")
        binding.message.text = args.getString("message")
        binding.btnYes.text = args.getString("positive_btn_txt")
        binding.btnNo.text = args.getString("negative_btn_txt")
        binding.tvEndAction.text = args.getString("end_action_txt")
        Visibility(!args.getString("positive_btn_txt").isNullOrEmpty(), binding.btnYes)
        Visibility(!args.getString("negative_btn_txt").isNullOrEmpty(), binding.btnNo)
        Visibility(!args.getString("end_action_txt").isNullOrBlank(), binding.tvEndAction)
        if (args.getBoolean("is_nagative_btn_positive")) {
            binding.btnNo.setViewBackgroundWithoutResettingPadding(R.drawable.negative_button_shape)
        }
        isCancelable = args.getBoolean("cancelable", true)

        binding.btnYes.setOnClickListener {
            positiveClickListener()
            dismiss()
        }
        binding.btnNo.setOnClickListener {
            dismiss()
            negativeClickListener()
        }
        binding.tvEndAction.setOnClickListener {
            endAction()
            dismiss()
        }
    }
}
