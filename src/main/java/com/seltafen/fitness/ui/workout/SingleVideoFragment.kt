package com.seltafen.fitness.ui.workout

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.Player
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentSingleVideoBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.helper.ASPlayer
import com.seltafen.fitness.ui.helper.ChronometerHelper
import com.seltafen.fitness.ui.workout.workoutprogress.WorkoutPausedFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryNFragment
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

/**
 * A follow-along workout: its one video (the downloaded copy when kept offline) with play/pause, ten-second skips
 * and mute, the session's clock, and mark complete. Back pauses it and shows the paused screen; its end or mark
 * complete finishes the workout and shows the summary.
 */
class SingleVideoFragment : BaseFragment<LiveWorkoutViewModel, FragmentSingleVideoBinding>() {

    private val appPreference: AppPreference by inject()

    override val viewModel: LiveWorkoutViewModel by lazy {
        ViewModelProviders.of(this, LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(LiveWorkoutViewModel::class.java)
    }

    private var player: ASPlayer? = null
    private var muted = false
    private val chronometerHelper by lazy { ChronometerHelper(_binding!!.chronometer) }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            player?.onPlayerStateChange()
            Visibility(playbackState == Player.STATE_BUFFERING, _binding?.progressBar)
            if (playbackState == Player.STATE_ENDED) finishWorkout()
        }

        override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
            Visibility(false, _binding?.progressBar)
            Visibility(true, _binding?.tvVideoError)
        }
    }

    private val workout: Workout? get() = arguments?.getParcelable("workoutData")

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSingleVideoBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        val wo = workout ?: return
        viewModel.dayId = arguments?.getString("dayId").orEmpty()
        viewModel.dayWiseLiveData.observe(viewLifecycleOwner) { wrap ->
            wrap?.dayWise?.apply {
                exCount = 1
                if (start_time == null) start_time = com.google.firebase.Timestamp.now()
            }
            startClock()
        }
        viewModel.workoutFinishLiveData.observe(viewLifecycleOwner) { showSummary() }
        viewModel.initDayWise(wo)

        Visibility(false, binding.ytPlayerView, binding.tvVideoError, binding.mediaRouteButton, binding.ivRemotePlayback, binding.musicToggle)
        binding.skipBackSec.text = SKIP_SECONDS.toString()
        binding.skipFrontSec.text = SKIP_SECONDS.toString()
        (wo.media?.firstOrNull() ?: wo.mediaBGOff)?.resolveUrl { url ->
            if (url == null || _binding == null) {
                Visibility(true, _binding?.tvVideoError)
                return@resolveUrl
            }
            player = ASPlayer(binding.playerView, false).also {
                it.play(url, playerListener)
                it.toggleAudio(muted)
            }
        }

        binding.playPause.setOnClickListener {
            if (viewModel.pauseListener.value == true) requestResume() else requestPause()
        }
        binding.muteUnmute.setOnClickListener {
            muted = !muted
            player?.toggleAudio(muted)
        }
        binding.skipBack.setOnClickListener { player?.let { it.seekTo((it.currentPosition - SKIP_SECONDS * 1000).coerceAtLeast(0)) } }
        binding.skipFront.setOnClickListener { player?.let { it.seekTo(it.currentPosition + SKIP_SECONDS * 1000) } }
        binding.btnMarkComplete.setOnClickListener { finishWorkout() }
        binding.ivClose.setOnClickListener { onBackPressed() }
    }

    private fun startClock() {
        val binding = _binding ?: return
        chronometerHelper.setInitialOffset((WorkoutDayWiseRepository.localCopy?.dayWise?.duration ?: 0) * 1000)
        binding.chronometer.setOnChronometerTickListener {
            val time = ((SystemClock.elapsedRealtime() - it.base) / 1000).toInt()
            it.text = time.formatMinutesOfExercise()
            viewModel.updateDuration(time)
        }
        addLifecycleObservers(chronometerHelper)
        chronometerHelper.startChronometer()
    }

    private fun requestPause() {
        viewModel.requestPause()
        player?.pause()
        chronometerHelper.pauseChronometer()
        _binding?.playPause?.setImageResource(R.drawable.play)
    }

    fun requestResume() {
        viewModel.requestResume()
        player?.play()
        chronometerHelper.startChronometer()
        _binding?.playPause?.setImageResource(R.drawable.pause)
    }

    private fun finishWorkout() {
        requestPause()
        viewModel.updateDuration(chronometerHelper.getCompletedTimeInSec().toInt())
        viewModel.markComplete()
        viewModel.workoutFinishLiveData.value = true
    }

    private fun showSummary() {
        val wo = workout ?: return
        val duration = chronometerHelper.getCompletedTimeInSec().toInt()
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        val type = HomeDataUtils.WorkoutTypes.WORKOUT.value
        val fragment = if (WorkoutUtils.isBodyPartFeedbackAvailableFor(wo)) WorkoutSummaryNFragment.newInstance(wo, duration, type, programMeta)
        else WorkoutSummaryFragment.newInstance(wo, duration, type, programMeta)
        childFragmentManager.beginTransaction().replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null).commit()
    }

    fun onBackPressed() {
        if (viewModel.pauseListener.value == true) return
        requestPause()
        val fragment = WorkoutPausedFragment.newInstance(HomeDataUtils.WorkoutTypes.WORKOUT.value)
        childFragmentManager.beginTransaction().replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null).commit()
    }

    override fun onDestroyView() {
        player?.removeListener(playerListener)
        player?.releasePlayer()
        player = null
        WorkoutDayWiseRepository.setLocalCopy(null)
        super.onDestroyView()
    }

    override fun statusBarColor(): Int = R.color.black

    companion object {
        private const val SKIP_SECONDS = 10

        fun newInstance(workout: Workout, dayId: String?, programMeta: ProgramMeta?): SingleVideoFragment =
            SingleVideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("workoutData", workout)
                    putString("dayId", dayId)
                    putParcelable("program_meta", programMeta)
                }
            }
    }
}
