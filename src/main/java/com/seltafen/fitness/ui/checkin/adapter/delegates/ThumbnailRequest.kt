package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil

/** The small preview a check-in photo carries (base64), shown while the photo itself loads. */
internal fun getRequestBuilder(imageView: ImageView, base64String: String?): RequestBuilder<Bitmap>? =
    base64String?.let { Glide.with(imageView).asBitmap().load(ImageCompressionUtil.decode(it)) }
