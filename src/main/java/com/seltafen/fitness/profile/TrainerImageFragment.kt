/*
 * Displays one trainer image whose URL arrives through the fragment arguments. Callers build the
 * fragment with instance, which stores the URL under KEY_IMAGE_URL. viewInitialization reads the
 * URL back and loads it into imageIv with a large placeholder.
 */
package com.seltafen.fitness.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentTrainerImageBinding
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TrainerImageFragment: BaseFragment<TrainerProfileViewModel, FragmentTrainerImageBinding>() {

    companion object {

        const val KEY_IMAGE_URL = "key_image_url"

        fun instance(url: String) = TrainerImageFragment().apply {
            arguments = Bundle().apply {
                this.putString(KEY_IMAGE_URL, url)
            }
        }
    }

    /**
     * Koin's sharedViewModel returns the view model scoped to the host activity, so it is shared
     * with other fragments in that activity.
     */
    override val viewModel: TrainerProfileViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainerImageBinding {
        return FragmentTrainerImageBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // If the argument is missing or the binding is null, nothing is loaded and the image view
        // stays as it was inflated.
        arguments?.getString(KEY_IMAGE_URL)?.let {
            _binding?.imageIv?.loadImagePlaceHolder(ViewUtils.optimizedImageUrl(it),
                placeHolder = R.drawable.ic_placeholder_big
            )
        }


    }

}
