package com.seltafen.fitness.common.base

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.helper.ASPlayer
import kotlin.math.max

/**
 * A screen with a media header: a video played in the ExoPlayer view or, for YouTube links, the YouTube
 * player, else a picture or gif. The screen hands its views over in [setupViews] and a media address to
 * [setUpVideo]; taps pause and resume through [setPaused] and [playerState].
 */
abstract class BasePlayerFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {

    private var progressBar: View? = null
    private var playerView: PlayerView? = null
    private var ytPlayerView: YouTubePlayerView? = null
    private var mediaIv: ImageView? = null
    private var tvVideoError: View? = null

    private var playerHelper: ASPlayer? = null
    private var ytPlayer: YouTubePlayer? = null
    private var paused = false
    private var url = ""

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            playerHelper?.onPlayerStateChange()
            when (playbackState) {
                Player.STATE_BUFFERING -> Visibility(true, progressBar)
                Player.STATE_READY -> {
                    Visibility(false, progressBar, tvVideoError)
                    onPlaybackStarted(false)
                    playerState()
                }
                else -> Visibility(false, progressBar)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            paused = true
            Visibility(false, progressBar)
            Visibility(true, tvVideoError)
        }
    }

    /** The views the media is shown in. */
    fun setupViews(
        progressBar: View,
        playerView: PlayerView,
        ytPlayerView: YouTubePlayerView,
        mediaIv: ImageView,
        backgroundView: View,
        tvVideoError: View,
    ) {
        this.progressBar = progressBar
        this.playerView = playerView
        this.ytPlayerView = ytPlayerView
        this.mediaIv = mediaIv
        this.tvVideoError = tvVideoError
        Visibility(false, playerView, ytPlayerView, tvVideoError)
        backgroundView.visibility = View.VISIBLE
    }

    /** Shows the media at [videoUrl]: a YouTube video, a gif or picture, or a video file or stream. */
    fun setUpVideo(videoUrl: String?) {
        val address = videoUrl?.takeIf { it.isNotBlank() } ?: return
        url = address
        paused = false
        val youtubeId = address.split("v=").getOrNull(1)?.substringBefore('&')
        when {
            address.contains(MediaEnums.YOUTUBE.value) && youtubeId != null -> setUpYoutube(youtubeId)
            address.endsWith(".gif") || address.endsWith(".jpg") || address.endsWith(".png") -> setUpImage(address)
            else -> playerView?.let { view ->
                Visibility(true, view, progressBar)
                Visibility(false, ytPlayerView, mediaIv)
                ytPlayer?.pause()
                ytPlayer = null
                playerHelper?.removeListener(playerListener)
                playerHelper?.releasePlayer()
                playerHelper = ASPlayer(view, true).also { it.play(address, playerListener) }
            }
        }
    }

    private fun setUpYoutube(videoId: String) {
        val view = ytPlayerView ?: return
        Visibility(true, view, progressBar)
        Visibility(false, playerView, mediaIv)
        viewLifecycleOwner.lifecycle.addObserver(view)
        view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                ytPlayer = youTubePlayer
                Visibility(false, progressBar)
                youTubePlayer.loadVideo(videoId, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.PLAYING) onPlaybackStarted(true)
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                Visibility(false, progressBar)
                Visibility(true, tvVideoError)
            }
        })
    }

    private fun setUpImage(address: String) {
        val view = mediaIv ?: return
        Visibility(false, playerView, ytPlayerView, progressBar)
        Visibility(true, view)
        Glide.with(this).load(address).fitCenter().into(view)
    }

    /** Called once the video plays; [isYoutube] tells which player. */
    open fun onPlaybackStarted(isYoutube: Boolean) {}

    fun getPlayerHelper(): ASPlayer? = playerHelper

    fun getYtPlayer(): YouTubePlayer? = ytPlayer

    fun isPaused(): Boolean = paused

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** Plays or pauses the video as the screen's state says. */
    fun playerState() {
        if (paused) {
            ytPlayer?.pause()
            playerHelper?.pause()
        } else {
            ytPlayer?.play()
            playerHelper?.play()
        }
    }

    /** The address of the shown media. */
    fun getUrl(): String = url

    /** The playback position in milliseconds. */
    fun getCurrentPlaybackPosition(): Long = playerHelper?.currentPosition ?: 0L

    /** Moves playback to [seconds]. */
    fun seekTo(seconds: Long) {
        playerHelper?.seekTo(seconds * 1000)
        ytPlayer?.seekTo(max(0L, seconds).toFloat())
    }

    override fun onPause() {
        super.onPause()
        paused = true
        playerState()
    }

    override fun onDestroyView() {
        playerHelper?.removeListener(playerListener)
        playerHelper?.releasePlayer()
        playerHelper = null
        ytPlayer = null
        progressBar = null
        playerView = null
        ytPlayerView = null
        mediaIv = null
        tvVideoError = null
        super.onDestroyView()
    }
}
