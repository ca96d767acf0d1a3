package com.seltafen.fitness.ui.helper

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

/**
 * Plays an exercise video (an address, an HLS stream or a downloaded file) in [playerView];
 * with [loop] it starts again at its end. The screen keeps on while it plays.
 */
class ASPlayer(private val playerView: PlayerView, private val loop: Boolean = false) {

    private val player: ExoPlayer = ExoPlayer.Builder(playerView.context).build().also {
        it.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        playerView.player = it
    }

    /** The playback position in milliseconds. */
    val currentPosition: Long get() = player.currentPosition

    /** Loads [url] and plays it, [listener] hearing the player's state. */
    fun play(url: String, listener: Player.Listener) {
        player.addListener(listener)
        val file = File(url)
        player.setMediaItem(MediaItem.fromUri(if (file.exists()) Uri.fromFile(file) else Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
    }

    fun play() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun seekTo(positionMillis: Long) = player.seekTo(positionMillis)

    fun toggleAudio(mute: Boolean) {
        player.volume = if (mute) 0f else 1f
    }

    /** Keeps the screen on exactly while the video plays. */
    fun onPlayerStateChange() {
        playerView.keepScreenOn = player.playWhenReady &&
            player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_ENDED
    }

    fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    fun releasePlayer() {
        playerView.keepScreenOn = false
        playerView.player = null
        player.release()
    }
}
