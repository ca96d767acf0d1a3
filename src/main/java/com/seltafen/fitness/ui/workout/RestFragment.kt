/*
 * Drives the rest page of a live workout: it shows the rest countdown, a title for the set just
 * finished and a card previewing the next exercise. viewInitialization gets a LiveWorkoutViewModel
 * scoped to the parent fragment, restyles the views from theme attributes, and observes the timer,
 * active index, upcoming cell and picker-mode LiveData. When the upcoming cell changes,
 * setUpcomingCell fills the card and stores the cells in view tags, which the click handlers later
 * read to open detail sheets. orientationUiHandling rebuilds the ConstraintSet once at start and
 * again on every configuration change.
 */
package com.seltafen.fitness.ui.workout

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentRestBinding
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.utils.getRepsWeightSpannableString
import com.seltafen.fitness.ui.workout.exercisedetail.ExerciseDetailSheetFragment
import com.seltafen.fitness.ui.workout.exercisedetail.SetDetailSheetFragment
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ExerciseTypeWo
import com.seltafen.repository.data.SegmentConfig
import com.seltafen.repository.data.WorkoutSetType
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * Each instance is tied to one page position, read from its arguments, and reacts only when the
 * view model reports that position as active.
 */
class RestFragment : BaseFragment<LiveWorkoutViewModel, FragmentRestBinding>() {
    /**
     * Koin's sharedViewModel is scoped to the activity, while the code below uses liveViewModel,
     * which is scoped to the parent fragment, so the two can be different instances.
     */
    override val viewModel by sharedViewModel<LiveWorkoutViewModel>()
    /**
     * Hex string of the live_wo_log_btn_tint attribute, filled in viewInitialization; while it is
     * null, setUpcomingCell leaves the notes icon untinted.
     */
    private var themeColor: String? = null
    /**
     * A colour resource id fixed when the fragment is constructed: light workouts get black_80 and
     * all others get white_80, so later trainer changes are not picked up.
     */
    private var secondaryTextColor =
        if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo == true) R.color.black_80 else R.color.white_80

    val appPreference by inject<AppPreference>()

    lateinit var liveViewModel: LiveWorkoutViewModel

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRestBinding {
        return FragmentRestBinding.inflate(inflater, container, false);
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view);
        // Scoping to requireParentFragment lets this page share its state with the parent and its
        // sibling pages; the factory passes in the application and the preferences.
        liveViewModel = ViewModelProviders.of(
            requireParentFragment(), LiveWorkoutViewModel.PrefViewModelFactory(
                requireActivity().application, appPreference
            )
        ).get(LiveWorkoutViewModel::class.java)
        // Entering the rest page cancels any durationCounter still running.
        liveViewModel.durationCounter?.cancel()
        // Without a binding there is nothing to style or observe, so the whole setup is skipped.
        val binding = _binding ?: return
        binding?.apply {
            context?.let {
                val w =
                    it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_text_color))
                // The resolved colour is formatted as "#" plus its hex digits, e.g. opaque black
                // 0xFF000000 becomes "#ff000000", which Color.parseColor reads back.
                val worksetTextColor =
                    "#${Integer.toHexString(w.getColor(0, ContextCompat.getColor(it, R.color.black)))}"
                exerciseDetails.tvSetText.setTextColor(
                    ContextCompat.getColor(
                        it, secondaryTextColor
                    )
                )
                exerciseDetails.tvExerciseName.setTextColor(Color.parseColor(worksetTextColor))
                exerciseDetails.ivDropDown.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(worksetTextColor))
                exerciseDetails.tvRepsWeight.setTextColor(Color.parseColor(worksetTextColor))
                exerciseDetails.tvTempo.setTextColor(Color.parseColor(worksetTextColor))
                // The TypedArray has to be recycled after its value is read; the tint attribute
                // below is read the same way.
                w.recycle()
                val tw =
                    it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_log_btn_tint))
                themeColor =
                    "#${Integer.toHexString(tw.getColor(0, ContextCompat.getColor(it, R.color.white)))}"
                binding?.exerciseDetails?.ivAltExs?.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(themeColor))
                tw.recycle()
                // Light workouts use as_exercise_details_rest_bg and all other workouts use the
                // _light_ variant.
                binding?.nextExerciseCardInner?.background =
                    ContextCompat.getDrawable(
                        it, if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo == true) {
                            R.drawable.as_exercise_details_rest_bg
                        } else {
                            R.drawable.as_exercise_details_rest_light_bg
                        })
            }

        }
        // These setTextSize calls take plain floats, which are read as sp.
        binding?.restSetTitle?.setTextSize(16f);
        binding?.restTitle?.setTextSize(24f);
        binding?.tvRestTimer?.setTextSize(48f);
        binding?.exerciseDetails?.tvSetText?.setTextSize(13f);
        binding?.exerciseDetails?.tvExerciseName?.setTextSize(16f)

        binding?.exerciseDetails?.tvRepsWeight?.apply {
            // Auto-size is turned off before the fixed height and 24sp size are set, then turned
            // back on as uniform sizing from 8 to 24sp in 2sp steps (8, 10, … 24).
            TextViewCompat.setAutoSizeTextTypeWithDefaults(binding?.exerciseDetails?.tvRepsWeight!!, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            (layoutParams as ConstraintLayout.LayoutParams).height =
                resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_32)
            textSize = 24f
            setAutoSizeTextTypeUniformWithConfiguration(8, 24, 2, TypedValue.COMPLEX_UNIT_SP)
        }
        binding?.exerciseDetails?.tvTempo?.setTextSize(13f);
        binding?.exerciseDetails?.tvExerciseName?.setLineSpacing(2f, 1f)

        binding?.exerciseDetails?.root?.apply {
            setPadding(
                resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.margin_15),
                resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.margin_20),
                resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.margin_15),
                resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.margin_20)
            )
        }

        (binding?.exerciseDetails?.tvExerciseName?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            resources.getDimensionPixelSize(com.seltafen.fitness.R.dimen.margin_12),
            0,
            0
        )
        (binding?.exerciseDetails?.tvRepsWeight?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            resources.getDimensionPixelSize(com.seltafen.fitness.R.dimen.margin_12),
            0,
            0
        )
        (binding?.exerciseDetails?.tvTempo?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            resources.getDimensionPixelSize(com.seltafen.fitness.R.dimen.margin_12),
            0,
            0
        )

        // The drop-down icon depends on the trainer's isExDropDownEnabled flag, and a null trainer
        // counts as false.
        Visibility(
            TrainerRepository.trainer?.isExDropDownEnabled ?: false,
            binding?.exerciseDetails?.ivDropDown!!
        )
        // Both handlers read the ExerciseCell that setUpcomingCell stored in the view tag; until
        // then the tag is null and a tap does nothing.
        binding?.exerciseDetails?.tvExerciseName?.setSafeOnClickListener {
            openExerciseDetails(it)
        }
        binding?.exerciseDetails?.ivDropDown?.setSafeOnClickListener {
            openExerciseDetails(it)
        }
        // The tag here is the previous ExerciseCell. The sheet gets its notes and set count,
        // falling back to currentSet when sets() is null, and the group type, blanked when it
        // equals the default type.
        binding?.restSetTitle?.setSafeOnClickListener {
            (it.tag as? ExerciseCell)?.let { ec ->
                SetDetailSheetFragment.instance(
                    ec.group.notes, ec.group.sets() ?: ec.currentSet,
                    ec.group.type?.let {
                        if (it.lowercase(Locale.ROOT) != WorkoutSetType.DEFAULT.value) ec.group.type else ""
                    } ?: "",
                    ec.isAmrap(), ec.getAmrapDuration()
                ).show(parentFragmentManager, "javaClass")
            }
        }
        binding?.exerciseDetails?.tvRepsWeight?.setSafeOnClickListener {
            // The log history sheet opens only when the view model holds a history for the next
            // exercise.
            if (liveViewModel.nextExerciseLogHistory != null) {
                showLogHistory()
            }
        }
        binding?.exerciseDetails?.ivAltExs?.setSafeOnClickListener {
            // nextExerciseCell must be an ExerciseCell at this point, because the unchecked cast
            // throws for any other cell type.
            liveViewModel.getAlternateExercises(
                liveViewModel.nextExerciseCell as ExerciseCell,
                alternateExercisesListener(this)
            )
        }
        binding?.exerciseDetails?.root?.requestLayout();
        // Applies the layout for the current orientation before any data arrives.
        orientationUiHandling(resources.configuration.orientation)
        // Arguments come from instance(); without them none of the position-bound observers below
        // are registered.
        arguments?.let {
            // A missing key reads as position 0.
            val position = it.getInt(KEY_POSITION);
            val restCell = liveViewModel.getRestCell(position);

            // Every timer emission replaces the countdown text.
            liveViewModel.restTimerLiveData.observe(viewLifecycleOwner) {
                binding?.tvRestTimer?.text = formatMinutesOfExercise(it);
            }

            // When this page becomes the active one, startCueSpeechLiveData is set to 3 and the
            // rest cell's spoken cue is requested.
            liveViewModel.activeIndexLiveData.observe(viewLifecycleOwner) { activeIndex ->
                if (activeIndex != null && position == activeIndex) {
                    liveViewModel.startCueSpeechLiveData.value = 3
                    requireContext().let { ctx ->
                        liveViewModel.requestSpeech(restCell.buildSpeech(ctx)) }
                }
            }
            // Upcoming cells matter only on the active page. The card is hidden in picker mode or
            // when the cell is null; otherwise the card is filled from the cell.
            liveViewModel.upcomingCellLiveData.observe(viewLifecycleOwner) { cell ->
                if (position == liveViewModel.activeIndex) {
                    Visibility(
                        (liveViewModel.pickerMode.value == true).not(),
                        binding?.nextExerciseCard
                    )
                    if (cell != null) {
                        setUpcomingCell(cell)
                    } else {
                        Visibility(false, binding?.nextExerciseCard)
                    }
                }
            }
        }
        // Picker mode hides the card at once. On leaving it, the card reappears after 300ms, and
        // only if an upcoming cell exists at that moment.
        liveViewModel.pickerMode.observe(viewLifecycleOwner) { isPickerMode ->
            if (isPickerMode == true) {
                Visibility(false, binding?.nextExerciseCard)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The delayed callback can fire after the fragment has left, so it returns
                    // early when detached.
                    if (isDetached) return@postDelayed
                    Visibility(
                        liveViewModel.upcomingCellLiveData.value != null,
                        binding?.nextExerciseCard
                    )
                }, 300)
            }
        }
    }

    /**
     * Reapplies the constraint layout for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig);
        orientationUiHandling(newConfig.orientation)
    }

    /**
     * The tag is cast to ExerciseCell, so only views tagged by setUpcomingCell should call this. A
     * cell without a remotePath opens nothing.
     */
    private fun openExerciseDetails(v: View) {
        v.tag?.let {
            it as ExerciseCell
            val exercise = it.exerciseWrap?.remotePath
            exercise?.let { exPath ->
                val sheetFragment = ExerciseDetailSheetFragment.instance(exPath);
                sheetFragment.show(
                    parentFragmentManager,
                    ExerciseDetailSheetFragment.javaClass.simpleName
                )
                // Both dialog listeners only log through dump.
                sheetFragment.dialog?.setOnCancelListener { "setOnCancelListener".dump() }
                sheetFragment.dialog?.setOnDismissListener { "setOnDismissListener".dump() }
            }
        }
    }

    private fun showLogHistory() {
        LogHistorySheetFragment.instance().show(parentFragmentManager, "javaClass")
    }

    /**
     * The label is "round" when the segment config says isSet is false, and "set" otherwise. The
     * prefix mode then selects the localized type name, the label alone, or "Type Label" with both
     * parts capitalized. When ExerciseTypeWo.from returns null, no mode matches and the plain
     * label is used.
     */
    private fun prefixText(type: String): String {
        val seg = if (ExerciseTypeWo.from(type)?.segmentConfig()?.isSet == false) com.seltafen.fitness.ui.R.string.round
        else com.seltafen.fitness.ui.R.string.set

        return if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.ONLY_SELF.v) {
            context?.keyToString("type_$type")?.capitalize()
                ?: ""
        } else if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.ONLY_TYPE.v) {
            getString(seg)
        } else if (ExerciseTypeWo.from(type)?.segmentConfig()?.prefix == SegmentConfig.Prefix.BOTH.v) {
            "${context?.keyToString("type_$type")?.capitalize() ?: ""} ${
                getString(
                    seg
                ).capitalize()
            }"
        } else {
            getString(seg)
        }
    }

    /**
     * A RestCell leaves the card as it is; only an ExerciseCell fills it.
     */
    private fun setUpcomingCell(cell: Cell) {
        val binding = _binding ?: return
        binding?.apply {
                val exDetails = binding?.exerciseDetails
            if (cell is RestCell) {

            } else if (cell is ExerciseCell) {
                val setType =
                    (cell as ExerciseCell).group.type?.let {
                        if (it.lowercase(Locale.ROOT) != WorkoutSetType.DEFAULT.value) cell.group.type else ""
                    } ?: ""
                // The title describes the previous exercise cell, while the card describes the
                // upcoming one.
                val prevCell = liveViewModel.previousExerciseCell as? ExerciseCell
                val suffix =
                    if (prevCell?.isAmrap() == true) "" else " / ${prevCell?.group?.sets()}"
                val prefix =
                    prefixText(prevCell?.group?.type?.let {
                        if (it.lowercase(Locale.ROOT) != WorkoutSetType.DEFAULT.value) prevCell.group?.type else ""
                    } ?: "")
                val spannableString = SpannableString("$prefix ${prevCell?.currentSet}$suffix")
                // Everything after the prefix is enlarged by about 1.0667, so on the 16sp title "
                // 2 / 4" renders at roughly 17sp.
                spannableString.setSpan(
                    RelativeSizeSpan(1.0666667f),
                    prefix.length,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val textColor = ContextCompat.getColor(
                    requireContext(),
                    if (TrainerRepository.trainer?.trainer?.workoutConfig?.isLightWo == true) {
                        com.seltafen.fitness.ui.R.color.reps_text_color
                    } else {
                        com.seltafen.fitness.R.color.color_D6D6D5
                    }
                )
                // Only the prefix gets the muted colour, which depends on whether the workout is
                // light.
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    prefix.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                val typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.montserratbold)
                typeface?.let {
                    // Bold covers the span from the end of the prefix to the start of the suffix.
                    // In "Set 2 / 4" that is indices 3 to 5, the " 2".
                    spannableString.setSpan(
                        CustomTypefaceSpan("", it),
                        prefix.length,
                        spannableString.length - suffix.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                restSetTitle.text = spannableString

                // The card's header label reads "next".
                exDetails?.tvSetText?.text = getString(com.seltafen.fitness.ui.R.string.next)
                exDetails?.tvExerciseName?.text = cell.exWrap()?.exDetail?.nameLocalized

                val repsText = getString(com.seltafen.fitness.ui.R.string.perLong)
                val repsTextAbs =
                    requireContext().keyToString("perShort", com.seltafen.fitness.ui.R.string.perShort)

                // The primary unit, using its non-abbreviated form for duration cells, is
                // lowercased and split on the long "per" text. If the first part is "reps", a
                // split such as ["reps", "side"] gives "/side"; for other units the long "per"
                // text is replaced by its short form.
                val unitRepsWt =
                    (if (cell.isPrimaryDuration()) cell.primaryUnit(requireContext(), false)
                    else cell.primaryUnit(requireContext())).lowercase(Locale.ROOT).split(repsText)
                val primaryUnitCopy = if (unitRepsWt[0] == "reps") {
                    if (unitRepsWt.lastIndex > 0) "/${unitRepsWt.last()}" else unitRepsWt.last()
                } else {
                    (if (cell.isPrimaryDuration()) cell.primaryUnit(requireContext(), false)
                    else cell.primaryUnit(requireContext())).lowercase(Locale.ROOT)
                        .replace(repsText, repsTextAbs, true)
                }

                // A non-empty secondary value selects the overload that also takes the secondary
                // value and unit. Both overloads share the colour, the 0.4375f factor, the
                // log-history flag and the dimen_20 size.
                val srcValue1 = cell.secondaryValue()
                val srcValue2 = cell.secondaryUnit()
                val srcValue3 =
                    if (cell.isPrimaryDuration()) cell.durationPrimaryText() else cell.primaryText()
                exDetails?.tvRepsWeight?.let {
                    exDetails.tvRepsWeight.text = if (srcValue1.isNotEmpty()) {
                        exDetails.tvRepsWeight.getRepsWeightSpannableString(
                            srcValue3,
                            primaryUnitCopy,
                            srcValue1,
                            srcValue2,
                            secondaryTextColor,
                            .4375f, false, liveViewModel.nextExerciseLogHistory != null,
                            resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_20)
                        )
                    } else {
                        exDetails.tvRepsWeight.getRepsWeightSpannableString(
                            srcValue3, primaryUnitCopy,
                            secondaryTextColor, .4375f, false, liveViewModel.nextExerciseLogHistory != null,
                            resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_20)
                        )

                    }
                    exDetails.tvRepsWeight.requestLayout()
                }
                exDetails?.root?.requestLayout()


                context?.let { ctx ->
                    val exMeta =
                        cell.group.exerciseMetaList?.firstOrNull { it.refPath == cell.exerciseWrap?.remotePath }
                    exMeta?.let {
                        // The tempo digits are joined with " - " and followed by two spaces, e.g.
                        // [3, 1, 2, 0] becomes "3 - 1 - 2 - 0  ". A null tempo gives just the
                        // spaces.
                        val srcValue5 = "${
                            exMeta.tempo?.map { it.toString() }?.joinToString(" - ") ?: ""
                        }  "

                        val tempoStr =
                            ctx.keyToString(
                                "tempo",
                                com.seltafen.fitness.ui.R.string.tempo
                            )
                        exDetails?.tvTempo?.let {
                            it.text = it.getRepsWeightSpannableString(
                                srcValue5,
                                tempoStr,
                                secondaryTextColor,
                                1f
                            )
                            // tvTempo is visible only when the matched meta actually has a tempo.
                            Visibility(exMeta.tempo != null, exDetails.tvTempo)

                        }
                    }
                }
                // These tags feed the click handlers set up in viewInitialization.
                exDetails?.tvExerciseName?.tag = cell
                exDetails?.ivDropDown?.tag = cell
                restSetTitle?.tag = prevCell
                // The alternate-exercises icon follows hasAlternates on the upcoming cell.
                Visibility(cell.hasAlternates(), exDetails?.ivAltExs)
                // When the previous cell has notes, a notes icon is placed at the end of the
                // title, tinted with themeColor using SRC_IN so that only its shape takes the
                // colour.
                if (prevCell?.group?.notes.isNullOrEmpty().not()) {
                    context?.let {
                        val drawable = ContextCompat.getDrawable(it, com.seltafen.fitness.ui.R.drawable.ic_notes_black_2);
                        if (themeColor != null && drawable != null) {
                            val color: Int = Color.parseColor(themeColor)
                            drawable.colorFilter =
                                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                        }
                        binding?.restSetTitle?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable,
                            null
                        );
                    }
                }
            }
        }
    }

    /**
     * Colour resource that BaseFragment can apply to the navigation bar while this page shows.
     */
    override fun navigationBarColor(): Int {
        return com.seltafen.fitness.ui.R.color.live_workout_ex_header_bg
    }

    override fun statusBarColor(): Int {
        return com.seltafen.fitness.ui.R.color.live_workout_bg
    }

    /**
     * In landscape, the rest content stretches to the layout bottom and the card is pinned top-end
     * at half width. In portrait, the content ends above the card, and the card spans start to end
     * at full width with its top constraint cleared. Any other orientation value reapplies the
     * cloned constraints unchanged.
     */
    private fun orientationUiHandling(orientation: Int) {
        _binding?.apply {
            val set = ConstraintSet()
            // Cloning starts from the current constraints, so only the connections named below
            // change.
            set.clone(restLayout);
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    set.connect(
                        restContent.id,
                        ConstraintSet.BOTTOM,
                        restLayout.id,
                        ConstraintSet.BOTTOM
                    );
                    set.clear(
                        nextExerciseCard.id,
                        ConstraintSet.START
                    );
                    set.connect(
                        nextExerciseCard.id,
                        ConstraintSet.TOP,
                        restLayout.id,
                        ConstraintSet.TOP
                    );
                    set.connect(
                        nextExerciseCard.id,
                        ConstraintSet.END,
                        restLayout.id,
                        ConstraintSet.END
                    );
                    set.constrainPercentWidth(
                        nextExerciseCard.id,
                        0.5f
                    );
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    set.connect(
                        restContent.id,
                        ConstraintSet.BOTTOM,
                        nextExerciseCard.id,
                        ConstraintSet.TOP
                    );
                    set.connect(
                        nextExerciseCard.id,
                        ConstraintSet.START,
                        restLayout.id,
                        ConstraintSet.START
                    );
                    set.connect(
                        nextExerciseCard.id,
                        ConstraintSet.END,
                        restLayout.id,
                        ConstraintSet.END
                    );
                    set.clear(
                        nextExerciseCard.id,
                        ConstraintSet.TOP
                    );
                    set.constrainPercentWidth(
                        nextExerciseCard.id,
                        1.0f
                    );
                }
            }
            // Nothing changes on screen until the set is applied to restLayout.
            set.applyTo(restLayout);
        };
    }

    companion object {
        private const val KEY_POSITION = "key_position";

        /**
         * The page position is stored in the arguments bundle so it is restored with the fragment;
         * viewInitialization reads it back to bind the rest cell.
         */
        fun instance(position: Int): RestFragment {
            val fragment = RestFragment()
            Bundle().apply { putInt(KEY_POSITION, position) }.also { fragment.arguments = it }
            return fragment;
        }
    }

}
