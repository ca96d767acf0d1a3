package com.seltafen.fitness.ui.workout

import android.net.Uri
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.helper.ASPlayer
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

/**
 * A page of a guided workout that plays its exercise's media: a video file or stream (ExoPlayer in [playerView]),
 * a YouTube video ([ytPlayerView]), a Vimeo video (its playable link) or a gif ([setUpGif]). It plays only while
 * the workout runs on it, and tells the page of the player's state.
 */
abstract class BaseASPlayerFragment<VB : ViewBinding> : BaseFragment<LiveWorkoutViewModel, VB>() {

    val appPreference: AppPreference by inject()

    lateinit var liveViewModel: LiveWorkoutViewModel

    override val viewModel: LiveWorkoutViewModel get() = liveViewModel

    var youtubePlayerListener: YouTubePlayerListener? = null
    var ytPlayer: YouTubePlayer? = null
    private var youtubeVideoId: String? = null
    private var player: ASPlayer? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            player?.onPlayerStateChange()
            if (playbackState == Player.STATE_ENDED) onVideoComplete() else onPlayerStateChange(playbackState)
        }
    }

    abstract fun getLiveWorkoutViewModel(): LiveWorkoutViewModel
    abstract fun onPlayerStateChange(playbackState: Int)
    abstract fun onVideoComplete()
    abstract fun playerView(): PlayerView
    abstract fun ytPlayerView(): YouTubePlayerView
    abstract fun onYTPlayerReady(videoId: String?, youTubePlayer: YouTubePlayer)
    abstract fun onYTPlayerStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)

    open fun onYTPlayerError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}

    open fun setUpGif(gifUrl: String) {}

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        liveViewModel = getLiveWorkoutViewModel()
    }

    /** Plays [url] the way its kind needs. */
    fun resolveUrl(url: String) {
        when {
            url.contains(MediaEnums.VIMEO.value) -> Uri.parse(url).lastPathSegment?.let { id ->
                VimeoRepository.getVimeoConfig(id).observe(viewLifecycleOwner) { response ->
                    response.data()?.playableLink?.let { onPlayableUrl(it) }
                }
            }
            url.contains(MediaEnums.YOUTUBE.value) -> url.split("v=").getOrNull(1)?.let { id ->
                youtubeVideoId = id
                stop()
                Visibility(false, playerView())
                Visibility(true, ytPlayerView())
                viewLifecycleOwner.lifecycle.addObserver(ytPlayerView())
                ytPlayer?.cueVideo(id, 0f)
            }
            url.endsWith(".gif") -> setUpGif(url)
            else -> onPlayableUrl(url)
        }
    }

    open fun onPlayableUrl(url: String) {
        youtubeVideoId = null
        ytPlayer?.pause()
        Visibility(false, ytPlayerView())
        Visibility(true, playerView())
        player?.releasePlayer()
        player = ASPlayer(playerView(), false).also {
            it.play(url, playerListener)
            it.toggleAudio(liveViewModel.shouldMute())
        }
        playerState()
    }

    fun isYoutubePlayer(): Boolean = youtubeVideoId != null

    // plays while the workout runs, else holds
    fun playerState() {
        if (liveViewModel.pauseListener.value == true) pause() else {
            player?.play()
            if (isYoutubePlayer()) ytPlayer?.play()
        }
    }

    fun pause() {
        player?.pause()
        ytPlayer?.pause()
    }

    fun stop() {
        pause()
        player?.releasePlayer()
        player = null
    }

    fun seekTo(positionMillis: Long) {
        player?.seekTo(positionMillis)
        ytPlayer?.seekTo(positionMillis / 1000f)
    }

    fun seekTo(positionMillis: Int) = seekTo(positionMillis.toLong())

    fun mute(mute: Boolean) {
        player?.toggleAudio(mute)
        if (mute) ytPlayer?.mute() else ytPlayer?.unMute()
    }

    override fun onDestroyView() {
        player?.removeListener(playerListener)
        player?.releasePlayer()
        player = null
        super.onDestroyView()
    }

    /** Tells the page of the YouTube player's readiness, state and errors. */
    inner class ASYoutubePlayerListenerImpl : ASYoutubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            onYTPlayerReady(youtubeVideoId, youTubePlayer)
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            if (state == PlayerConstants.PlayerState.ENDED) onVideoComplete() else onYTPlayerStateChange(youTubePlayer, state)
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
            onYTPlayerError(youTubePlayer, error)
        }
    }
}
