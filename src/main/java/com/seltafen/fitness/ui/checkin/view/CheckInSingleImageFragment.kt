package com.seltafen.fitness.ui.checkin.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentCheckInSingleImageBinding
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.ui.checkin.adapter.delegates.getRequestBuilder
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One photo of a check-in, full screen (a page of [CheckInPagerFragment]); it can be saved to the gallery. */
class CheckInSingleImageFragment : BaseFragment<BaseViewModel, FragmentCheckInSingleImageBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    private val photo: PhotoModel? get() = arguments?.getParcelable(PHOTO)

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckInSingleImageBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val photo = photo ?: return
        binding.ivBack.visibility = View.GONE
        binding.ivProgressSingle.transitionName = "${photo.imageType.key}_${photo.photoData?.identifier ?: photo.identifier}"
        GlideApp.with(binding.ivProgressSingle).asBitmap()
            .load(photo.bestPath())
            .thumbnail(getRequestBuilder(binding.ivProgressSingle, photo.photoData?.imageData))
            .placeholder(R.drawable.ic_placeholder_big)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    parentFragment?.startPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    parentFragment?.startPostponedEnterTransition()
                    return false
                }
            })
            .into(binding.ivProgressSingle)
    }

    /** Saves the shown photo to the gallery's pictures. */
    fun downloadImage() {
        val context = context ?: return
        val bitmap: Bitmap? = (_binding?.ivProgressSingle?.drawable as? BitmapDrawable)?.bitmap
        val saved = bitmap?.let {
            FileUtils.saveBitmapToExternalPublicStorage(context, it, photo?.fileName() ?: "checkin", "image/jpeg")
        }
        showToast(getString(if (saved != null) R.string.checkin_photo_saved else R.string.checkin_photo_not_saved))
    }

    companion object {
        private const val PHOTO = "photo"

        fun newInstance(photo: PhotoModel): CheckInSingleImageFragment = CheckInSingleImageFragment().apply {
            arguments = Bundle().apply { putParcelable(PHOTO, photo) }
        }
    }
}
