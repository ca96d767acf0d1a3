package com.seltafen.fitness.support.glide

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide's entry point for the app's images; the loaders of [FitnessGlideModule] make it take
 * storage references and [LocalStorageFile]s as well as addresses and files.
 */
object GlideApp {
    fun with(view: View): RequestManager = Glide.with(view)
}
