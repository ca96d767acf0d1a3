// Stand-in for android-youtube-player 10.x's YouTubePlayerView.getPlayerUiController() (gone from the served
// 11.1.0, whose view has no built-in controls): the controller keeps which of the player's buttons are to show.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import java.util.WeakHashMap

class PlayerUiController internal constructor() {

    var isPlayPauseButtonShown = true
        private set
    var isYouTubeButtonShown = true
        private set

    fun showPlayPauseButton(show: Boolean): PlayerUiController {
        isPlayPauseButtonShown = show
        return this
    }

    fun showYouTubeButton(show: Boolean): PlayerUiController {
        isYouTubeButtonShown = show
        return this
    }
}

private val controllers = WeakHashMap<YouTubePlayerView, PlayerUiController>()

/** The controller of this player view's buttons, the same one each time. */
fun YouTubePlayerView.getPlayerUiController(): PlayerUiController =
    synchronized(controllers) { controllers.getOrPut(this) { PlayerUiController() } }
