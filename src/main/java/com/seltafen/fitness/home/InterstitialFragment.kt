/*
 * Shows a bottom sheet whose content comes from an InterstitialCell stored in the fragment
 * arguments under KEY_INTERSTITIAL. instance() writes the cell into those arguments, and
 * onViewCreated reads it back once the binding exists. For the image, description and each button,
 * the view is passed to Visibility with a flag telling whether that field is non-empty. Each
 * button dismisses the sheet, and a button whose action is an https URL also hands that URL to
 * DeepLinkNavigator.
 */
package com.seltafen.fitness.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.LayoutHomeInterstitialBinding
import com.seltafen.fitness.modules.home.interstitial.InterstitialCell
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator

class InterstitialFragment : BaseBottomSheetFragment<LayoutHomeInterstitialBinding>() {
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutHomeInterstitialBinding {
        return LayoutHomeInterstitialBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, nothing is filled and no click listeners are set.
        val binding = _binding ?: return
        // If the arguments or the parcelled cell are missing, the sheet keeps its layout defaults
        // and none of its buttons get listeners, not even close.
        arguments?.getParcelable<InterstitialCell>(KEY_INTERSTITIAL)?.apply {
            Visibility(!imageUrl.isNullOrEmpty(), binding.imageCard)
            Visibility(!desc.isNullOrEmpty(), binding.descTv)
            Visibility(!cta2Title.isNullOrEmpty(), binding.cta2)
            Visibility(!cta1Title.isNullOrEmpty(), binding.cta1)

            // The loader runs whenever imageUrl is non-null, including when it is empty and its
            // card was flagged as hidden.
            imageUrl?.let {
                binding.ivIntertitial.loadImagePlaceHolder(
                    ViewUtils.optimizedImageUrl(it),
                    R.drawable.ic_placeholder_big
                )
            }

            binding.titleText.text = title
            binding.descTv.text = desc
            binding.cta1.text = cta1Title
            binding.cta2.text = cta2Title

            binding.cta1.setOnClickListener {
                if (cta1Action?.startsWith("https://") == true) {
                    // The sheet is dismissed before navigating, and the activity is then read and
                    // cast to BaseActivity for the navigator.
                    dismiss()
                    cta1Action?.let { action ->
                        DeepLinkNavigator.navigateToDeepLinkDestination(action, requireActivity() as BaseActivity<*, *>)
                    }
                } else {
                    dismiss()
                }
            }

            binding.cta2.setOnClickListener {
                // Same rule as the first button, applied to cta2Action.
                if (cta2Action?.startsWith("https://") == true) {
                    dismiss()
                    cta2Action?.let { action ->
                        DeepLinkNavigator.navigateToDeepLinkDestination(action, requireActivity() as BaseActivity<*, *>)
                    }
                } else {
                    dismiss()
                }
            }

            binding.closeBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val KEY_INTERSTITIAL = "key_interstitial"
        /**
         * Preferred way to create the sheet, since onViewCreated only reads the cell from
         * arguments.
         */
        fun instance(cell: InterstitialCell): InterstitialFragment {
            return InterstitialFragment().also {
                val bundle = Bundle().apply { putParcelable(KEY_INTERSTITIAL, cell) }
                it.arguments = bundle
            }
        }
    }
}
