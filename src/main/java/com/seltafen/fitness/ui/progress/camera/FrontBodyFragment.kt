/*
 * Supplies the front-pose layout to the shared body-camera base: it inflates its binding, passes
 * the front outline view, the men front drawable, the view model's front picture LiveData and true
 * to initView, and swaps the drawable by gender in updateView.
 */
package com.seltafen.fitness.ui.progress.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentFrontBodyBinding
import com.seltafen.fitness.modules.progress.view.camera.fragment.AbstractBodyFragment

class FrontBodyFragment : AbstractBodyFragment<FragmentFrontBodyBinding>() {

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.apply {
            initView(
                frontImage,
                R.drawable.men_front,
                viewModel.cameraFrontPicUriLiveData_2,
                true
            )
        }
    }

    override fun updateView() {
        val gender=gender
        _binding?.frontImage?.let {
            // Only the exact string "Female" gives women_front; null, "female" or "Male" all give
            // men_front.
            updateView(it, if (gender!=null && gender.equals("Female")) R.drawable.women_front else R.drawable.men_front)
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFrontBodyBinding {
        return FragmentFrontBodyBinding.inflate(inflater, container, false)
    }
}
