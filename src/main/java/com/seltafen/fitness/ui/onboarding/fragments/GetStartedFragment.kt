/*
 * Builds an onboarding landing screen from the view model's title, subtitle, button text,
 * background image and optional splash video, and sends the user on to the login screen. Setup
 * runs once through viewInitialization: setLandingPageInfo fills the views and may call
 * setUpVideo, then the button listener is attached. setUpVideo stores the ExoPlayer in exoPlayer
 * and its starting volume in currentVolume. The lifecycle methods and the mute button then drive
 * that shared player: play on resume, pause on pause, release on destroy.
 */
package com.seltafen.fitness.ui.onboarding.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentGetStartedBinding
import com.seltafen.fitness.modules.profile.onboarding.view.fragment.AbstractGetStartedFragment
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.onboarding.UserLoginActivity
import com.seltafen.fitness.ui.onboarding.WalkThroughActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.launch

/**
 * The base class supplies _binding, viewModel and the coroutine launch used below, and calls
 * viewInitialization after getBindingView inflates the layout.
 */
class GetStartedFragment : AbstractGetStartedFragment<FragmentGetStartedBinding>() {
    companion object {

        fun getInstance(): GetStartedFragment {
            return GetStartedFragment()
        }
    }

    /**
     * Stays null unless a splash video URL was set, so every player call below goes through a safe
     * call.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Lazy, so requireContext runs only when setUpVideo first builds a media source, which happens
     * while the fragment is attached.
     */
    private val mediaDataSourceFactory: DefaultDataSource.Factory by lazy {
        DefaultDataSource.Factory(requireContext())
    }
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setLandingPageInfo()
        setClickListener()
    }

    private fun setClickListener() {
        _binding?.btnGetStarted?.setOnClickListener {
            launchUserLogin()
        }
    }

    /**
     * Forwards the same email link data as launchUserLogin, but opens WalkThroughActivity instead.
     */
    private fun redirectToWalkThrough() {
        launch {
            val intent = Intent(activity, WalkThroughActivity::class.java)
            // True only when the host activity's "email_link_data" extra contains "set-password".
            // Otherwise the forwarded value is the host intent's data URI as a string, which may
            // be null when the activity was not opened from a link.
            val isPasswordResetAvailable =
                activity?.intent?.extras?.getString("email_link_data")?.contains("set-password")
            intent.putExtra(
                "email_link_data",
                if (isPasswordResetAvailable == true)
                    activity?.intent?.extras?.getString("email_link_data") else activity?.intent?.data?.toString()
            )
            startActivity(intent)
        }
    }

    private fun launchUserLogin() {
        launch {
            val intent = Intent(requireActivity(), UserLoginActivity::class.java)
            val isPasswordResetAvailable =
                activity?.intent?.extras?.getString("email_link_data")?.contains("set-password")
            intent.putExtra(
                "email_link_data",
                if (isPasswordResetAvailable == true)
                    activity?.intent?.extras?.getString("email_link_data") else activity?.intent?.data?.toString()
            )
            startActivity(intent)
        }
    }


    /**
     * The order of steps matters because later visibility writes override earlier ones. For
     * example, the tint shown for a title is hidden again when there is no background image.
     */
    private fun setLandingPageInfo() = _binding?.let { binding ->

        binding.btnGetStarted.text = if (viewModel.getStartedButton.isNullOrEmpty())
            // Falls back to the bundled string when the view model's button text is null or empty.
            resources.getString(com.seltafen.fitness.ui.R.string.getStarted)
        else viewModel.getStartedButton

        val splashBg = viewModel.thumbnail
        val splashVideo = viewModel.splashVideo

        Visibility(
            condition = viewModel.title.isNotEmpty() || viewModel.subTitle.isNotEmpty(),
            binding.tint
        )
        // The logo is the fallback branding and stays visible only when there is no title, no
        // subtitle, no image and no video.
        Visibility(
            condition = (viewModel.title.isEmpty() && viewModel.subTitle.isEmpty() && splashBg.isNullOrEmpty() && splashVideo.isNullOrEmpty()),
            binding.ivLogo
        )
        if (viewModel.title.isNotEmpty())
            binding.tvTitle.text = viewModel.title

        if (viewModel.subTitle.isNotEmpty())
            binding.tvSubTitle.text = viewModel.subTitle
        binding.ivLayer.visibility = View.VISIBLE
        if (splashBg.isNullOrEmpty()) {
            binding.splashBg.visibility = View.GONE
            binding.tint.visibility = View.GONE
        } else {
            binding.splashBg.visibility = View.VISIBLE
            // Both listener callbacks return false, so Glide still places the result or the error
            // into splashBg as usual.
            Glide.with(this).load(ViewUtils.optimizedImageUrl(splashBg)).centerCrop()
                .addListener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }
                )
                .into(binding.splashBg)
        }

        // The video view starts hidden. The STATE_READY listener in setUpVideo reveals it, so an
        // empty player surface is never shown over the background.
        Visibility(condition = false, binding.splashVideoPlayer)
        if (splashVideo.isBlank().not()) {
            // A vertical bias of 1.0 pushes the title to the bottom of its constraints, keeping
            // the centre clear for the video.
            binding.tvTitle.layoutParams = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).also { it.verticalBias = 1.0f }
            setUpVideo(splashVideo)
        }

    }

    internal fun seekTo(position: Long) {
        // ExoPlayer seeks in milliseconds, so position is treated as seconds. For example,
        // seekTo(5) seeks to 5000 ms.
        exoPlayer?.seekTo(1000 * position)
    }

    internal fun play() {
        exoPlayer?.play()
    }

    private fun pause() {
        exoPlayer?.pause()
    }

    private var currentVolume: Float = 0F

    private fun mute(mute: Boolean) {
        // Unmuting restores the volume captured when the player was built, not a fixed level.
        exoPlayer?.volume = if (mute) 0F else currentVolume
    }

    private fun setUpVideo(url: String) = _binding?.let { binding ->
        binding.muteUnmute.tag = false
        // The tag holds the current mute flag and starts at false. The first click reads false,
        // stores true, sets volume to 0 and shows ic_volume. The next click restores currentVolume
        // and shows ic_mute.
        binding.muteUnmute.setOnClickListener {
            val mute = binding.muteUnmute.tag as Boolean
            binding.muteUnmute.tag = !mute
            mute(!mute)
            updateMuteState(binding)
        }

        val player = ExoPlayer.Builder(requireActivity(), DefaultRenderersFactory(requireContext()))
            .build()
        binding.splashVideoPlayer.player = player
        // With playWhenReady set, playback starts by itself once prepare has buffered enough.
        player.playWhenReady = true
        currentVolume = player.volume
        val mediaSource =
            if (Uri.parse(url).path?.endsWith("m3u8") == true)
                HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            else
                ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Show the video view once playback is ready
                if (playbackState == Player.STATE_READY)
                    Visibility(condition = true, binding.splashVideoPlayer)
            }
        })

        player.setMediaSource(mediaSource)
        player.prepare()
        // The player is stored only after it is prepared, so play and pause from the lifecycle
        // calls act on a ready player.
        exoPlayer = player
    }

    private fun updateMuteState(binding: FragmentGetStartedBinding) {
        if (binding.muteUnmute.tag as Boolean)
            binding.muteUnmute.loadImage(resource = R.drawable.ic_volume)
        else
            binding.muteUnmute.loadImage(resource = R.drawable.ic_mute)
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the decoder and network resources the player holds; the reference itself is left
        // in place.
        exoPlayer?.release()
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGetStartedBinding {
        return FragmentGetStartedBinding.inflate(inflater, container, false)
    }
}
