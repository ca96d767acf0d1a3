/*
 * Shows one exercise's details and its demo media, loading the data through the view model from
 * the reference path and workout id passed in the arguments. When the data arrives, updateData
 * fills the texts and instruction list and sends the content URL to an image loader, a GIF loader,
 * the ExoPlayer-backed ASPlayer, or the YouTube player view. The isPaused flag is the single
 * requested play state: taps, onPause and the fullscreen result set it, and playerState applies it
 * to whichever player exists. Buffering times and failures are reported through AnalyticsUtils,
 * and the fullscreen player returns its position and play state through request code 57005.
 */
package com.seltafen.fitness.ui.workout.exercisedetail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.base.BaseFitbudFragment
import com.seltafen.fitness.databinding.FragmentExerciseDetailsBinding
import com.seltafen.fitness.modules.workout.ExerciseDetailData
import com.seltafen.fitness.modules.workout.viewmodel.ExerciseDetailViewModel
import com.seltafen.fitness.support.extension.getColorFromRes
import com.seltafen.fitness.support.extension.showShortToast
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.chat.VideoPlayerActivity
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.helper.ASPlayer
import com.seltafen.fitness.ui.workout.ASYoutubePlayerListener
import com.seltafen.fitness.ui.workout.exercisedetail.adapter.ExerciseInstructionAdapter
import com.seltafen.repository.util.AnalyticsUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.getPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.io.File
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExerciseDetailFragment :
    BaseFitbudFragment<ExerciseDetailViewModel, FragmentExerciseDetailsBinding>() {
    /**
     * Argument keys are instance properties, so newInstance builds the fragment first and then
     * reads these names to fill the bundle.
     */
    val relatedWorkoutId = "relatedWorkoutId"
    val exerciseRefPath = "exerciseRefPath"
    val keyDefaultPlay = "keyDefaultPath"

    override val viewModel: ExerciseDetailViewModel by viewModel()
    private lateinit var rvAdapter: ExerciseInstructionAdapter
    private var isThemeLight = false

    /**
     * Only one of playerHelper and ytPlayer is expected to play; every transport call is sent to
     * both with safe calls, so a missing player is skipped.
     */
    private var playerHelper: ASPlayer? = null
    private var ytPlayer: YouTubePlayer? = null
    private var youtubeVideoId: String? = null
    /**
     * Fallback duration in seconds for the rebuffer ratio, used when the player reports position
     * 0; nothing shown here assigns it after the initial 0.
     */
    private var playbackPosition: Long = 0
    private var markVideoComplete: Boolean = false

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExerciseDetailsBinding = FragmentExerciseDetailsBinding.inflate(inflater, container, false)

    /**
     * Read again whenever initStatusAndNavigationBar runs, which is why updateData calls it after
     * changing the theme flag.
     */
    override fun statusBarColor() = if (isThemeLight) R.color.white else R.color.black

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val workoutId = requireArguments().getString(relatedWorkoutId)

        // The reference path is required; a missing argument throws here, before any request is
        // made.
        val exerciseRefPath = requireArguments().getString(this.exerciseRefPath)!!
        viewModel.getExerciseDetails(exerciseDocRefPath = exerciseRefPath, relatedWorkoutId = workoutId)
        viewModel.exerciseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success -> updateData(it.data)
                is DataState.Failure -> {
                    context?.showShortToast(it.errorMessage)
                }
            }
        }

        // _binding may already be null, in which case no listeners are attached.
        _binding?.apply {
            instructionRecyclerview.setNestedScrollingEnabled(false)
            exitButton.setOnClickListener {
                // Inside an ExerciseDetailSheetFragment the sheet is dismissed; in any other host
                // the back action goes to the activity.
                if (parentFragment == null || parentFragment !is ExerciseDetailSheetFragment) {
                    this@ExerciseDetailFragment.activity?.onBackPressed()
                } else {
                    (parentFragment as ExerciseDetailSheetFragment).dismiss()
                }
            }

            // In default-play mode no tap handlers are set at all, so playback cannot be paused,
            // resumed, or sent to fullscreen from this screen.
            if (!defaultPlay()) {
                playPause.setOnClickListener {
                    isPaused = false
                    playerState()
                    playbackUI()
                }

                // A tap on the media only pauses, and only once a player exists and is playing;
                // resuming is done through the playPause button.
                mediaContainer.setOnClickListener {
                    if ((playerHelper != null || ytPlayer != null) && !isPaused) {
                        isPaused = true
                        playerState()
                        playbackUI()
                    }
                }
                ytMockView.setOnClickListener {
                    if ((playerHelper != null || ytPlayer != null) && !isPaused) {
                        isPaused = true
                        playerState()
                        playbackUI()
                    }
                }

                // A direct URL set by onPlayableUrl takes priority over a YouTube id; with
                // neither, nothing is launched.
                btnFullscreen.setOnClickListener {
                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    if (url.isNotEmpty()) {
                        intent.putExtra("video_url", url)
                    } else {
                        if (youtubeVideoId.isNullOrEmpty()) return@setOnClickListener
                        intent.putExtra("key_youtube_video_id", youtubeVideoId)
                    }
                    intent.putExtra("key_default_play", !isPaused)
                    intent.putExtra("key_loop_playback", true)
                    // The position is in milliseconds from playerHelper, or 0 when there is no
                    // helper.
                    intent.putExtra("key_playback_position", getCurrentPlaybackPosition())
                    intent.putExtra("key_force_mute", viewModel.isAudioDisabled())
                    intent.putExtra("key_force_square", viewModel.isVideoSquare())
                    // Request code for the fullscreen video player
                    startActivityForResult(intent, 57005)
                }
                ivClose.setOnClickListener {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * False when there are no arguments or the flag was never stored.
     */
    fun defaultPlay(): Boolean {
        return arguments?.getBoolean(keyDefaultPlay) == true
    }

    override fun onResume() {
        super.onResume()
        initStatusAndNavigationBar()
    }

    /**
     * Starts true, so nothing plays until setUpVideo or a tap clears it.
     */
    private var isPaused: Boolean = true

    private inner class PlayerEventListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            analyticsPlayFail(error.message)
        }

        /**
         * Startup and rebuffer timing: totalWaitTime stays 0 until the first READY, then is at
         * least 1, so the first-start event and the 10-second failure check each see a start only
         * once.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // The first buffering period is timed from onPlayableUrl instead; later
                    // buffering periods only start timing once a start has been recorded.
                    if (totalWaitTime > 0) bufferStartTime = System.currentTimeMillis()
                }

                Player.STATE_READY -> {
                    if (bufferStartTime > 0) {
                        // Whole seconds, truncated: a 1800 ms wait gives 1.
                        val waitTime = ((System.currentTimeMillis() - bufferStartTime) / 1000).toInt()
                        bufferStartTime = 0

                        if (totalWaitTime == 0) {
                            // Play start time
                            AnalyticsUtils.logEvent(
                                "play_start_time",
                                hashMapOf(
                                    "seconds" to waitTime.toString(),
                                    "url" to Uri.parse(url)?.lastPathSegment,
                                    "replay" to "false"
                                )
                            )
                        }
                        // Clamped to at least 1, so a fast start still marks playback as started:
                        // a first wait of 0.4 s gives waitTime 0 and totalWaitTime 1.
                        totalWaitTime = max(1, totalWaitTime + waitTime)
                    }
                }

                // On each loop end the rebuffer ratio is reported, the counter is reset to 1,
                // playback restarts from 0, and a replay start of 0 seconds is logged.
                Player.STATE_ENDED -> {
                    analyticsRebufRatio(true)
                    totalWaitTime = 1
                    onVideoComplete()

                    // Play start time
                    AnalyticsUtils.logEvent(
                        "play_start_time",
                        hashMapOf(
                            "seconds" to "0",
                            "url" to Uri.parse(url)?.lastPathSegment,
                            "replay" to "true"
                        )
                    )
                }
            }
            // Every state, including the ones handled above, is also passed on for UI and
            // play-state handling.
            onPlayerStateChange(playbackState)
        }
    }

    private var url = ""
    private var totalWaitTime = 0
    private var bufferStartTime = 0L
    /**
     * Ratio of waiting time to waiting plus watched time in seconds; for example 3 s waited over
     * 27 s played gives 3 / 30 = 0.1. Only reported for direct URLs, and any exception is dropped.
     */
    private fun analyticsRebufRatio(replay: Boolean) {
        try {
            val playbackDuration =
                ((playerHelper?.currentPosition ?: 0L).div(1000))
            if (url.isNotEmpty()) {
                val duration = if (playbackDuration == 0L) playbackPosition else playbackDuration

                // Rebuf ratio
                val ratio = totalWaitTime.toDouble().div((duration + totalWaitTime).toDouble())
                AnalyticsUtils.logEvent(
                    "play_rebuf_ratio", hashMapOf(
                        "ratio" to ratio.toString(),
                        "url" to Uri.parse(url)?.lastPathSegment,
                        "replay" to replay.toString()
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun analyticsPlayFail(message: String?) {
        AnalyticsUtils.logEvent(
            "play_fail", hashMapOf(
                "error_msg" to message,
                "url" to Uri.parse(url)?.lastPathSegment
            )
        )
    }

    /**
     * Ignored once the view is gone. A content URL picks the media path; without one, the layout
     * moves the title down and hides the media background.
     */
    fun updateData(exerciseDetailData: ExerciseDetailData) {
        val binding = _binding ?: return

        if (exerciseDetailData.contentUrl.isNullOrEmpty().not()) {
            if (exerciseDetailData.contentType.isNullOrEmpty().not()) {
                // Images ending in .gif are animated through Glide and get a black exit icon;
                // other images are loaded as still bitmaps.
                if (exerciseDetailData.contentType == MediaEnums.IMAGE.value) {
                    if (exerciseDetailData.contentUrl?.endsWith(".gif") == true) {
                        exerciseDetailData.contentUrl?.let {
                            binding.exitButton.setColorFilter(
                                requireContext().getColorFromRes(R.color.black)
                            )
                            setUpGif(it)
                        }
                    } else {
                        exerciseDetailData.contentUrl?.let { setUpImage(it) }
                    }
                } else if (exerciseDetailData.contentType == MediaEnums.VIMEO.value || exerciseDetailData.contentType == MediaEnums.YOUTUBE.value || exerciseDetailData.contentType == MediaEnums.LINK.value || exerciseDetailData.contentType == MediaEnums.VIDEO.value || exerciseDetailData.contentType == "image") {
                    if (exerciseDetailData.contentType == MediaEnums.IMAGE.value) {
                        if (exerciseDetailData.contentType?.endsWith(".gif") == true) {
                            setUpVideo(exerciseDetailData.contentUrl)
                        } else {
                            if (exerciseDetailData.contentUrl != null) {
                                exerciseDetailData.contentUrl?.let { setUpImage(it) }
                            }
                        }
                    } else {
                        setUpVideo(exerciseDetailData.contentUrl)
                    }
                }
            }

            isThemeLight = false
        } else {
            binding.exitButton.setColorFilter(requireContext().getColorFromRes(R.color.black))

            val margin = resources.getDimensionPixelOffset(R.dimen.exercise_detail_title_left_margin)
            val marginLayoutParams =
                (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams)
            // Side and top margins use the same dimension, with three times as much at the top;
            // for example a 16 px margin gives 16, 48, 16, 0.
            marginLayoutParams.setMargins(margin, margin * 3, margin, 0)
            binding.titleText.layoutParams = marginLayoutParams

            binding.backgroundView.visibility = View.GONE
        }

        initStatusAndNavigationBar()
        binding.headerTitle.text = exerciseDetailData.name?.trim()
        binding.titleText.text = exerciseDetailData.name?.trim()
        binding.titleDescText.text = exerciseDetailData.description
        // Each title and value pair is shown only when its field is non-empty; the texts below are
        // set either way.
        Visibility(
            !exerciseDetailData.muscleGroup.isNullOrEmpty(),
            binding.muscleTitleText,
            binding.muscleDescText
        )
        Visibility(
            !exerciseDetailData.bodyParts.isNullOrEmpty(),
            binding.bodyPartTitleText,
            binding.bodyPartDescText
        )
        Visibility(
            !exerciseDetailData.equipments.isNullOrEmpty(),
            binding.equipTitleText,
            binding.equipDescText
        )
        binding.muscleDescText.text = exerciseDetailData.muscleGroup
        binding.equipDescText.text = exerciseDetailData.equipments
        binding.bodyPartDescText.text = exerciseDetailData.bodyParts
        // The adapter is only created when there are instructions, so rvAdapter stays
        // uninitialised otherwise and is not read elsewhere.
        if (exerciseDetailData.instructions.isNotEmpty()) {
            rvAdapter = ExerciseInstructionAdapter(exerciseDetailData.instructions)
            binding.instructionRecyclerview.adapter = rvAdapter
        } else {
            binding.instructionTitle.visibility = View.GONE
        }
    }

    /**
     * Runs on every READY state; the fullscreen button is shown only in portrait and outside
     * default-play mode.
     */
    private fun onPlaybackStarted() {
        val orientation = resources.configuration.orientation
        playbackUI()
        Visibility(
            orientation == Configuration.ORIENTATION_PORTRAIT && !defaultPlay(),
            _binding?.btnFullscreen
        )
    }

    private fun playbackUI() {
        // The play button is visible only while paused, and never in default-play mode.
        Visibility(isPaused && !defaultPlay(), _binding?.playPause)
        if (isPaused) {
            _binding?.playPause?.setImageResource(R.drawable.ic_play_circular_black_white)
        }
    }

    /**
     * A null URL is ignored. isPaused is cleared before loading, so the first READY state starts
     * playback through playerState.
     */
    private fun setUpVideo(videoUrl: String?) {
        videoUrl?.let {
            _binding?.apply {
                Visibility(true, progressBar)
                if (viewModel.isVideoSquare()) pvVideoPlayer.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                playerHelper = ASPlayer(pvVideoPlayer, false)
                isPaused = false
                val file = File(videoUrl)
                // An existing local file path is played directly; anything else is treated as a
                // remote URL and resolved by type.
                if (file.exists()) {
                    onPlayableUrl(videoUrl)
                } else {
                    resolveUrl(videoUrl)
                }
            }
        }
    }


    /**
     * Chooses the player by URL content: Vimeo links are resolved to a playable link first,
     * YouTube links go to the embedded player, .gif links go to Glide, and anything else is played
     * as is.
     */
    private fun resolveUrl(videoUrl: String) {
        val binding = _binding ?: return

        when {
            videoUrl.contains(MediaEnums.VIMEO.value) -> {
                // The last path segment is used as the Vimeo id; if the config request fails,
                // nothing is played.
                Uri.parse(videoUrl)?.lastPathSegment?.let { videoId ->
                    viewModel.getVimeoConfig(videoId)
                        .observe(viewLifecycleOwner) { response ->
                            if (response.isSuccessful()) {
                                response.data()?.playableLink?.let {
                                    onPlayableUrl(it)
                                }
                            }
                        }
                }
            }
            videoUrl.contains(MediaEnums.YOUTUBE.value) -> {
                // The id is the text after the first "v="; a URL without it sets up nothing.
                val videoId = videoUrl.split("v=").getOrNull(1)
                if (videoId != null) {
                    youtubeVideoId = videoId
                    // Show only youtube player view
                    Visibility(false, binding.pvVideoPlayer)
                    Visibility(true, binding.ytPlayerView)
                    // The YouTube view follows the view lifecycle so it is paused and released
                    // along with the view.
                    viewLifecycleOwner.lifecycle.addObserver(binding.ytPlayerView)
                    binding.ytPlayerView.addYouTubePlayerListener(object :
                        ASYoutubePlayerListener() {
                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            onYTPlayerReady(videoId, youTubePlayer)
                        }

                        override fun onStateChange(
                            youTubePlayer: YouTubePlayer,
                            state: PlayerConstants.PlayerState
                        ) {
                            super.onStateChange(youTubePlayer, state)

                            // An ended YouTube video restarts from 0, the same loop as the
                            // ExoPlayer path.
                            if (state == PlayerConstants.PlayerState.ENDED) {
                                onVideoComplete()
                            } else {
                                onYTPlayerStateChange(youTubePlayer, state)
                            }
                        }

                        override fun onError(
                            youTubePlayer: YouTubePlayer,
                            error: PlayerConstants.PlayerError
                        ) {
                            super.onError(youTubePlayer, error)
                            onYTPlayerError(youTubePlayer, error)
                        }
                    })
                }
            }
            videoUrl.endsWith(".gif") -> setUpGif(videoUrl)
            else -> onPlayableUrl(videoUrl)
        }
    }

    /**
     * Still-image path: the video views are hidden, the image view and spinner are shown, and the
     * image is center-cropped.
     */
    private fun setUpImage(gifUrl: String) {
        val binding = _binding ?: return
        Visibility(false, binding.pvVideoPlayer, binding.ytPlayerView)
        Visibility(true, binding.mediaIv, binding.progressBar)
        binding.backgroundView.setBackgroundColor(resources.getColor(R.color.background_grey))
        Glide.with(this)
            .asBitmap()
            .load(gifUrl)
            .listener(ExerciseDetailFragmentSetUpImageClosure1x1(binding))
            .centerCrop()
            .into(binding.mediaIv)
    }

    /**
     * Same view setup as setUpImage, but the animation is kept and scaled to fit inside the view.
     */
    private fun setUpGif(gifUrl: String) {
        val binding = _binding ?: return
        Visibility(false, binding.pvVideoPlayer, binding.ytPlayerView)
        Visibility(true, binding.mediaIv, binding.progressBar)
        binding.backgroundView.setBackgroundColor(resources.getColor(R.color.background_grey))
        Glide.with(this)
            .asGif()
            .load(gifUrl)
            .listener(ExerciseDetailFragmentSetUpGifClosure1x1(binding))
            .fitCenter()
            .into(binding.mediaIv)
    }

    /**
     * Does nothing if setUpVideo has not created playerHelper. Startup timing begins here, and url
     * is stored for analytics and the fullscreen intent.
     */
    private fun onPlayableUrl(videoUrl: String) {
        playerHelper?.apply {
            bufferStartTime = System.currentTimeMillis()
            this@ExerciseDetailFragment.url = videoUrl

            // play start fail
            Looper.myLooper()?.let { Handler(it) }?.postDelayed({
                if (activity == null || isDetached || !isVisible || totalWaitTime != 0) return@postDelayed
                analyticsPlayFail(null)
            }, 10 * 1000L)

            mute(viewModel.isAudioDisabled())
            play(videoUrl, playerEventListener)
        }
    }

    private fun onYTPlayerReady(videoId: String, youTubePlayer: YouTubePlayer) {
        Visibility(false, _binding?.progressBar)

        // ytPlayer must be set before mute, because mute only reaches the players that are already
        // stored.
        ytPlayer = youTubePlayer
        mute(viewModel.isAudioDisabled())
        // Cueing loads the video without starting it; playback is then decided when the VIDEO_CUED
        // state arrives.
        ytPlayer?.cueVideo(videoId, 0f)
        _binding?.ytPlayerView?.getPlayerUiController()?.showPlayPauseButton(false)
    }

    /**
     * Loops the video by seeking both players to 0 seconds and playing.
     */
    private fun onVideoComplete() {
        seekTo(0)
        play()
    }

    private fun onYTPlayerStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        _binding?.ytPlayerView?.getPlayerUiController()
        when (state) {
            PlayerConstants.PlayerState.VIDEO_CUED -> {
                // Default-play mode starts the cued video right away; otherwise only the
                // play-button state is refreshed.
                if (defaultPlay()) {
                    play()
                } else {
                    playbackUI()
                }
            }
            PlayerConstants.PlayerState.PLAYING -> {
                Visibility(false, _binding?.progressBar)
            }
            PlayerConstants.PlayerState.BUFFERING -> {
                Visibility(true, _binding?.progressBar)
            }
            else -> {}
        }
    }

    private fun onYTPlayerError(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerError
    ) {
        Visibility(false, _binding?.progressBar)
    }

    private fun onPlayerStateChange(state: Int) {
        playerHelper?.onPlayerStateChange()
        when (state) {
            // IDLE is handled as a failed or stopped load: playback is marked paused, the spinner
            // is hidden and the error text is shown.
            Player.STATE_IDLE -> {
                this.isPaused = true
                Visibility(false, _binding?.progressBar)
                Visibility(true, _binding?.tvVideoError)
            }
            Player.STATE_BUFFERING -> {
                Visibility(true, _binding?.progressBar)
            }
            Player.STATE_READY -> {
                Visibility(false, _binding?.progressBar)
                onPlaybackStarted()
                // Applies the requested state once the player is ready, so a pause asked for
                // during loading is kept.
                playerState()
            }
        }
    }

    private fun playerState() {
        if (isPaused) pause() else play()
    }

    /**
     * A null flag counts as sound on.
     */
    private fun mute(mute: Boolean?) {
        if (mute == true) {
            ytPlayer?.mute()
        } else {
            ytPlayer?.unMute()
        }
        playerHelper?.toggleAudio(mute == true)
    }

    private fun getCurrentPlaybackPosition(): Long {
        return playerHelper?.currentPosition ?: 0L
    }

    /**
     * Takes seconds: ASPlayer gets milliseconds, while the YouTube player gets seconds clamped to
     * 0 or more.
     */
    fun seekTo(time: Long) {
        playerHelper?.seekTo(time * 1000)
        ytPlayer?.seekTo(max(0L, time).toFloat())
    }

    private fun play() {
        ytPlayer?.play()
        playerHelper?.play()
    }

    private fun pause() {
        ytPlayer?.pause()
        playerHelper?.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed fullscreen sessions leave playback as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            57005 -> {
                if (data == null || !data.hasExtra("key_playback_position")) return
                // The returned position is in milliseconds and seekTo takes seconds, so 12345 ms
                // seeks to 12 s and the sub-second part is dropped.
                val position = data.getLongExtra("key_playback_position", 0)
                val isPlaying = data.getBooleanExtra("key_playback_state", false)
                isPaused = !isPlaying // inverse at toggle
                seekTo(position / 1000)
                playerState()
            }
        }
    }

    /**
     * Leaving the screen always requests pause, so on return playback stays paused until the user
     * taps play.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        playbackUI()
        playerState()
    }

    companion object {

        /**
         * workoutId may be null and defaultPlay defaults to false; the exercise reference is
         * required by viewInitialization.
         */
        fun newInstance(
            exerciseRef: String,
            workoutId: String? = null,
            defaultPlay: Boolean = false
        ): ExerciseDetailFragment {
            val instance = ExerciseDetailFragment()
            val args = Bundle()
            args.putString(instance.relatedWorkoutId, workoutId)
            args.putString(instance.exerciseRefPath, exerciseRef)
            args.putBoolean(instance.keyDefaultPlay, defaultPlay)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Created during construction, so it exists before onPlayableUrl passes it to the player.
     */
    private val playerEventListener = PlayerEventListener()
    override fun onDestroy() {
        super.onDestroy()
        // The player is released first, then the event listener is removed from it.
        playerHelper?.releasePlayer()
        playerHelper?.removeListener(playerEventListener)
    }
}
