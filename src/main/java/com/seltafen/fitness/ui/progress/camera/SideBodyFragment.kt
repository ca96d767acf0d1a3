/*
 * Supplies the side-pose layout to the shared body-camera base: it inflates its binding, passes
 * the side outline view, the men side drawable, the view model's side picture LiveData and false
 * to initView, and swaps the drawable by gender in updateView.
 */
package com.seltafen.fitness.ui.progress.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentSideBodyBinding
import com.seltafen.fitness.modules.progress.view.camera.fragment.AbstractBodyFragment

class SideBodyFragment : AbstractBodyFragment<FragmentSideBodyBinding>() {

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.apply {
        initView(
            sideImage,
            R.drawable.men_side,
            viewModel.cameraSidePicUriLiveData_2,
            false
        )
        }
    }

    override fun updateView() {
        val gender=gender
        _binding?.sideImage?.let {
            // Only the exact string "Female" gives women_side; null, "female" or any other value
            // give men_side.
            updateView(it, if (gender!=null && gender.equals("Female")) R.drawable.women_side else R.drawable.men_side)
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSideBodyBinding {
        return FragmentSideBodyBinding.inflate(inflater, container, false)
    }
}
