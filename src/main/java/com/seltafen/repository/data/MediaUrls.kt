package com.seltafen.repository.data

import android.net.Uri
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.repository.core.VimeoRepository
import java.io.File

/**
 * The address a player can play for [media]: its downloaded copy when the workout was kept offline, a Vimeo
 * video's playable link, else its own address. [onResolved] hears it (null when there is none).
 */
internal fun resolvePlayableUrl(media: Media, onResolved: (String?) -> Unit) {
    val type = media.type
    val address = media.url ?: return onResolved(null)
    val kept = WorkoutUtils.getDownloadableFileName(MediaModel(type = type, url = address))
    when {
        File(kept).exists() -> onResolved(kept)
        type == MediaEnums.VIMEO.value -> Uri.parse(address).lastPathSegment?.let { id ->
            val config = VimeoRepository.getVimeoConfig(id)
            config.observeForever(object : Observer<com.seltafen.fitness.support.common.Resource<com.seltafen.repository.data.vimeo.VimeoConfig>> {
                override fun onChanged(value: com.seltafen.fitness.support.common.Resource<com.seltafen.repository.data.vimeo.VimeoConfig>) {
                    config.removeObserver(this)
                    onResolved(value.data()?.playableLink)
                }
            })
        } ?: onResolved(null)
        else -> onResolved(address)
    }
}
