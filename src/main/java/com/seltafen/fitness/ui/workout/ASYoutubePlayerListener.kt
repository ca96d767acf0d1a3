package com.seltafen.fitness.ui.workout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

// A YouTube player listener whose callbacks do nothing unless overridden: the library's own.
typealias ASYoutubePlayerListener = AbstractYouTubePlayerListener
