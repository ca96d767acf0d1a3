/*
 * Shows CheckInPhotoCell items in layout_item_progress. The image is sized from a fixed width and
 * the photo's aspect ratio, then loaded as a bitmap through Glide from a LocalStorageFile that
 * pairs a local path with a Firebase storage reference. A full bind rebuilds the whole row. A bind
 * that carries CheckInLoadingData payloads only switches the progress bar. A finished or failed
 * load tells the listener once per holder, and only when the holder's position equals
 * HomeActivity.currentChildPosition.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.graphics.PorterDuff
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutItemProgressBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInPhotoCell
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * imageWidth is used directly as the image width in pixels, while cornerRadius is passed through
 * toPx first. imageSource decides whether Glide caching is skipped.
 */
class CheckInImageDelegate(val imageSource: CheckInImageSource,private val listener: DetailCellListener,private val imageWidth:Int,private val cornerRadius:Int) :
    AbsListItemAdapterDelegate<CheckInPhotoCell, Cell, CheckInImageDelegate.CheckInImageCellHolder>() {

    /**
     * Replaced on every onCreateViewHolder, so it holds only the view inflated most recently.
     */
    private lateinit var itemView : View
    override fun onCreateViewHolder(parent: ViewGroup): CheckInImageCellHolder {
        this.itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_progress, parent, false)
        return CheckInImageCellHolder(itemView)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
       return item is CheckInPhotoCell
    }

    override fun onBindViewHolder(
        item: CheckInPhotoCell,
        holder: CheckInImageCellHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads of any other type are ignored, and no full rebind happens when any payload is
        // present.
        if(payloads.isNotEmpty()){
            for(payload in payloads){
                if(payload is CheckInLoadingData){
                    holder.changeLoadingState(payload.isLoading)
                }
            }
        }else{
            holder.bind(imageWidth,item, listener)
        }
    }

    inner class CheckInImageCellHolder(
        itemView: View,
        private val binding: LayoutItemProgressBinding = LayoutItemProgressBinding.bind(itemView)
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Never reset in this code, so onImageLoadCompleted fires at most once for the life of a
         * holder, even across rebinds.
         */
        val enterTransitionStarted = AtomicBoolean()
        fun bind(imageWidth:Int,item: CheckInPhotoCell,listener: DetailCellListener) {
            // The identifier from photoData is used first, and the model's own identifier only
            // when photoData or its identifier is null.
            val imageTag = (item.photoModel.photoData?.identifier
               ?: item.photoModel.identifier)

            // For a key K and a tag T this gives "K_T". The same name selects the local file and
            // the storage reference and serves as the transition name.
            val imageFileName = "${item.photoModel.imageType.key}_$imageTag"

            changeTint(binding)
            // When bottomText is null the description view is left as it was.
            item.photoModel.bottomText?.let {
                binding.tvDescription.visibility = View.VISIBLE
                if (item.photoModel.isOptional){
                    binding.tvDescription.text = it
                }else {
                    // For a required photo, " *" is appended and a red span covers only the last
                    // character. For example, "Side" becomes "Side *", with the span running from
                    // 5 to 6.
                    var dataNew = it + " *"
                    var star = SpannableString(dataNew)
                    star.setSpan(
                        ForegroundColorSpan(Color.RED),
                        Math.max(0, dataNew.length - 1),
                        Math.max(0, dataNew.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvDescription.text = star
                }
            }

            // Update radius dynamically
            binding.cvProgress.radius = cornerRadius.toPx().toFloat()

            var params = binding.ivProgress.layoutParams as ConstraintLayout.LayoutParams
            params.width = imageWidth
            // The height is the width divided by the aspect ratio, truncated. For example, a width
            // of 300 and a ratio of 0.75 give a height of 400.
            val imageHeight = (imageWidth / item.photoModel.aspectRatio).toInt()
            params.height = imageHeight
            binding.ivProgress.layoutParams = params

            binding.ivProgress.scaleType = ImageView.ScaleType.CENTER_CROP

            val imageHash = item.photoModel.photoData?.imageData

            val downloadImgFile = CheckInUtils.getLocalFilePath(imageFileName)
            val reference: StorageReference =
                ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, imageFileName, false)
            val storageRef = LocalStorageFile(downloadImgFile, reference)

            // The signature keys Glide's caches on imageData, so a new imageData value gets a new
            // cache key. The thumbnail request is built from the same hash.
            val requestBuilder = GlideApp.with(binding.ivProgress).asBitmap()
                .thumbnail(getRequestBuilder(binding.ivProgress, imageHash))
                .signature(ObjectKey(imageHash ?: ""))
                .placeholder(R.drawable.ic_placeholder_big)
                .load(storageRef)

            // When adding a check-in, the request asks for no disk cache and skips the memory
            // cache.
            if (imageSource==CheckInImageSource.ADD_CHECK_IN) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            }

            requestBuilder.listener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The shared flag is set on the first callback, so success and failure
                    // together still notify only once. Returning false lets Glide go on to set the
                    // error or placeholder itself.
                    if (HomeActivity.currentChildPosition == adapterPosition && !enterTransitionStarted.getAndSet(
                            true
                        )
                    ) {
                        listener.onImageLoadCompleted()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the bitmap into the ImageView itself.
                    if (HomeActivity.currentChildPosition == adapterPosition && !enterTransitionStarted.getAndSet(
                            true
                        )
                    ) {
                        listener.onImageLoadCompleted()
                    }
                    return false
                }
            }).into(binding.ivProgress)


            // While loading, the spinner shows unless photoData says completed is false. A null
            // photoData also shows the spinner. When not loading, the spinner is hidden.
            if (item.photoModel.isLoading && binding.progressBar.visibility != View.VISIBLE) {
                if (item.photoModel.photoData?.completed == false) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                }

            } else if (!item.photoModel.isLoading && binding.progressBar.visibility != View.GONE)
                binding.progressBar.visibility = View.GONE

            binding.ivProgress.transitionName = imageFileName
            binding.ivProgress.setOnClickListener {
                // adapterPosition is read when the image is tapped, so it reflects the holder's
                // current place in the list.
                listener.onCellClicked(adapterPosition,item.parentPosition,binding.cvProgress)
            }
        }

        private fun changeTint(binding: LayoutItemProgressBinding) {
            // Tints the indeterminate spinner white with SRC_IN, keeping its shape and replacing
            // its color.
            binding.progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.white
                ),
                PorterDuff.Mode.SRC_IN
            )
        }

        /**
         * Unlike bind, this ignores photoData.completed and follows only the payload's flag.
         */
        fun changeLoadingState(isLoading:Boolean){
            if (isLoading && binding.progressBar.visibility != View.VISIBLE) {
                binding.progressBar.visibility = View.VISIBLE
            } else if (!isLoading )
                binding.progressBar.visibility = View.GONE
        }

    }
}
