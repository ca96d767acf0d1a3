package com.seltafen.fitness.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.seltafen.fitness.databinding.ActivityVideoPlayerBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.helper.ASPlayer
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays one video full screen: a file or address (extra video_url) in the ExoPlayer view, or a YouTube video
 * (key_youtube_video_id). Extras: key_default_play (start playing, default true), key_loop_playback,
 * key_playback_position (ms), key_force_mute, key_force_square. On leaving it answers RESULT_OK with
 * key_playback_position (ms) and key_playback_state (playing), for the screen that opened it to go on from there.
 */
class VideoPlayerActivity : BaseActivity<BaseViewModel, ActivityVideoPlayerBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    private var player: ASPlayer? = null
    private var youTubePlayer: YouTubePlayer? = null
    private var youTubeSecond = 0f
    private var playing = true

    override fun getBindingView(inflater: LayoutInflater): ActivityVideoPlayerBinding =
        ActivityVideoPlayerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = _binding ?: return
        playing = intent.getBooleanExtra(KEY_DEFAULT_PLAY, true)
        if (intent.getBooleanExtra(KEY_FORCE_SQUARE, false)) {
            (binding.playerView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
        }
        val position = intent.getLongExtra(KEY_PLAYBACK_POSITION, 0)
        val url = intent.getStringExtra(KEY_VIDEO_URL)
        val youtubeId = intent.getStringExtra(KEY_YOUTUBE_VIDEO_ID)
        when {
            !url.isNullOrEmpty() -> playVideo(binding, url, position)
            !youtubeId.isNullOrEmpty() -> playYoutube(binding, youtubeId, position)
            else -> finish()
        }
        binding.ivClose.setOnClickListener { onBackPressed() }
    }

    private fun playVideo(binding: ActivityVideoPlayerBinding, url: String, position: Long) {
        Visibility(true, binding.playerView)
        Visibility(false, binding.ytPlayerView)
        val helper = ASPlayer(binding.playerView, intent.getBooleanExtra(KEY_LOOP_PLAYBACK, false))
        player = helper
        helper.toggleAudio(intent.getBooleanExtra(KEY_FORCE_MUTE, false))
        helper.play(url, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                helper.onPlayerStateChange()
                Visibility(playbackState == Player.STATE_BUFFERING, binding.progressBar)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
            }

            override fun onPlayerError(error: PlaybackException) {
                Visibility(false, binding.progressBar)
                Visibility(true, binding.tvVideoError)
            }
        })
        helper.seekTo(position)
        if (!playing) helper.pause()
    }

    private fun playYoutube(binding: ActivityVideoPlayerBinding, videoId: String, position: Long) {
        Visibility(false, binding.playerView)
        Visibility(true, binding.ytPlayerView)
        lifecycle.addObserver(binding.ytPlayerView)
        binding.ytPlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@VideoPlayerActivity.youTubePlayer = youTubePlayer
                Visibility(false, binding.progressBar)
                if (intent.getBooleanExtra(KEY_FORCE_MUTE, false)) youTubePlayer.mute()
                if (playing) youTubePlayer.loadVideo(videoId, position / 1000f) else youTubePlayer.cueVideo(videoId, position / 1000f)
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                youTubeSecond = second
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playing = state == PlayerConstants.PlayerState.PLAYING
                if (state == PlayerConstants.PlayerState.ENDED && intent.getBooleanExtra(KEY_LOOP_PLAYBACK, false)) {
                    youTubePlayer.seekTo(0f)
                    youTubePlayer.play()
                }
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                Visibility(false, binding.progressBar)
                Visibility(true, binding.tvVideoError)
            }
        })
    }

    override fun onBackPressed() {
        val position = player?.currentPosition ?: (youTubeSecond * 1000).toLong()
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(KEY_PLAYBACK_POSITION, position).putExtra(KEY_PLAYBACK_STATE, playing)
        )
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        youTubePlayer?.pause()
    }

    override fun onDestroy() {
        player?.releasePlayer()
        player = null
        youTubePlayer = null
        super.onDestroy()
    }

    companion object {
        const val KEY_VIDEO_URL = "video_url"
        const val KEY_YOUTUBE_VIDEO_ID = "key_youtube_video_id"
        const val KEY_DEFAULT_PLAY = "key_default_play"
        const val KEY_LOOP_PLAYBACK = "key_loop_playback"
        const val KEY_PLAYBACK_POSITION = "key_playback_position"
        const val KEY_PLAYBACK_STATE = "key_playback_state"
        const val KEY_FORCE_MUTE = "key_force_mute"
        const val KEY_FORCE_SQUARE = "key_force_square"
    }
}
