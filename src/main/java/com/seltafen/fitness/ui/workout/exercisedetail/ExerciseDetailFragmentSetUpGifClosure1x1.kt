/*
 * Glide listener for the exercise GIF request that updates the details screen as loading ends. On
 * failure, Visibility is called with false for the progress bar and true for the error text, and
 * the background turns black. On success, only the progress-bar call runs. Both callbacks return
 * false, so Glide still handles the target.
 */
package com.seltafen.fitness.ui.workout.exercisedetail

import android.graphics.Color
import com.seltafen.fitness.databinding.FragmentExerciseDetailsBinding
import com.seltafen.fitness.support.utils.Visibility
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ExerciseDetailFragmentSetUpGifClosure1x1(val binding: FragmentExerciseDetailsBinding) :
    RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Visibility(false, binding.progressBar)
        Visibility(true, binding.tvVideoError)
        // backgroundView is nullable in the binding; when it is absent the colour change is
        // skipped.
        binding.backgroundView?.setBackgroundColor(Color.BLACK)
        // Returning false leaves the failure unconsumed, so Glide still applies any error drawable
        // set on the request.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Visibility(false, binding.progressBar)
        // False lets Glide set the GIF on its target itself.
        return false
    }
}
