package com.seltafen.fitness.chromecast

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton

/** The cast button of the follow-along video: the media router's button, picking a cast device. */
class CastMediaRouteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MediaRouteButton(context, attrs)
