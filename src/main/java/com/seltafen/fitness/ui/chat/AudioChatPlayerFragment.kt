/*
 * A chat screen that either records a voice message, lets the user replay it and sends it as an
 * attachment, or plays an existing audio file straight away, depending on the mode passed in its
 * arguments. One button drives everything: its tag holds an AudioPlayerState, and
 * controlAudioPlaybackState moves it through IDLE to RECORD to STOP, then between PLAY and PAUSE.
 * A CountDownTimer updates recording progress and stops at the duration limit, while a main-looper
 * Handler polls the MediaPlayer position for the seek bar. onStart reads mode, so
 * viewInitialization must set it first; onDestroy releases the recorder, player, pending callbacks
 * and timer.
 */
package com.seltafen.fitness.ui.chat

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAudioChatBinding
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.modules.chat.legacy.utils.AudioChatAttachment
import com.seltafen.fitness.modules.chat.legacy.utils.AudioChatMode
import com.seltafen.fitness.modules.chat.legacy.utils.AudioConfig
import com.seltafen.fitness.modules.chat.legacy.utils.AudioRecorderUtils
import com.seltafen.fitness.modules.chat.legacy.utils.ChatAudioType
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.TrainerRepository

import java.io.File
import java.util.UUID

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AudioChatPlayerFragment : BaseFragment<BaseViewModel, FragmentAudioChatBinding>() {

    private lateinit var mode: AudioChatMode

    override val viewModel: ChatPagedFragmentViewModel by sharedViewModel()

    private var audioRecorder: MediaRecorder? = null

    private lateinit var audioFilePath: String

    /**
     * Random identifier followed by the string form of ChatAudioType.MP3; it is used both to build
     * the local recording path and as the identifier in the sent attachment.
     */
    private var audioFileIdentifier: String =
        UUID.randomUUID().toString() + "." + ChatAudioType.MP3

    /**
     * Stamped with the creation time in milliseconds, so each fragment instance records to its own
     * file name.
     */
    private var audioFileName: String =
        "rec_${System.currentTimeMillis()}." + ChatAudioType.MP3.extension

    private var audioPlayer: MediaPlayer? = null

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Read once when the fragment is constructed, so a later change in the repository does not
     * affect an open screen.
     */
    private var audioChatMaxDurationInSecs: Int = TrainerRepository.getChatAudioMaxDuration()

    /**
     * One extra second lets progress reach the full limit before onFinish: for a 60 s limit the
     * timer runs 61000 ms, the first tick shows 0 and the last tick, near 1000 ms remaining, shows
     * 60.
     */
    private var audioChatMaxDurationInMillis: Int = (audioChatMaxDurationInSecs + 1) * 1000

    // counts the recording time and stops the recording once the maximum duration is reached
    private val recordTimer: CountDownTimer by lazy {
        // Created lazily on the first recording and reused afterwards; each start() restarts the
        // countdown from the full duration.
        object : CountDownTimer(audioChatMaxDurationInMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed whole seconds, truncated: with 61000 total and 58990 remaining, (61000 -
                // 58990) / 1000 = 2.
                updateRecordingProgress(((audioChatMaxDurationInMillis - millisUntilFinished) / 1000).toInt())
            }

            override fun onFinish() {
                // Ends the recording automatically when the limit is reached, producing the same
                // UI as a manual stop.
                stopAudioRecording()
            }
        }
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentAudioChatBinding {
        return FragmentAudioChatBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        // The mode decides the whole setup below; newInstance always puts it in the arguments.
        mode = arguments?.getSerializable(KEY_DIRECT_PLAY_AUDIO) as AudioChatMode

        when (mode) {

            AudioChatMode.DIRECT_AUDIO_PLAY -> {
                binding.ivRecord.setImageResource(R.drawable.ic_play_circular_black_white)
                Visibility(false, binding.ivSend)
                Visibility(false, binding.tvBottomText)
                binding.ivRecord.tag = AudioPlayerState.STOP
                audioFilePath = arguments?.getString(KEY_AUDIO_FILE_PATH) ?: ""
                initializeAudioPlayer()
                Visibility(true, binding.seekBar)
                Visibility(true, binding.tvAudioCurrentDuration)
                Visibility(true, binding.tvAudioMaxDuration)
                // Progress is kept in whole seconds; a duration of 125400 ms gives a max of 125
                // and the label 2:05, and a player that failed to load gives 0.
                binding.seekBar.max = (audioPlayer?.duration ?: 0) / 1000
                binding.seekBar.progress = 0
                binding.tvAudioMaxDuration.text =
                    String.format("%01d:%02d", ((audioPlayer?.duration ?: 0) / 1000) / 60, ((audioPlayer?.duration ?: 0) / 1000) % 60)
                binding.tvAudioCurrentDuration.text = String.format("%01d:%02d", 0 / 60, 0 % 60)
                startPlayingAudio()
            }

            AudioChatMode.RECORD_PLAY_SEND -> {

                // IDLE makes the first tap on the button start recording.
                binding.ivRecord.tag = AudioPlayerState.IDLE

                audioFilePath = ChatUtils.getChatAudioLocalPath(audioFileIdentifier, audioFileName)
            }
        }
        setClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // initialise audio recorder instance in recording mode
        if (mode == AudioChatMode.RECORD_PLAY_SEND && audioRecorder == null) {
            initializeAudioRecorder()
        }
    }

    private fun setClickListeners() {
        val binding = _binding ?: return
        binding.ivRecord.setOnClickListener {
            controlAudioPlaybackState(it)
        }

        binding.ivSend.setOnClickListener {
            sendAudioAttachmentMessage()
        }

        binding.ivClose.setOnClickListener {
            viewModel.closeAudioChat()
        }
    }

    private fun sendAudioAttachmentMessage() {

        val audioFile = File(audioFilePath)

        // Nothing is sent when no recording has been written yet or the file is empty.
        if (!audioFile.exists() || audioFile.length() <= 0) return

        // Duration is taken from the player loaded after recording, in whole seconds, and is 0
        // when no player exists.
        viewModel.sendAudioAttachment(
            AudioChatAttachment(
                audioFileName, MessageType.AUDIO, audioFileIdentifier, audioFile.length(),
                (audioPlayer?.duration ?: 0) / 1000
            )
        )
        viewModel.closeAudioChat()
    }

    private fun controlAudioPlaybackState(it: View) {
        val binding = _binding ?: return
        // Each branch also rewrites the tag, so the next tap lands in the following state; a tag
        // not listed here is ignored.
        when {
            it.tag == AudioPlayerState.IDLE -> {

                // If no recorder exists, the UI still switches to recording and the timer still
                // runs.
                audioRecorder?.let { AudioRecorderUtils.startAudioRecording(it) }

                Visibility(false, binding.tvBottomText)

                binding.ivRecord.setImageResource(R.drawable.ic_stop_circular_red_white)

                startRecordingProgress()

                binding.ivRecord.tag = AudioPlayerState.RECORD
            }

            it.tag == AudioPlayerState.RECORD -> {
                stopAudioRecording()
            }

            // STOP restarts from the beginning with a fresh seek-bar loop, while PLAY and PAUSE
            // only toggle the existing playback.
            it.tag == AudioPlayerState.STOP -> {
                startPlayingAudio()
            }

            it.tag == AudioPlayerState.PLAY -> {

                pauseAudio()
            }
            it.tag == AudioPlayerState.PAUSE -> {
                playAudio()
            }
        }
    }

    private fun pauseAudio() {
        val binding = _binding ?: return
        pauseAudioPlayer()
        binding.ivRecord.setImageResource(R.drawable.ic_play_circular_black_white)
        binding.ivRecord.tag = AudioPlayerState.PAUSE
    }

    private fun playAudio() {
        val binding = _binding ?: return
        startAudioPlayer()
        binding.ivRecord.setImageResource(R.drawable.ic_pause_circular_black_white)
        binding.ivRecord.tag = AudioPlayerState.PLAY
    }

    private fun startPlayingAudio() {

        val binding = _binding ?: return
        // Reset before starting so the bar does not show the previous run's position until the
        // first poll.
        binding.seekBar.progress = 0
        binding.tvAudioCurrentDuration.text = String.format("%01d:%02d", 0 / 60, 0 % 60)
        startAudioPlayer()
        // Called only from a stopped state, after completion or setup has removed earlier
        // callbacks, so one polling loop runs at a time.
        startSeekBarProgress()

        binding.ivRecord.setImageResource(R.drawable.ic_pause_circular_black_white)
        binding.ivRecord.tag = AudioPlayerState.PLAY
    }

    private fun startSeekBarProgress() {

        val binding = _binding ?: return
        // The runnable reposts itself every 950 ms until stopSeekBarProgressUpdates removes it;
        // while paused it keeps running and shows the same position.
        handler.post(object : Runnable {
            override fun run() {

                // For example, 61900 ms becomes 61 seconds and the label 1:01.
                var currentPosition = (audioPlayer?.currentPosition ?: 0) / 1000
                binding.seekBar.progress = currentPosition
                binding.tvAudioCurrentDuration.text = String.format("%01d:%02d", currentPosition / 60, currentPosition % 60)
                handler.postDelayed(this, 950)
            }
        })
    }

    private fun startRecordingProgress() {

        val binding = _binding ?: return
        Visibility(true, binding.seekBar)
        Visibility(true, binding.tvAudioCurrentDuration)
        Visibility(true, binding.tvAudioMaxDuration)
        binding.tvAudioMaxDuration.text = String.format("%01d:%02d", audioChatMaxDurationInSecs / 60, audioChatMaxDurationInSecs % 60)
        // While recording, the bar measures elapsed seconds against the limit rather than a file
        // duration.
        binding.seekBar.max = audioChatMaxDurationInSecs
        recordTimer.start()
    }

    fun updateRecordingProgress(recordingCompletedInSecs: Int) {
        val binding = _binding ?: return
        binding.tvAudioCurrentDuration.text = String.format(
            "%01d:%02d", recordingCompletedInSecs / 60, recordingCompletedInSecs % 60
        )
        binding.seekBar.progress = recordingCompletedInSecs
    }

    fun stopAudioRecording() {
        val binding = _binding ?: return
        // Cancelling first stops the countdown on a manual stop; when called from onFinish the
        // countdown has already ended.
        cancelRecordTimer()

        // The recorder is stopped but kept; the file it wrote at audioFilePath is loaded into a
        // new player next so it can be replayed and its duration measured.
        audioRecorder?.let { AudioRecorderUtils.stopAudioRecording(it) }

        if (mode == AudioChatMode.RECORD_PLAY_SEND) {
            Visibility(true, binding.ivSend)
        }

        initializeAudioPlayer()
        Visibility(true, binding.seekBar)
        Visibility(true, binding.tvAudioCurrentDuration)
        Visibility(true, binding.tvAudioMaxDuration)
        binding.seekBar.max = (audioPlayer?.duration ?: 0) / 1000
        binding.seekBar.progress = 0
        binding.tvAudioMaxDuration.text =
            String.format("%01d:%02d", ((audioPlayer?.duration ?: 0) / 1000) / 60, ((audioPlayer?.duration ?: 0) / 1000) % 60)
        binding.tvAudioCurrentDuration.text = String.format("%01d:%02d", 0 / 60, 0 % 60)
        binding.ivRecord.setImageResource(R.drawable.ic_play_circular_black_white)
        // STOP makes the next tap play the recording from the start.
        binding.ivRecord.tag = AudioPlayerState.STOP
    }

    private fun initializeAudioRecorder() {
        // The recorder writes to audioFilePath, so this must run after viewInitialization has set
        // the path.
        audioRecorder = AudioRecorderUtils.getMediaRecorderInstance(
            requireContext(),
            AudioConfig(
                audioFilePath,
                1,
                2,
                4
            )
        )
    }

    private fun initializeAudioPlayer() {
        val binding = _binding ?: return
        // Any failure in setup or prepare shows the invalid-format toast and closes the chat;
        // audioPlayer is assigned only after the whole apply block succeeds, so a failure leaves
        // it unchanged.
        try {
            audioPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build()
                )
                setDataSource(requireContext(), Uri.parse(audioFilePath))
                // On completion the polling stops, the position and label reset to zero, and the
                // tag returns to STOP so the next tap replays.
                setOnCompletionListener {
                    stopSeekBarProgressUpdates()
                    binding.seekBar.progress = binding.seekBar.max
                    binding.ivRecord.setImageResource(R.drawable.ic_play_circular_black_white)
                    binding.ivRecord.tag = AudioPlayerState.STOP
                    seekTo(0)
                    binding.tvAudioCurrentDuration.text = String.format("%01d:%02d", 0 / 60, 0 % 60)
                    binding.seekBar.progress = 0
                }
                // Synchronous prepare makes the duration available right after this method for the
                // seek bar and labels.
                prepare()
            }
        } catch (exception: Exception) {
            showToast(getString(R.string.txt_invalid_media_format))
            viewModel.closeAudioChat()
        }
    }

    private fun startAudioPlayer() {
        try {
            audioPlayer?.start()
        } catch (exception: Exception) {
            showToast(getString(R.string.txt_invalid_media_format))
            viewModel.closeAudioChat()
        }
    }

    private fun pauseAudioPlayer() {
        audioPlayer?.pause()
    }

    private fun releaseAudioPlayer() {
        audioPlayer?.let {
            it.release()
            audioPlayer = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Only active playback is paused when the screen leaves view; the tag becomes PAUSE so the
        // user resumes with one tap. Recording is not stopped here.
        if (_binding?.ivRecord?.tag == AudioPlayerState.PLAY) pauseAudio()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        // Frees every resource: the recorder, the player, the pending seek-bar runnable and the
        // countdown.
        releaseAudioRecorder()
        releaseAudioPlayer()
        stopSeekBarProgressUpdates()
        cancelRecordTimer()
    }

    private fun cancelRecordTimer() {
        recordTimer.cancel()
    }

    private fun stopSeekBarProgressUpdates() {
        // A null token removes every pending callback and message on this handler, which ends the
        // self-reposting seek-bar loop.
        handler.removeCallbacksAndMessages(null)
    }

    private fun releaseAudioRecorder() {
        audioRecorder?.release()
        audioRecorder = null
    }

    companion object {

        const val KEY_DIRECT_PLAY_AUDIO: String = "play_audio"

        const val KEY_AUDIO_FILE_PATH: String = "audio_path"

        /**
         * The defaults give recording mode with an empty path; the path is read only in direct
         * play mode.
         */
        fun newInstance(
            audioFilePath: String = "",
            playDirectAudio: AudioChatMode = AudioChatMode.RECORD_PLAY_SEND
        ): AudioChatPlayerFragment {
            return AudioChatPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_AUDIO_FILE_PATH, audioFilePath)
                    putSerializable(
                        KEY_DIRECT_PLAY_AUDIO,
                        playDirectAudio
                    )
                }
            }
        }
    }

    /**
     * Stored as the tag of ivRecord and compared by identity in controlAudioPlaybackState.
     */
    private enum class AudioPlayerState {
        IDLE, RECORD, STOP, PLAY, PAUSE
    }
}
