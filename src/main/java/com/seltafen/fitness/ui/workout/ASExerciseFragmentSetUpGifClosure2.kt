/*
 * Glide listener for an exercise GIF that hides the progress bar in the given binding once the GIF
 * is ready. Both callbacks return false, so Glide still hands the GIF or the error to its target
 * as usual.
 */
package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.databinding.FragmentAsExerciseBinding
import com.seltafen.fitness.support.utils.Visibility
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ASExerciseFragmentSetUpGifClosure2 internal constructor(private val binding: FragmentAsExerciseBinding) :
  RequestListener<GifDrawable> {

  override fun onResourceReady(
    resource: GifDrawable?,
    model: Any?,
    target: Target<GifDrawable>?,
    dataSource: DataSource?,
    isFirstResource: Boolean,
  ): Boolean {
    Visibility(false, binding.progressBar)
    // Returning false lets Glide put the GIF into the target itself.
    return false
  }

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<GifDrawable>?,
    isFirstResource: Boolean,
  ): Boolean {
    // A failed load leaves the progress bar as it was.
    return false
  }
}
