package com.seltafen.fitness.ui.extension

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.ui.R
import java.io.File

/** The art an image shows while it loads or when it can't be had. */
enum class PlaceHolderVariant(@DrawableRes val drawable: Int) {
    SMALL(R.drawable.ic_placeholder_small),
    LOGO(R.drawable.ic_splash_logo),
    BIG(R.drawable.ic_placeholder_big),
}

/** Glide's request for [source]: an address or path, a drawable resource, a bitmap, a drawable, a file or a uri. */
private fun ImageView.request(source: Any?): RequestBuilder<Drawable> {
    val manager = Glide.with(this)
    return when (source) {
        is String -> manager.load(source)
        is Int -> manager.load(source)
        is Bitmap -> manager.load(source)
        is Drawable -> manager.load(source)
        is File -> manager.load(source)
        is Uri -> manager.load(source)
        else -> manager.load(source)
    }
}

private fun RequestBuilder<Drawable>.variants(placeholder: PlaceHolderVariant?, error: PlaceHolderVariant?) =
    apply {
        placeholder?.let { placeholder(it.drawable) }
        error?.let { error(it.drawable) }
    }

/** Shows [resource] (see [request]), with [placeHolderVariant] while it loads and [errorVariant] if it fails. */
fun ImageView.loadImage(
    resource: Any?,
    placeHolderVariant: PlaceHolderVariant? = null,
    errorVariant: PlaceHolderVariant? = placeHolderVariant,
) {
    request(resource).variants(placeHolderVariant, errorVariant).into(this)
}

/** [loadImage] for an address, named as the grocery rows call it. */
@JvmName("loadImageUrl")
fun ImageView.loadImage(imageURL: String?, resizeOptions: PlaceHolderVariant?, resizeErrorOptions: PlaceHolderVariant?) =
    loadImage(resource = imageURL, placeHolderVariant = resizeOptions, errorVariant = resizeErrorOptions)

/** The stored base64 [preview] of an image as the drawable shown while the image loads. */
private fun ImageView.previewOf(preview: String?): Drawable? =
    ImageCompressionUtil.decode(preview)?.let { BitmapDrawable(resources, it) }

/**
 * Shows [resource] (a stored image, a file…) with its base64 [placeholderData] preview until it is there;
 * [onLoaded] runs once it shows.
 */
fun ImageView.loadImage(resource: Any?, placeholderData: String?, onLoaded: (() -> Unit)? = null) {
    request(resource).placeholder(previewOf(placeholderData)).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            onLoaded?.invoke()
            return false
        }
    }).into(this)
}

/** Shows [url] cropped to the view, whose corners are rounded by [cornerRadius] when it is a shapeable view. */
fun ImageView.loadShapeableImage(
    url: Any?,
    placeholder: PlaceHolderVariant = PlaceHolderVariant.SMALL,
    fallBack: PlaceHolderVariant = PlaceHolderVariant.LOGO,
    cornerRadius: Float? = null,
) {
    if (cornerRadius != null && this is ShapeableImageView) {
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerRadius)
    }
    request(url).variants(placeholder, fallBack).centerCrop().into(this)
}

/** Shows [url] with the [placeHolder] drawable while it loads and if it fails. */
fun ImageView.loadImagePlaceHolder(url: Any?, @DrawableRes placeHolder: Int) {
    request(url).placeholder(placeHolder).error(placeHolder).into(this)
}

/** Shows [source] cut to a circle, with its base64 [placeholderData] preview until it is there. */
fun ImageView.loadCircularImage(source: Any?, placeholderData: String? = null) {
    request(source).placeholder(previewOf(placeholderData)).circleCrop().into(this)
}

/** Shows the image at [path] whole, the view taking the image's proportions. */
fun ImageView.loadImageWithAspect(path: Any?) {
    adjustViewBounds = true
    scaleType = ImageView.ScaleType.FIT_CENTER
    request(path).fitCenter().into(this)
}

/** Loads [url] at its own size and hands the drawable (null if it failed) to [onLoaded]. */
fun ImageView.loadAndGetDrawable(url: Any?, onLoaded: (Drawable?) -> Unit) {
    request(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoaded(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
