/*
 * Shows one before/after pair of progress photos in two image views loaded through Glide, picked
 * by index from the "before" and "after" entries of a map passed in arguments. newInstance packs
 * the map, index and a source code into a Bundle. viewInitialization reads them back, adjusts the
 * card layout for the source, then calls setImageData. setImageData checks the sticky
 * FileUploadData event so that a photo still uploading is not loaded from its path. The fragment
 * is registered on FitnessEventBus only between onStart and onStop.
 */
package com.seltafen.fitness.ui.progress.comparison

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutCheckInComparePhotosBinding
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.progress.view.AbstractComparisonPhotoFragment
import com.seltafen.fitness.support.common.BaseEventClass
import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.ui.checkin.view.CheckInShareFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComparisonPhotoFragment :
    AbstractComparisonPhotoFragment<LayoutCheckInComparePhotosBinding>(), View.OnClickListener,
    FragmentNavigation {

    /**
     * Position within each entry's imageList; when a list has no item at this position, that
     * side's view gets no Glide request.
     */
    private var index: Int = 0
    /**
     * Starting value, and also the fallback when the argument is absent, so a fragment built
     * without a source gets the margined, rounded card layout.
     */
    private var source: Int = 5645
    private var photoMap: HashMap<String, ComparePhotosModel> = HashMap()

    companion object {
        // The Bundle keys written here must match the ones read in viewInitialization, or the
        // fragment falls back to its field defaults.
        fun newInstance(
            index: Int,
            source: Int,
            hashMap: HashMap<String, ComparePhotosModel>
        ): ComparisonPhotoFragment {
            val fragment = ComparisonPhotoFragment()
            val bundle = Bundle()
            bundle.putSerializable("photoMap", hashMap)
            bundle.putInt("index", index)
            bundle.putInt("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutCheckInComparePhotosBinding {
        val binding = LayoutCheckInComparePhotosBinding.inflate(inflater, container, false)
        return binding
    }


    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = get_binding() ?: return
        // Arguments overwrite the field defaults; with no arguments the defaults and the empty map
        // remain, so no image request is made.
        arguments?.let {
            index = it.getInt("index", 0)
            photoMap = it.getSerializable("photoMap") as HashMap<String, ComparePhotosModel>
            source = it.getInt("source", 5645)
        }
        // Any source value other than the two handled here skips both branches and keeps the card
        // exactly as inflated.
        when(source){
            5645 ->{
                (binding.cvComparison.layoutParams as ConstraintLayout.LayoutParams).apply {
                    context?.run {
                        // Margins go on left, top and right only, converted from dp, which needs a
                        // context and is why this runs inside context?.run.
                        setMargins(dipToPixels(15f), dipToPixels(15f), dipToPixels(15f), 0)
                        binding.cvComparison.radius = dipToPixels(12f).toFloat()
                    }
                }
                binding.ivShare.visibility = View.GONE
                binding.ivShare.setOnClickListener(this)
                setShareButton()
            }
            // Flat card with no share icon.
            56435 ->{
                binding.cvComparison.elevation = 0f
                binding.ivShare.visibility = View.GONE
            }
        }

        setImageData()
    }

    private fun setShareButton() {
        val binding = get_binding()?: return
        val isEnabled = (photoMap["before"]?.imageList?.size ?: 0) > index &&
                photoMap["before"]?.imageList?.get(index)?.photoData != null &&
                (photoMap["after"]?.imageList?.size ?: 0) > index &&
                photoMap["after"]?.imageList?.get(index)?.photoData != null

        binding.ivShare.visibility = View.GONE
    }


    private fun setImageData() {
        val model = FitnessEventBus.getStickyEvent(FileUploadData::class.java)
        var showBefore = true
        var showAfter = true
        // A photo whose file is still being uploaded is not loaded from its path
        if (model != null && model.uploadState != UploadState.UPLOADED){
            // getOrNull avoids an index error here, because this block runs before the size checks
            // further down.
            val beforeImage = photoMap["before"]?.imageList?.getOrNull(index)
            val afterImage = photoMap["after"]?.imageList?.getOrNull(index)
            // Identifier without its file extension
            val beforePrefix = beforeImage?.identifier?.let {
                // For example "abc.jpg" gives "abc", "a.b.jpg" gives "a.b", and "abc" with no dot
                // stays "abc".
                it.substring(0, if (it.lastIndexOf(".") == -1) it.length else it.lastIndexOf("."))
            } ?: ""
            val afterPrefix = afterImage?.identifier?.let {
                it.substring(0, if (it.lastIndexOf(".") == -1) it.length else it.lastIndexOf("."))
            } ?: ""
            // The before photo is hidden when the uploading file's name contains its image type
            // text (ignoring case) and also its identifier prefix; a null fileName keeps the photo
            // shown.
            showBefore = !(model.fileName?.contains(beforeImage?.imageType?.displayText ?: "", ignoreCase = true) == true && model.fileName?.contains(beforePrefix) == true)
            showAfter = !(model.fileName?.contains(afterImage?.imageType?.displayText ?: "", ignoreCase = true) == true && model.fileName?.contains(afterPrefix) == true)
        }
        val binding = get_binding()?: return
        if ((photoMap["before"]?.imageList?.size ?: 0) > index) {
            val beforeImage = photoMap["before"]?.imageList?.get(index)
            // A photo without photoData is not loaded from its path either.
            showBefore = showBefore && beforeImage?.photoData != null
            // The signature ties the cache entry to the inline image data, so a changed imageData
            // gets a new cache key. When showBefore is false the path request gets an empty
            // string, leaving the thumbnail decoded from imageData and the placeholder to fill the
            // view.
            Glide.with(binding.ivBefore)
                .asBitmap()
                .signature(ObjectKey(beforeImage?.photoData?.imageData ?: ""))
                .load(if (showBefore) beforeImage?.bestPath() else "")
                .thumbnail(getRequestBuilder(binding.ivBefore,
                    photoMap["before"]?.imageList?.get(index)?.photoData?.imageData))
                .placeholder(R.drawable.ic_placeholder_big)
                .into(binding.ivBefore)
        }
        if ((photoMap["after"]?.imageList?.size ?: 0) > index) {
            val afterImage = photoMap["after"]?.imageList?.get(index)
            showAfter = showAfter && afterImage?.photoData != null
            // Same steps as the before image, applied to the after list and view.
            Glide.with(binding.ivAfter)
                .asBitmap()
                .signature(ObjectKey(afterImage?.photoData?.imageData ?: ""))
                .load(if (showAfter) afterImage?.bestPath() else "")
                .thumbnail(getRequestBuilder(binding.ivAfter,
                    photoMap["after"]?.imageList?.get(index)?.photoData?.imageData))
                .placeholder(R.drawable.ic_placeholder_big)
                .into(binding.ivAfter)
        }
    }

    /**
     * Only the share icon is handled; it opens CheckInShareFragment in fl_content with the same
     * index and map.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_share -> {
                startFragment(
                    activity as BaseActivity<*, *>,
                    R.id.fl_content,
                    CheckInShareFragment.newInstance(index, photoMap)
                )
            }
        }
    }

    /**
     * Returns null for null input, and Glide adds no thumbnail request when given null, so the
     * photo then relies on its path and the placeholder.
     */
    private fun getRequestBuilder(imageView: ImageView, base64String: String?): RequestBuilder<Bitmap>? {
        base64String?: return null
        return Glide.with(imageView)
                    .asBitmap()
                    .load(ImageCompressionUtil.decode(base64String))
    }

    /**
     * Subscribing here and unsubscribing in onStop means events reach this fragment only while it
     * is started.
     */
    override fun onStart() {
        super.onStart()
        FitnessEventBus.subscribe(this)
    }

    override fun onStop() {
        super.onStop()
        FitnessEventBus.unSubscribe(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadStateEvent(event: BaseEventClass) {
    }

}
