/*
 * Supplies the back-pose layout to the shared body-camera base: it inflates its own binding, hands
 * the back outline view, the men back drawable, the view model's back picture LiveData and false
 * to initView, and reselects the drawable by gender in updateView. After setup, each back
 * grid-line visibility value is passed with the outline to Visibility.
 */
package com.seltafen.fitness.ui.progress.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentBackBodyBinding
import com.seltafen.fitness.modules.progress.view.camera.fragment.AbstractBodyFragment
import com.seltafen.fitness.support.utils.Visibility

class BackBodyFragment  : AbstractBodyFragment<FragmentBackBodyBinding>() {

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.apply {
            initView(
                backImage,
                R.drawable.men_back,
                viewModel.cameraBackPicUriLiveData_2,
                false
            )
            // The fragment itself is the lifecycle owner here, and the callback re-reads _binding,
            // so it does nothing once the binding is null.
            viewModel.visibilityBodyGridLineInBackPositionCameraPreview.observe(this@BackBodyFragment) { isVisible ->
                controlBodyViewVisibility(isVisible)
            }
        }
    }

    override fun updateView() {
        // A local copy lets the null check narrow it for equals.
        val gender = gender
        _binding?.backImage?.let {
            // Only the exact, case-sensitive "Female" picks the women image; null or "female" stay
            // on men_back.
            updateView(it, if (gender!=null && gender.equals("Female")) R.drawable.women_back else R.drawable.men_back)
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBackBodyBinding {
        return FragmentBackBodyBinding.inflate(inflater, container, false)
    }

    private fun controlBodyViewVisibility(isVisible: Boolean) {
        _binding?.apply {
            Visibility(isVisible, backImage)
        }
    }

    override fun navigationBarColor(): Int {
        return R.color.black
    }

    override fun statusBarColor(): Int {
        return R.color.black
    }
}
