/*
 * Shows a single picture whose URL arrives through the fragment arguments, serving as one page of
 * the transformation picture pager. The companion builds the fragment with the URL, and the view
 * setup reads it back under the same key.
 */
package com.seltafen.fitness.intro.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentTransformationImageBinding
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ImageItemFragment : BaseFragment<IntroViewModel, FragmentTransformationImageBinding>() {

    override val viewModel by sharedViewModel<IntroViewModel>()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransformationImageBinding {
        return FragmentTransformationImageBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.run {
            // Nothing is loaded when arguments are absent or the URL is null; otherwise the URL is
            // rewritten by optimizedImageUrl and shown with the large placeholder until the image
            // loads.
            arguments?.getString(KEY_IMAGE_URL)?.let { imageIv.loadImagePlaceHolder(ViewUtils.optimizedImageUrl(it), R.drawable.ic_placeholder_big) }
        }
    }

    companion object {

        /**
         * Shared key between instance() and viewInitialization; changing it in one place alone
         * makes every page blank.
         */
        const val KEY_IMAGE_URL = "key_image_url"

        /**
         * The URL lives in the arguments Bundle, which the framework restores after recreation; a
         * null URL is stored and yields an empty page.
         */
        fun instance(url: String?): ImageItemFragment {
            val fragment = ImageItemFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_IMAGE_URL, url)
            }
            return fragment
        }
    }
}
