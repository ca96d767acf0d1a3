package com.seltafen.fitness.modules.progress.view.camera.fragment

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.CameraViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A pose of the check-in camera: the photo taken of it, or the outline of a body (by the user's gender) to
 * stand in. The camera activity's view model holds the photos.
 */
abstract class AbstractBodyFragment<VB : ViewBinding> : BaseFragment<CameraViewModel, VB>() {

    override val viewModel: CameraViewModel by sharedViewModel()

    val gender: String?
        get() = viewModel.gender

    /** Redraws the outline for the user's gender. */
    abstract fun updateView()

    /** Shows [outline] in [imageView] until [photo] has a picture, then the picture ([isFront]: the front pose). */
    fun initView(imageView: ImageView, @DrawableRes outline: Int, photo: LiveData<String?>, isFront: Boolean) {
        imageView.setImageResource(outline)
        photo.observe(viewLifecycleOwner) { path ->
            if (path == null) updateView() else imageView.setImageBitmap(BitmapFactory.decodeFile(path))
        }
    }

    fun updateView(imageView: ImageView, @DrawableRes outline: Int) {
        imageView.setImageResource(outline)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        updateView()
    }
}
