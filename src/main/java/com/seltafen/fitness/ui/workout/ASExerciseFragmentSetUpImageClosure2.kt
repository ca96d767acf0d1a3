/*
 * Glide listener for an exercise image that shows the loaded bitmap in mediaIv itself and then
 * hides the progress bar.
 */
package com.seltafen.fitness.ui.workout

import android.graphics.Bitmap
import com.seltafen.fitness.databinding.FragmentAsExerciseBinding
import com.seltafen.fitness.support.utils.Visibility
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ASExerciseFragmentSetUpImageClosure2 internal constructor(private val binding: FragmentAsExerciseBinding) :
  RequestListener<Bitmap> {

  override fun onResourceReady(
    resource: Bitmap?,
    model: Any?,
    target: Target<Bitmap>?,
    dataSource: DataSource?,
    isFirstResource: Boolean,
  ): Boolean {
    binding.mediaIv.setImageBitmap(resource)
    Visibility(false, binding.progressBar)
    // Returning true tells Glide the result is handled, so the target is not updated; the bitmap
    // appears only through setImageBitmap above.
    return true
  }

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Bitmap>?,
    isFirstResource: Boolean,
  ): Boolean {
    // On failure, returning false lets Glide run its usual error handling on the target, and the
    // progress bar stays visible.
    return false
  }
}
