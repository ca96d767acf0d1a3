package com.seltafen.fitness.ui.workout

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProviders

import com.seltafen.fitness.R
import com.seltafen.fitness.ui.R as UiR
import com.seltafen.fitness.databinding.FragmentAsExerciseBinding
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.enums.ExerciseSizeMode
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.workout.exercisedetail.ExerciseDetailSheetFragment
import com.seltafen.fitness.ui.workout.exercisedetail.SetDetailSheetFragment
import com.seltafen.fitness.ui.utils.getRepsWeightSpannableString
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ExerciseTypeWo
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.data.SegmentConfig
import com.seltafen.repository.data.WorkoutSetType
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.getPlayerUiController

import java.io.File

/**
 * One page per workout position; it owns the view binding through the base class and holds no
 * workout state of its own beyond the display sizes and colours below.
 */
class ASExerciseFragment : BaseASPlayerFragment<FragmentAsExerciseBinding>() {

    /**
     * Set by a first tap on the player area and cleared by a runnable posted 1000 ms later; a tap
     * that finds it set toggles immersive mode.
     */
    var doubleClickPressedOnce = false
    /**
     * Background colour from the live_wo_bg2 theme attribute as a "#" hex string, parsed back with
     * Color.parseColor in disableVideo; opaque white (-1) becomes "#ffffffff".
     */
    private var bgThemeColor: String? = null
    /**
     * Holds the value returned by setExerciseDetailTextColors, the log button tint, and is used in
     * updateExerciseDetailUI to tint the notes icon; stays null until that call succeeds.
     */
    private var themeColor: String? = null
    /**
     * Last mode applied by updateExerciseDetailUI; handed to getRepsWeightSpannableString so the
     * reps line matches the panel size.
     */
    private var selectedSizeMode: ExerciseSizeMode = ExerciseSizeMode.MEDIUM
    /**
     * Relative size multiplier for the set number span in updateSetText; 0 until
     * updateExerciseDetailUI runs for the first time.
     */
    private var setValueSize = 0f
    /**
     * Relative size multiplier for unit text, passed to getRepsWeightSpannableString; set per size
     * mode.
     */
    private var unitSize = 0f
    /**
     * Pixel gap used three ways: as the notes icon inset, as the left margin of ivAltExs and as
     * rightMarginPx for the reps line.
     */
    private var ctaSpacing = 0
    /**
     * A colour resource id, not a resolved colour, picked once when the fragment is created from
     * the trainer's light-workout flag; a later change to that flag does not update it.
     */
    private var secondaryTextColor: Int =
        if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo() == true) R.color.black_80 else R.color.white_80

    /**
     * Inflates without attaching to the container; the returned binding is what _binding refers to
     * in the rest of the class.
     */
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAsExerciseBinding {
        return FragmentAsExerciseBinding.inflate(inflater, container, false)
    }

    /**
     * Ordering matters: the size mode is applied first so the text sizes are non-zero, then
     * colours, then the cell-specific setup and observers.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // Starts in MEDIUM; disableVideo later moves the panel to the mode that fits the real
        // layout.
        updateExerciseDetailUI(ExerciseSizeMode.MEDIUM)
        // Runs after updateExerciseDetailUI, so the first notes icon built there is not tinted
        // yet.
        themeColor = setExerciseDetailTextColors()
        activity?.let {
            // Resolves the theme attribute against the activity's theme, with white as the
            // fallback when the attribute is missing.
            val typedArray: TypedArray =
                it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_bg2))
            val color = typedArray.getColor(
                0,
                ContextCompat.getColor(it, R.color.white)
            )
            bgThemeColor = "#" + Integer.toHexString(color)

            // TypedArray instances have to be recycled after use.
            typedArray.recycle()
        }
        // Without a view binding there is nothing to set up, so both the argument handling and the
        // tap handler are skipped.
        val binding = _binding ?: return
        arguments?.let { args ->

            val position = args.getInt(KEY_POSITION)
            // The cell is read once here and captured by every observer and click listener below;
            // later refreshes in updateState use activeCell instead.
            val cell = liveViewModel.getExerciseCell(position)
            // Reset here and set to true by onVideoComplete when the clip restarts.
            liveViewModel.looping = false
            setUpView(cell)
            setUpMedia(cell)

            // Registers the YouTube listener once; the null check keeps a second
            // viewInitialization from adding a duplicate while the field still holds one.
            if (youtubePlayerListener == null) {
                youtubePlayerListener = ASYoutubePlayerListenerImpl()
                ytPlayerView().addYouTubePlayerListener(youtubePlayerListener!!)
            }

            // Any pause or resume request re-runs updateState, which pauses this page or restarts
            // it depending on whether it is active.
            liveViewModel.pauseListener.observe(viewLifecycleOwner) {
                updateState()
            }

            // Every page shares the view model, so each observer first checks that its own
            // position is the active one before speaking.
            liveViewModel.startCueSpeechLiveData.observe(viewLifecycleOwner) { state ->

                if (liveViewModel.activeIndex != position) return@observe

                // State 1 speaks the cell's full cue; state 2 speaks "switch " plus the primary
                // unit built with false as its second argument. Other values produce no speech.
                when (state) {
                    1 -> {
                        liveViewModel.requestSpeech(
                            cell.buildSpeech(requireContext()),
                            true
                        )
                    }
                    2 -> {
                        liveViewModel.requestSpeech(
                            "switch " + cell.primaryUnit(requireContext(), false),
                            true
                        )
                    }
                }
            }


            // When this page becomes active, non-duration exercises announce their cue at once;
            // duration exercises are left to the start-cue path above.
            liveViewModel.activeIndexLiveData.observe(viewLifecycleOwner) {
                if (it != null && position == it) {
                    if (!cell.isPrimaryDuration()) {
                        liveViewModel.requestSpeech(
                            cell.buildSpeech(requireContext()),
                            true
                        )
                    }
                }
            }

            // A false value means speech has finished; only the active page whose active cell is
            // an ExerciseCell starts a counter from it.
            liveViewModel.utteranceLiveData?.observe(
                viewLifecycleOwner
            ) {
                if (it == false && position == liveViewModel.activeIndex) {
                    if (liveViewModel.activeCell !is ExerciseCell) return@observe
                    dump("startCueSpeechLiveData Utterance : $it")

                    // Cue 1 runs the pre-duration countdown first when prepTime is on and
                    // exerciseStartDelay is above 0, otherwise the main counter; cue 2 goes
                    // straight to the main counter.
                    when (liveViewModel.startCueSpeechLiveData.value) {
                        1 -> {
                            if (liveViewModel.prepTime && liveViewModel.exerciseStartDelay > 0) {
                                liveViewModel.startPreDurationCounter()
                            } else {
                                liveViewModel.startDurationCounter()
                            }
                        }
                        2 -> {
                            liveViewModel.startDurationCounter()
                        }
                    }
                }
                // These two run on every page for any value, so inactive pages also pass through
                // updateState and stay paused.
                liveViewModel.utteranceState(it)
                updateState()
            }

            // Picker mode changes the constraints, so the layout is rebuilt for the current
            // orientation.
            liveViewModel.pickerMode.observe(viewLifecycleOwner) {
                setNoVideoView(resources.configuration.orientation)
            }

            // Reload handling is delegated to a listener object that receives this page's
            // position.
            liveViewModel.exerciseReloadLiveData.observe(
                viewLifecycleOwner,
                ASExerciseFragmentViewInitializationClosure2x6(position, this@ASExerciseFragment)
            )

            // Null counts as not loading.
            liveViewModel.loadDataLD.observe(
                viewLifecycleOwner
            ) {
                showLoading(it == true)
            }

            // The exercise name and the drop-down arrow both open the same detail sheet.
            binding.exerciseDetails.tvExerciseName.setSafeOnClickListener {
                openExerciseDetails(cell)
            }
            binding.exerciseDetails.ivDropDown.setSafeOnClickListener {
                openExerciseDetails(cell)
            }

            // Opens history only when the view model has a log history; the same condition sets
            // showRight when the reps text is built.
            binding.exerciseDetails.tvRepsWeight?.setSafeOnClickListener {
                if (liveViewModel.exerciseLogHistory != null) {
                    showLogHistory()
                }
            }
            // The alternates lookup returns its result through the listener object built from this
            // fragment.
            binding.exerciseDetails.ivAltExs.setSafeOnClickListener {
                liveViewModel.getAlternateExercises(cell, ASExerciseFragmentViewInitializationClosure2x11x1(this@ASExerciseFragment))
            }
        }
            ?: Toast.makeText(activity, "Invalid State", Toast.LENGTH_LONG).show()

        // A second tap within a second toggles immersive mode
        binding.apply {
            this.clExercisePlayer.setOnClickListener {
                if (doubleClickPressedOnce) {
                    handleImmersiveModeUI()
                    doubleClickPressedOnce = false
                }
                // The flag is set again right after a toggle, so a third tap within the window
                // toggles once more. Each tap posts its own reset, so an earlier tap's runnable
                // can clear the flag that a later tap set.
                doubleClickPressedOnce = true
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleClickPressedOnce = false
                }, 1000)
            }
        }

    }


    /**
     * Pauses the workout before showing the sheet; with no remotePath the pause is still requested
     * but no sheet opens.
     */
    private fun openExerciseDetails(cell: ExerciseCell) {
        liveViewModel.requestPause(true)
        cell.exWrap()?.remotePath?.let {
            ExerciseDetailSheetFragment.instance(it)
                .show(parentFragmentManager, "javaClass")
        }
    }

    /**
     * Pauses first so the workout does not run on behind the history sheet.
     */
    private fun showLogHistory() {
        liveViewModel.requestPause(true)
        LogHistorySheetFragment.instance().show(parentFragmentManager, "javaClass")
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onPlayableUrl(url: String) {
        super.onPlayableUrl(url)
    }

    /**
     * Scoped to the parent fragment, so this page, its siblings and the parent all get the same
     * LiveWorkoutViewModel instance; the factory supplies the application and appPreference.
     */
    override fun getLiveWorkoutViewModel(): LiveWorkoutViewModel {
        return ViewModelProviders.of(
            requireParentFragment(),
            LiveWorkoutViewModel.PrefViewModelFactory(
                requireActivity().application,
                appPreference
            )
        )[LiveWorkoutViewModel::class.java]
    }

    /**
     * Only STATE_READY is handled: it hides the spinner and lets updateState decide between play
     * and pause.
     */
    override fun onPlayerStateChange(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            Visibility(false, _binding?.progressBar)
            updateState()
        }
    }

    /**
     * Restarts the clip from 0 ms and marks the model as looping before refreshing state.
     */
    override fun onVideoComplete() {
        liveViewModel.looping = true
        seekTo(0)
        updateState()
    }

    /**
     * The !! throws if called after the view binding has been cleared, so callers must run while
     * the view exists.
     */
    override fun playerView(): PlayerView {
        return _binding!!.playerView
    }

    override fun ytPlayerView(): YouTubePlayerView {
        return _binding!!.ytPlayerView
    }

    /**
     * cueVideo loads the video at 0 s without starting playback; the play/pause and YouTube
     * buttons are hidden on the player's own UI.
     */
    override fun onYTPlayerReady(videoId: String?, youTubePlayer: YouTubePlayer) {
        _binding?.apply {
            Visibility(false, progressBar)
            ytPlayer = youTubePlayer
            if (videoId != null) {
                ytPlayer?.cueVideo(videoId, 0f)
            }

            if (ytPlayerView != null) {
                ytPlayerView().getPlayerUiController().showPlayPauseButton(false)
                ytPlayerView().getPlayerUiController().showYouTubeButton(false)
            }
        }
    }

    override fun onYTPlayerStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        // Only the cued state triggers a refresh, which then decides whether to play.
        if (state == PlayerConstants.PlayerState.VIDEO_CUED) {
            updateState()
        }
    }

    /**
     * Errors only clear the spinner; the media area stays as it was.
     */
    override fun onYTPlayerError(
        youTubePlayer: YouTubePlayer,
        error: PlayerConstants.PlayerError
    ) {
        Visibility(false, _binding?.progressBar)
    }

    /**
     * Downloadable media types use the local file when it already exists, otherwise the remote
     * URL; a null URL is passed on as "".
     */
    private fun setUpVideo(exMedia: MediaModel) {
        Visibility(true, _binding?.progressBar)
        val url = if (WorkoutUtils.downloadableMediaEnum.contains(exMedia.type) && exMedia.url != null) {
            val destinationFileName = WorkoutUtils.getDownloadableFileName(exMedia)
            if (File(destinationFileName).exists()) {
                destinationFileName
            } else {
                exMedia.url ?: ""
            }
        } else {
            exMedia.url ?: ""
        }
        resolveUrl(url)
    }

    /**
     * Picks a white or grey backdrop from the light-workout flag, hides both video players and
     * shows the image view with the spinner; the listener object handles the load result.
     */
    override fun setUpGif(gifUrl: String) {
        _binding?.apply {
            context?.let {
                mediaIv.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo() == true) R.color.white else UiR.color.background_gray
                    )
                )
            }
            dump("WorkoutChanges : Gif Media")

            if (ytPlayerView != null) Visibility(false, ytPlayerView())
            Visibility(false, playerView())
            Visibility(true, mediaIv, progressBar)
            // Tied to this fragment's lifecycle, so Glide stops the request when the fragment
            // does.
            Glide.with(this@ASExerciseFragment)
                .asGif()
                .load(gifUrl)
                .listener(ASExerciseFragmentSetUpGifClosure2(this))
                .into(mediaIv)
        }
    }

    /**
     * submit() starts the load with no view target, so nothing here puts the bitmap into mediaIv;
     * that is left to the listener object.
     */
    private fun setUpImage(imageUrl: String) {
        _binding?.apply {
            context?.resources?.getColor(UiR.color.background_gray)?.let { videoView.setBackgroundColor(it) }
            dump("WorkoutChanges : Image Media - $imageUrl")
            if (ytPlayerView != null) Visibility(false, ytPlayerView())
            Visibility(false, playerView())
            Visibility(true, mediaIv, progressBar)
            Glide.with(this@ASExerciseFragment)
                .asBitmap()
                .load(imageUrl)
                .listener(ASExerciseFragmentSetUpImageClosure2(this))
                .submit()
        }
    }

    /**
     * Fills the details panel for a cell. It runs from viewInitialization, updateState and
     * updateExerciseDetailUI, so it may run many times per page.
     */
    fun setUpView(
        cell : ExerciseCell,
    ) {
        // Both checks bail out when the view or context is already gone.
        context ?: return
        val binding = _binding ?: return

        // The alternates icon shows only when the cell has alternates; the drop-down follows the
        // trainer setting and is hidden when that is null.
        Visibility(cell.hasAlternates(), binding.exerciseDetails.ivAltExs)
        Visibility(TrainerRepository.trainer?.isExDropDownEnabled?:false, binding.exerciseDetails.ivDropDown)

        // A null secondary tracker selects the two-part spannable variants below instead of the
        // four-part ones.
        val exTrackerSecondary = ExTracker.getExTrackerSecondary(requireContext(), cell.exMeta())
        val primaryTracker = ExTracker.getPrimaryType(cell.exMeta())

        binding.exerciseDetails.apply {
            // Builds the set counter from activeCell, not from the cell passed in.
            updateSetText()

            // Falls back to "--" when no localized name exists.
            tvExerciseName.text = cell.exWrap()?.exDetail?.nameLocalized?.trim() ?: "--"

            context?.let { ctx ->

                cell.group.exerciseMetaList?.firstOrNull { it.refPath == cell.exerciseWrap?.remotePath }
                    ?.let {
                        // Joins each element of tempo with " - ", so a tempo string "3010" becomes
                        // "3 - 0 - 1 - 0"; a null tempo gives "".
                        var tempo: String = it.tempo?.map { c -> c.toString() }?.foldIndexed("") { index, acc, s ->
                            if (index == 0)
                                "$acc$s"
                            else
                                "$acc - $s"
                        } ?: ""
                        // Two trailing spaces keep the digits apart from the label in the combined
                        // span.
                        tempo += "  "
                        val tempoText =
                            ctx.keyToString("tempo", UiR.string.tempo)
                        tvTempo.text = tvTempo.getRepsWeightSpannableString(
                            tempo,
                            tempoText,
                            secondaryTextColor,
                            1f
                        )
                        // Hidden when there is no tempo or the localized label resolves to an
                        // empty string.
                        Visibility(
                            it.tempo != null && tempoText.isNotEmpty(),
                            tvTempo
                        )
                    }
            }

            if (!cell.group.notes.isNullOrEmpty()) {
                // Taps open the set notes sheet with the group's set count (falling back to the
                // current set), the group type unless it is the default type, and the AMRAP flag
                // and duration.
                tvSetText?.setSafeOnClickListener { SetDetailSheetFragment.instance(cell.group.notes, cell.group.sets() ?: cell.currentSet, cell.group.type?.takeIf { it.lowercase() != WorkoutSetType.DEFAULT.value } ?: "", cell.isAmrap(), cell.getAmrapDuration()).show(parentFragmentManager, "javaClass") }
            }
            // Duration exercises show a live timer fed by LiveData; the other branch shows a fixed
            // reps line.
            if (primaryTracker == ExerciseType.DURATION.value) {
                // The exercise meta side wins over the detail side; "none", null and empty mean no
                // side label.
                val side = cell.exMeta().side ?: cell.exWrap()?.exDetail?.side
                val appendSide = side != "none" && !side.isNullOrEmpty()
                // Each tick is formatted with formatMinutesOfExercise and shown with the side
                // label and, if present, the secondary tracker's value for the current set.
                liveViewModel.durationTimerLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        val time = it.formatMinutesOfExercise()
                        val side = if (appendSide) cell.primaryUnit(requireContext()) else ""
                        tvRepsWeight.setText(
                            exTrackerSecondary?.let { exTrackerSecondary ->
                                tvRepsWeight.getRepsWeightSpannableString(
                                    time.toString(),
                                    side,
                                    exTrackerSecondary.getSingleDisplayValue(cell.currentSet)?.first
                                        ?: "",
                                    exTrackerSecondary.unit,
                                    secondaryTextColor, unitSize,
                                    showRight = liveViewModel.exerciseLogHistory != null,
                                    rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                                )
                            } ?: tvRepsWeight.getRepsWeightSpannableString(
                                time.toString(),
                                side,
                                secondaryTextColor, unitSize,
                                showRight = liveViewModel.exerciseLogHistory != null,
                                rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                            )
                        )
                    }
                }

                // During the pre-start countdown the "starts in" label comes first and the time
                // second, with isRestTime set to alter the styling.
                liveViewModel.preDurationTimerLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        val side =
                            getString(UiR.string.startsInText)
                        // Negative counter values are shown as 0.
                        val time =
                            if (it < 0) 0.formatMinutesOfExercise()
                            else it.formatMinutesOfExercise()
                        tvRepsWeight.setText(
                            exTrackerSecondary?.let { exTrackerSecondary ->
                                tvRepsWeight.getRepsWeightSpannableString(
                                    side,
                                    time.toString(),
                                    exTrackerSecondary.getSingleDisplayValue(cell.currentSet)?.first
                                        ?: "",
                                    exTrackerSecondary.unit,
                                    secondaryTextColor, unitSize,
                                    isRestTime = true,
                                    showRight = liveViewModel.exerciseLogHistory != null,
                                    rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                                )
                            } ?: tvRepsWeight.getRepsWeightSpannableString(
                                side,
                                time.toString(),
                                secondaryTextColor, unitSize, isRestTime = true,
                                showRight = liveViewModel.exerciseLogHistory != null,
                                rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                            )
                        )
                    }
                }
            } else {
                // Builds the unit label for rep-style exercises; the unit is lower-cased before
                // any matching.
                val primaryVal = cell.primaryText()
                val unit = cell.primaryUnit(requireContext()).lowercase()
                val perSec = getString(UiR.string.perLong)
                val perSecShort = requireContext().keyToString("perShort", UiR.string.perShort)
                // Writing P for the perLong string and p for perShort: unit "reps" stays "reps";
                // unit "repsPside" loses "reps" to give "Pside", which then becomes "pside" in the
                // else branch below.
                val primaryUnit =
                    if (unit.contains(perSec)) unit.replace("reps", "") else unit
                val secondaryVal = cell.secondaryValue()
                val secondaryUnit = cell.secondaryUnit()
                val unitSplit = primaryUnit.split(perSec)
                // Splits on P to tell a bare "reps" unit from a rate; the else branch swaps P for
                // p, ignoring case.
                val secondaryUnitStr = if (unitSplit[0] == "reps")
                    if (unitSplit.lastIndex > 0) "/${unitSplit[unitSplit.lastIndex]}" else unitSplit[unitSplit.lastIndex]
                else
                    primaryUnit.replace(perSec, perSecShort, ignoreCase = true)

                val unitText =
                    secondaryUnitStr

                // With a secondary value (such as a weight) the four-part form is used, otherwise
                // value and unit only.
                tvRepsWeight.setText(
                    if (secondaryVal.isNotEmpty()) {
                        tvRepsWeight.getRepsWeightSpannableString(
                            primaryVal,
                            unitText,
                            secondaryVal,
                            secondaryUnit,
                            secondaryTextColor, unitSize,
                            showRight = liveViewModel.exerciseLogHistory != null,
                            rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                        )
                    } else {
                        tvRepsWeight.getRepsWeightSpannableString(
                            primaryVal,
                            unitText,
                            secondaryTextColor, unitSize,
                            showRight = liveViewModel.exerciseLogHistory != null,
                            rightMarginPx = ctaSpacing, selectedSizeMode = selectedSizeMode
                        )
                    }
                )
            }
            // Text, visibility and margins changed above, so the panel is asked to measure again.
            root.requestLayout()
        }
    }

    /**
     * The base word is "Set" unless the type's segment config says isSet is false, which gives
     * "Round"; an unknown type or a missing config counts as a set.
     */
    private fun prefixText(type: String?) = (if (ExerciseTypeWo.from(type)?.segmentConfig()
            ?.isSet() != false
    )
        getString(UiR.string.set)
    else
        getString(UiR.string.round))
    .run {
        // ONLY_SELF shows the localized type name alone, ONLY_TYPE shows the base word, BOTH shows
        // "<Type> <Base>", and anything else falls back to the base word.
        if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.ONLY_SELF.v)
            context?.keyToString("type_$type")?.capitalize() ?: ""
        else if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.ONLY_TYPE.v) {
            this
        } else if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.BOTH.v) {
            "${context?.keyToString("type_$type")?.capitalize() ?: ""} ${this.capitalize()}"
        } else {
            this
        }
    }


    /**
     * Makes the same media decision as setUpMedia without loading anything, so visibility can be
     * refreshed cheaply from updateState.
     */
    private fun checkMediaVisibility(cell: ExerciseCell) {
        // Picks the first media item whose type is VIMEO, YOUTUBE, LINK, VIDEO or IMAGE; an empty
        // or null URL on it means no video.
        cell.exWrap()?.exDetail?.media?.filter {
            it.type == MediaEnums.VIMEO.value ||
                    it.type == MediaEnums.YOUTUBE.value ||
                    it.type == MediaEnums.LINK.value ||
                    it.type == MediaEnums.VIDEO.value ||
                    it.type == MediaEnums.IMAGE.value
        }?.getOrNull(0)?.let {
            it.url?.let { url ->
                if (url.isEmpty()) {
                    liveViewModel.noVideo = true
                    disableVideo(true)
                } else {
                    liveViewModel.noVideo = false
                    disableVideo(false)
                }
            } ?: run {
                liveViewModel.noVideo = true
                disableVideo(true)
            }
        } ?: run {
            // Without such media, a thumbnail counts as media when the view model allows
            // thumbnails and one is set.
            if (liveViewModel.showThumbnail() && !cell.exWrap()?.exDetail?.thumbnail.isNullOrEmpty()) {
                liveViewModel.noVideo = false
                disableVideo(false)
            } else {
                liveViewModel.noVideo = true
                disableVideo(true)
            }
        }
    }

    /**
     * Same selection as checkMediaVisibility, but it also starts loading the chosen media.
     */
    fun setUpMedia(cell: ExerciseCell) {
        cell.exWrap()?.exDetail?.media?.filter {
            it.type == MediaEnums.VIMEO.value ||
                    it.type == MediaEnums.YOUTUBE.value ||
                    it.type == MediaEnums.LINK.value ||
                    it.type == MediaEnums.VIDEO.value ||
                    it.type == MediaEnums.IMAGE.value
        }?.getOrNull(0)?.let {
            it.url?.let { url ->
                if (url.isEmpty()) {
                    liveViewModel.noVideo = true
                    disableVideo(true)
                } else {
                    liveViewModel.noVideo = false
                    disableVideo(false)
                    // Non-GIF images go to Glide as bitmaps; GIF images and every video type go
                    // through setUpVideo, so "clip.gif" under IMAGE is resolved like a video URL.
                    if (it.type == MediaEnums.IMAGE.value && !url.endsWith(".gif")) {
                        setUpImage(url)
                    } else {
                        setUpVideo(it)
                    }
                }
            } ?: run {
                liveViewModel.noVideo = true
                disableVideo(true)
            }
        } ?: run {
            // Thumbnail fallback prefers an already downloaded copy over the remote URL.
            if (liveViewModel.showThumbnail() && !cell.exWrap()?.exDetail?.thumbnail.isNullOrEmpty()) {
                liveViewModel.noVideo = false
                disableVideo(false)
                dump("ImageUrl : 5 - ${cell.exWrap()?.remotePath}")
                cell.exWrap()?.exDetail?.thumbnail?.let {
                    // The thumbnail URL is wrapped as an IMAGE MediaModel so it maps to the same
                    // local file name that a download would use.
                    val file = WorkoutUtils.getDownloadableFileName(
                        MediaModel(
                            type = MediaEnums.IMAGE.value,
                            url = it
                        )
                    )
                    if (File(file).exists()) {
                        setUpImage(file)
                    } else {
                        setUpImage(it)
                    }
                }
            } else {
                liveViewModel.noVideo = true
                disableVideo(true)
            }
        }
    }


    /**
     * Resume and pause both re-run updateState so the player follows whether this page is still
     * the active one.
     */
    override fun onResume() {
        super.onResume()
        updateState()
    }

    override fun onPause() {
        super.onPause()
        updateState()
    }


    /**
     * Order: an inactive page pauses and stops; the active page sets scaling, mute and play or
     * pause, rebuilds the text, rechecks the media and then applies visibility.
     */
    private fun updateState() {
        val binding = _binding ?: return
        // Elvis binds tighter than !=, so missing arguments compare as -1 against the active
        // index.
        if (arguments?.getInt(KEY_POSITION) ?: -1 != liveViewModel.activeIndex) {
            pause()
            return
        }

        // Immersive mode fills the frame by zooming the video and centre-cropping images;
        // otherwise square videos still zoom, other videos fit, and images fit.
        if (appPreference.isImmersiveModeEnabled()) {
            binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            binding.mediaIv?.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            if (binding.playerView != null) {
                if (liveViewModel.isVideoSquare()) {
                    binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                } else {
                    binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            }

            binding.mediaIv?.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Mute state comes from the view model on every refresh.
        mute(liveViewModel.shouldMute())

        // The view model's showVideo flag decides between playing and pausing.
        if (liveViewModel.showVideo) {
            playerState()
        } else {
            pause()
        }
        // The unchecked casts assume the active cell is an ExerciseCell whenever this page's
        // position is active; any other cell type throws here.
        setUpView(liveViewModel.activeCell as ExerciseCell)
        checkMediaVisibility(liveViewModel.activeCell as ExerciseCell)
        // Media is hidden when video is switched off or the cell has no usable media; `or`
        // evaluates both sides.
        disableVideo(!liveViewModel.showVideo or liveViewModel.noVideo)
    }


    /**
     * callUpdate breaks the loop with setNoVideoView: each side calls the other with false, so
     * setNoVideoView(o) leads to disableVideo(d, false) and stops, and disableVideo(d) leads to
     * setNoVideoView(o, false) and stops.
     */
    private fun disableVideo(disable: Boolean, callUpdate: Boolean = true) {
        val binding = _binding ?: return
        // Shows or hides the YouTube view when that player is in use, otherwise the ExoPlayer
        // container.
        if (isYoutubePlayer() && binding.ytPlayerView != null) {
            Visibility(!disable, ytPlayerView())
        } else {
            Visibility(!disable, binding.clExercisePlayer)

        }
        Visibility(!disable, binding.exerciseDetailsBg)
        Visibility(!disable, binding.mediaIv)
        // Without media the backgrounds turn transparent; with media they take the theme
        // background, unless that colour was never resolved.
        if (disable) {
            Visibility(false, binding.progressBar)
            binding.clExercise?.let { cl ->
                cl.setBackgroundColor(0)
            }
            binding.videoView?.let { fl ->
                fl.setBackgroundColor(0)
            }
        } else {
            bgThemeColor?.let {
                binding.clExercise.setBackgroundColor(Color.parseColor(it))
                binding.videoView.setBackgroundColor(Color.parseColor(it))
            }
        }
        // Posted so it runs after the current layout pass; it does nothing once the fragment is
        // detached or hidden.
        binding.exerciseDetails.root.post {
            if (isDetached) return@post
            if (!isVisible) return@post
            // No media gives LARGE; landscape, immersive or picker mode gives SMALL; anything else
            // gives MEDIUM.
            updateExerciseDetailUI(
                if (disable) ExerciseSizeMode.LARGE
                else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || appPreference.isImmersiveModeEnabled() || liveViewModel.pickerMode.value == true)
                    ExerciseSizeMode.SMALL
                else ExerciseSizeMode.MEDIUM
            )
            if (callUpdate) {
                setNoVideoView(resources.configuration.orientation, false)
            }
        }
    }

    /**
     * Example: prefix "Set", current set 2 of 4 gives "Set 2 / 4"; the relative size covers " 2 /
     * 4", the colour covers "Set", and the bold font covers " 2". For AMRAP the " / n" part is
     * dropped, giving "Set 2".
     */
    private fun updateSetText() {
        val exerciseCell = liveViewModel.activeCell as? ExerciseCell ?: return

        // A null type and the default type (in any case) both become "", so prefixText sees no
        // special type.
        val type = when {
            exerciseCell.group.type != null && exerciseCell.group.type?.lowercase() != WorkoutSetType.DEFAULT.value -> exerciseCell.group.type
            else -> ""
        }
        val setsText = when {
            exerciseCell.isAmrap() -> ""
            else ->
                " / ${exerciseCell.group.sets()}"
        }

        // prefixText is called again for each span below and must return the same string each time
        // so the span offsets line up.
        val fullText = "${prefixText(type ?: "")} ${exerciseCell.currentSet}$setsText"

        val spannable = SpannableString(fullText)

        spannable.setSpan(
            RelativeSizeSpan(setValueSize),
            prefixText(type ?: "").length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo() == true) UiR.color.reps_text_color else
                        R.color.color_D6D6D5)),
            0,
            prefixText(type ?: "").length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ResourcesCompat.getFont(requireContext(), R.font.montserratbold)?.let {
            val boldTypeface = CustomTypefaceSpan("", it)
            spannable.setSpan(
                boldTypeface,
                prefixText(type ?: "").length,
                spannable.length - setsText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        _binding?.let {
            it.exerciseDetails.tvSetText?.text = spannable
        }
    }

    /**
     * Records the mode first, then sets fixed text sizes, padding, margins and the computed fields
     * for that mode, and finally rebuilds the notes icon and the text.
     */
    private fun updateExerciseDetailUI(sizeMode: ExerciseSizeMode) {
        selectedSizeMode = sizeMode
        val binding = _binding ?: return
        val details = binding.exerciseDetails
        val cell = liveViewModel.activeCell as? ExerciseCell
        val hasNotes = !cell?.group?.notes.isNullOrEmpty()
        // A notes icon is prepared only when the active cell's group has notes.
        val notesDrawable = activity.takeIf { hasNotes }?.let {
            ContextCompat.getDrawable(it, UiR.drawable.ic_notes_black_2)
        }
        // Auto-size is switched off so the fixed textSize values below take effect;
        // setPrimaryTextAutoSize switches it back on at the end.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(details.tvRepsWeight,    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

        // The set number span scales with setValueSize: 13 × 1.1538461 ≈ 15 sp in SMALL, 15 ×
        // 1.0666667 = 16 sp in MEDIUM, 16 × 1.125 = 18 sp in LARGE.
        val scaledDrawable: Bitmap? = when (sizeMode) {
            ExerciseSizeMode.SMALL -> {
                details.tvSetText.textSize = 13f
                setValueSize = 1.1538461f
                ctaSpacing = resources.getDimensionPixelSize(UiR.dimen.dimen_20)

                details.tvExerciseName.textSize = 16f
                details.tvTempo.textSize = 13f

                details.tvRepsWeight.textSize = 24f
                // The unit span gives 24 × 0.5416667 = 13 sp here, matching the tempo size; MEDIUM
                // gives 32 × 0.4375 = 14 sp and LARGE 48 × 0.33333334 = 16 sp.
                unitSize = 0.5416667f
                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).height = resources.getDimensionPixelSize(UiR.dimen.dimen_32)

                details.tvExerciseName.setLineSpacing(2f, 1f)

                binding.exerciseDetails.root.setPadding(
                    resources.getDimensionPixelSize(R.dimen.dimen_15),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20),
                    resources.getDimensionPixelSize(R.dimen.dimen_15),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20)
                )

                (details.tvExerciseName.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(UiR.dimen.dimen_12),
                    0,
                    0
                )

                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_12),
                    0,
                    0
                )

                (details.tvTempo.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_12),
                    0,
                    0
                )

                (details.ivAltExs.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    ctaSpacing,
                    0,
                    0,
                    0
                )

                // Each branch ends with the notes icon drawn into a bitmap of that mode's size, or
                // null when there are no notes.
                notesDrawable?.toBitmap(
                    resources.getDimensionPixelSize(R.dimen.dimen_14),
                    resources.getDimensionPixelSize(R.dimen.dimen_14),
                    null
                )
            }

            ExerciseSizeMode.MEDIUM -> {
                details.tvSetText.textSize = 15f
                setValueSize = 1.0666667f
                ctaSpacing = resources.getDimensionPixelSize(UiR.dimen.dimen_20)

                details.tvExerciseName.textSize = 18f
                details.tvTempo.textSize = 14f

                details.tvRepsWeight.textSize = 32f
                unitSize = 0.4375f
                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).height = resources.getDimensionPixelSize(UiR.dimen.dimen_38)

                details.tvExerciseName.setLineSpacing(3f, 1f)

                binding.exerciseDetails.root.setPadding(
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20),
                    resources.getDimensionPixelSize(R.dimen.dimen_30),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20),
                    resources.getDimensionPixelSize(R.dimen.dimen_30)
                )

                (details.tvExerciseName.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(UiR.dimen.dimen_18),
                    0,
                    0
                )

                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(UiR.dimen.margin_18),
                    0,
                    0
                )

                (details.tvTempo.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(UiR.dimen.margin_18),
                    0,
                    0
                )

                (details.ivAltExs.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    ctaSpacing,
                    0,
                    0,
                    0
                )

                notesDrawable?.toBitmap(
                    resources.getDimensionPixelSize(R.dimen.dimen_14),
                    resources.getDimensionPixelSize(R.dimen.dimen_14),
                    null
                )
            }

            ExerciseSizeMode.LARGE -> {
                details.tvSetText.textSize = 16f
                setValueSize = 1.125f
                ctaSpacing = resources.getDimensionPixelSize(UiR.dimen.dimen_25)

                details.tvExerciseName.textSize = 24f
                details.tvTempo.textSize = 16f

                details.tvRepsWeight.textSize = 48f
                unitSize = 0.33333334f
                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).height = resources.getDimensionPixelSize(UiR.dimen.dimen_54)


                details.tvExerciseName.setLineSpacing(3f, 1f)

                binding.exerciseDetails.root.setPadding(
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_25),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_20),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_25)
                )

                (details.tvExerciseName.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(UiR.dimen.dimen_24),
                    0,
                    0
                )

                (details.tvRepsWeight.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                    0,
                    0
                )

                (details.tvTempo.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                    0,
                    0
                )

                (details.ivAltExs.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    ctaSpacing,
                    0,
                    0,
                    0
                )

                notesDrawable?.toBitmap(
                    resources.getDimensionPixelSize(UiR.dimen.dimen_16),
                    resources.getDimensionPixelSize(UiR.dimen.dimen_16),
                    null
                )
            }
        }

        // The icon is inset on the left by ctaSpacing so it sits apart from the set text; SRC_IN
        // keeps the icon's shape and paints it in themeColor.
        scaledDrawable?.let {
            val bitmapDrawable = BitmapDrawable(resources, it)
            val insetDrawable = InsetDrawable(bitmapDrawable, ctaSpacing, 0, 0, 0)
            themeColor?.let { setCtaColor ->
                insetDrawable.colorFilter = PorterDuffColorFilter(
                    Color.parseColor(setCtaColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // Placed as the right compound drawable of the set text; with no notes, whatever
            // drawable was set earlier stays in place.
            binding.exerciseDetails.tvSetText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, insetDrawable, null
            )
        }

        // Auto-size is restored, then the text is rebuilt so the new unitSize and ctaSpacing reach
        // the spannables.
        setPrimaryTextAutoSize(sizeMode)
        (liveViewModel.activeCell as? ExerciseCell)?.let {
            setUpView(it)
        }
    }


    /**
     * Auto-size runs from 8 sp up to the mode's fixed size in 2 sp steps, for example 8, 10, … 32
     * sp in MEDIUM.
     */
    private fun setPrimaryTextAutoSize(sizeMode: ExerciseSizeMode) {
        val binding = _binding ?: return
        val details = binding.exerciseDetails
        when (sizeMode) {
            ExerciseSizeMode.SMALL -> {
                details.tvRepsWeight.setAutoSizeTextTypeUniformWithConfiguration(8, 24, 2, TypedValue.COMPLEX_UNIT_SP)
            }

            ExerciseSizeMode.MEDIUM -> {
                details.tvRepsWeight.setAutoSizeTextTypeUniformWithConfiguration(8, 32, 2, TypedValue.COMPLEX_UNIT_SP)
            }

            ExerciseSizeMode.LARGE -> {
                details.tvRepsWeight.setAutoSizeTextTypeUniformWithConfiguration(8, 48, 2, TypedValue.COMPLEX_UNIT_SP)
            }
        }
    }

    /**
     * Applies the panel text colour from the theme to the set text, name, reps and tempo and to
     * the drop-down tint, then tints the alternates icon with the log button colour. Returns that
     * second colour as hex, or null without an activity or view binding.
     */
    private fun setExerciseDetailTextColors(): String? {
        var themeColor: String? = null
        activity?.let {
            // This return leaves the whole function with null, not just the let block.
            val binding = _binding ?: return null
            var typedArray: TypedArray =
                it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_exercise_detail_text_color))
            var color = typedArray.getColor(
                0,
                ContextCompat.getColor(it, R.color.white)
            )
            themeColor = "#" + Integer.toHexString(color)

            binding.exerciseDetails.apply {
                tvSetText.setTextColor(Color.parseColor(themeColor))
                tvExerciseName.setTextColor(Color.parseColor(themeColor))
                ivDropDown.imageTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
                tvRepsWeight.setTextColor(Color.parseColor(themeColor))
                tvTempo.setTextColor(Color.parseColor(themeColor))
            }
            typedArray.recycle()

            typedArray = it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_log_btn_tint))
            color = typedArray.getColor(
                0,
                ContextCompat.getColor(it, R.color.white)
            )
            themeColor = "#" + Integer.toHexString(color)

            binding.exerciseDetails.ivAltExs.imageTintList = ColorStateList.valueOf(Color.parseColor(themeColor))

            typedArray.recycle()
        }
        return themeColor
    }

    /**
     * Rotation rebuilds the constraints for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setNoVideoView(newConfig.orientation)
    }

    /**
     * Clones the current constraints, rewires the video frame and the details panel, applies them,
     * then syncs visibility and the player offset.
     */
    private fun setNoVideoView(orientation: Int, callDisable: Boolean = true) {
        val binding = _binding ?: return
        val set = ConstraintSet()
        set.clone(binding.clExercise)


        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Picker mode in portrait aligns the video frame's bottom with the panel's bottom;
                // the panel is pinned to the top only when there is no media.
                if (liveViewModel.pickerMode.value == true) {
                    set.connect(binding.videoView.id, ConstraintSet.BOTTOM, binding.exerciseDetails.root.id, ConstraintSet.BOTTOM)
                    if (!liveViewModel.showVideo or liveViewModel.noVideo) {
                        set.connect(binding.exerciseDetails.root.id, ConstraintSet.TOP, binding.clExercise.id, ConstraintSet.TOP)
                    } else {
                        set.clear(binding.exerciseDetails.root.id, ConstraintSet.TOP)
                    }



                } else {
                    // Normal portrait: with no media the panel goes to the top; with media the
                    // video frame ends at the panel's bottom in immersive mode (overlay) or at its
                    // top otherwise (stacked).
                    if (!liveViewModel.showVideo or liveViewModel.noVideo) {
                        set.connect(binding.exerciseDetails.root.id, ConstraintSet.TOP, binding.clExercise.id, ConstraintSet.TOP)
                    } else {
                        if (appPreference.isImmersiveModeEnabled()) {
                            set.connect(binding.videoView.id, ConstraintSet.BOTTOM, binding.exerciseDetails.root.id, ConstraintSet.BOTTOM)
                        } else {
                            set.connect(binding.videoView.id, ConstraintSet.BOTTOM, binding.exerciseDetails.root.id, ConstraintSet.TOP)
                        }
                        set.clear(binding.exerciseDetails.root.id, ConstraintSet.TOP)
                    }
                }
                set.constrainPercentWidth(binding.exerciseDetails.root.id, 1f)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                val details = binding.exerciseDetails
                // Landscape with no media pins the panel to the top at 3/4 width, or full width in
                // picker mode; with media the panel overlays the video's bottom at full width.
                if (!liveViewModel.showVideo or liveViewModel.noVideo) {
                    set.connect(details.root.id, ConstraintSet.TOP, binding.clExercise.id, ConstraintSet.TOP)
                    set.constrainPercentWidth(details.root.id, if (liveViewModel.pickerMode.value != true) (3f / 4f) else (1f))
                } else {
                    set.connect(binding.videoView.id, ConstraintSet.BOTTOM, details.root.id, ConstraintSet.BOTTOM)
                    set.clear(details.root.id, ConstraintSet.TOP)
                    set.constrainPercentWidth(details.root.id, 1f)
                }
            }
        }

        set.applyTo(binding.clExercise)
        // Passes false so disableVideo does not call back into this method.
        if (callDisable) {
            disableVideo(!liveViewModel.showVideo or liveViewModel.noVideo, false)
        }


        updatePlayerViewSize()

    }

    /**
     * Waits 100 ms and then posts to the video frame so the measured heights reflect the
     * constraints just applied.
     */
    private fun updatePlayerViewSize() {
        val binding = _binding ?: return
        // In portrait, shifts the player down by half the details padding when the video doesn't fill its frame
        Handler(Looper.getMainLooper()).postDelayed({
            binding.videoView.post {
                if (this.isDetached) return@post
                binding.videoView.requestLayout()
                // The video's pixel height comes from ExoPlayer's videoSize, 0 when no player is
                // attached.
                val videoHeight = binding.playerView.player?.videoSize?.height ?: 0
                val videoTranslateY =
                    if (liveViewModel.pickerMode.value == true || appPreference.isImmersiveModeEnabled()) 0f else {
                        // Example: top padding 40 px and a frame taller than the video shift the
                        // player down 20 px; picker or immersive mode gives 0.
                        val padding = binding.exerciseDetails.root.paddingTop
                        val validFrameSize = binding.videoView.height - videoHeight
                        if (validFrameSize > 0) {
                            (padding / 2).toFloat()
                        } else 0f
                    }

                // Animates only while visible, and landscape always resets the offset to 0.
                if (isVisible) {
                    binding.clExercisePlayer?.animate()
                        ?.translationY(
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                0f
                            } else videoTranslateY
                        )
                        ?.start()
                    binding.clExercisePlayer?.requestLayout()
                }
            }
        }, 100)


    }

    // Toggles immersive mode and switches the media scaling to match
    private fun handleImmersiveModeUI() {
        // The stored preference is flipped, and the scaling rules mirror those in updateState.
        val binding = _binding ?: return
        if (appPreference.isImmersiveModeEnabled()) {
            appPreference.setImmersiveModeEnabled(false)
            if (binding.playerView != null) {
                if (liveViewModel.isVideoSquare()) {
                    binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                } else {
                    binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            }
            binding.mediaIv.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            if (binding.playerView != null)
                binding.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            binding.mediaIv.scaleType = ImageView.ScaleType.CENTER_CROP

            appPreference.setImmersiveModeEnabled(true)
        }
        // Publishes the new value so other observers of the view model see the change.
        liveViewModel.immersiveMode.postValue(appPreference.isImmersiveModeEnabled())
        // The layout depends on immersive mode, so the constraints are rebuilt right after the
        // toggle.
        setNoVideoView(resources.configuration.orientation)
    }

    /**
     * Colour resource ids handed to the base class for the system bars.
     */
    override fun navigationBarColor(): Int {
        return UiR.color.live_workout_ex_header_bg
    }

    override fun statusBarColor(): Int {
        return UiR.color.live_workout_bg
    }


    companion object {
        const val KEY_POSITION = "key_position"

        /**
         * The position is stored in the arguments and read back under KEY_POSITION in
         * viewInitialization and updateState.
         */
        fun instance(position: Int): ASExerciseFragment {
            val fragment = ASExerciseFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
