/*
 * Shows a bottom sheet around a workout. It picks one of five layouts from the tracker passed to
 * newInstance, the isWorkoutStarting flag and the trainer's isGeniusWatchEnabled setting, then
 * fills in the image, title, description and up to two buttons. newInstance stores both values in
 * the arguments bundle. onAttach finds a host that implements OnInteractionListener, and
 * onViewCreated reads the arguments back and calls one setup method. Each button tap reports one
 * listener callback and then dismisses the sheet. Descriptions are passed through addRequiredSpan
 * after their placeholders are filled, because it bolds names by searching the finished text.
 */
package com.seltafen.fitness.ui.workout

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.LayoutWearableDialogBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.prefs.AppPreference

import org.koin.android.ext.android.inject

/**
 * Button handlers capture isStart and the install check when the view is set up, so a tap reports
 * what was true when the sheet was built, not at tap time.
 */
class WearableDialogFragment :
    BaseBottomSheetFragment<LayoutWearableDialogBinding>() {

    /**
     * Injected lazily through Koin. It supplies the enabled-tracker flags for the no-tracker
     * layout and holds the counter bumped by "start without tracking".
     */
    private val appPreference: AppPreference by inject()
    /**
     * Public, so a caller may assign it, but onAttach can overwrite it with the host activity.
     * Every callback is invoked with ?., so with no listener a tap only dismisses the sheet.
     */
    var interactionListener: OnInteractionListener? = null

    companion object {
        const val KEY_ACTIVE_TRACKER = "active_tracker"
        const val KEY_WORKOUT_STATE = "workout_state"

        /**
         * A null tracker is stored as is and makes onViewCreated fall through to one of the two
         * no-tracker layouts.
         */
        fun newInstance(
            tracker: FitnessTracker?,
            isWorkoutStarting: Boolean = true,
        ): WearableDialogFragment {
            return WearableDialogFragment().apply {
                val args = Bundle()
                args.putSerializable(KEY_ACTIVE_TRACKER, tracker)
                args.putBoolean(KEY_WORKOUT_STATE, isWorkoutStarting)
                // Both values go through the arguments bundle rather than fields, so the fragment
                // can read them again in onViewCreated after the system recreates it.
                arguments = args
            }
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LayoutWearableDialogBinding {
        return LayoutWearableDialogBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first. The parent fragment is used only if the listener is still
        // null, so an activity listener wins when both implement the interface.
        if (activity is OnInteractionListener) {
            interactionListener = activity as OnInteractionListener
        }
        if (interactionListener == null && parentFragment is OnInteractionListener) {
            interactionListener = parentFragment as OnInteractionListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tracker = arguments?.getSerializable(KEY_ACTIVE_TRACKER) as? FitnessTracker
        // The true default applies only when arguments is null. If a bundle exists but lacks the
        // key, getBoolean returns false, which selects the stop texts.
        val isWorkoutStarting = arguments?.getBoolean(KEY_WORKOUT_STATE) ?: true

        when (tracker) {
            FitnessTracker.FITBIT -> setupFitbitView(isWorkoutStarting)
            FitnessTracker.GOOGLE_FIT -> {
                // A null trainer makes the comparison false, so the plain tracker layout is used.
                if (TrainerRepository.getTrainer()?.isGeniusWatchEnabled == true)
                    setupGeniusWatchView(isWorkoutStarting)
                else setupGoogleFitView(isWorkoutStarting)
            }
            else -> {
                if (TrainerRepository.getTrainer()?.isGeniusWatchEnabled == true)
                    setupGeniusNoTrackerView()
                else setupNoTrackerView()
            }
        }
    }

    /**
     * Offers to connect a tracker or to start without one, naming whichever trackers the
     * preferences enable.
     */
    private fun setupNoTrackerView() {
        _binding?.let {
            Visibility(true, it.cta1, it.cta2)
            // Builds a list separated by ":" that is formatted twice. With both trackers enabled
            // it reads "<googleFit> : <fitbit>". With only the second enabled it is " <fitbit>",
            // with a leading space, and with neither it stays empty.
            val builder = StringBuilder()
            if (appPreference.isGoogleFitEnabled) {
                builder.append(getString(R.string.googleFit))
            }
            if (appPreference.isFitbitEnabled) {
                if (builder.isNotEmpty()) {
                    builder.append(" :")
                }
                builder.append(" ${getString(R.string.fitbit)}")
            }

            it.ivWearable.setImageResource(R.drawable.no_wearable_image)
            it.titleText.text =
                getString(R.string.connectWearablePopupTitle, builder.toString().replace(":", "/"))
            it.descTv.text = getString(
                R.string.connectWearablePopupDescription,
                builder.toString().replace(":", resources.getString(R.string.orText)),
            ).addRequiredSpan()

            it.cta1.text = getString(R.string.connect)
            it.cta2.text = getString(R.string.startWithoutTrackingButton)
            it.cta1.setSafeOnClickListener {
                interactionListener?.onWearableConnect()
                dismiss()
            }
            it.cta2.setSafeOnClickListener {
                // Only this "start without tracking" path increments the counter. The connect
                // button leaves it unchanged.
                appPreference.woWearableDialogCounter = appPreference.woWearableDialogCounter + 1
                interactionListener?.onWorkoutStart(null)
                dismiss()
            }
        }
    }

    /**
     * Same two-button layout as setupNoTrackerView, but the connect button reports
     * onGeniusConnect, and the title and description come from keyToString. Because that call goes
     * through context?., a detached fragment would set null text.
     */
    private fun setupGeniusNoTrackerView() {
        _binding?.let {
            Visibility(true, it.cta1, it.cta2)
            it.ivWearable.setImageResource(R.drawable.genius_wearable_image)
            it.titleText.text = context?.keyToString(
                "connectGeniusWatchPopupTitle",
                com.seltafen.fitness.R.string.connectGeniusWatchPopupTitle
            )
            it.descTv.text =
                context?.keyToString(
                    "connectGeniusWatchPopupDescription",
                    R.string.connectGeniusWatchPopupDescription,
                    getString(R.string.googleFit)
                )
                    ?.addRequiredSpan()
            it.cta1.text = getString(R.string.connect)
            it.cta2.text = getString(R.string.startWithoutTrackingButton)
            it.cta1.setSafeOnClickListener {
                interactionListener?.onGeniusConnect()
                dismiss()
            }
            it.cta2.setSafeOnClickListener {
                appPreference.woWearableDialogCounter = appPreference.woWearableDialogCounter + 1
                interactionListener?.onWorkoutStart(null)
                dismiss()
            }
        }
    }

    private fun setupGoogleFitView(isStart: Boolean) {
        _binding?.let {
            // Only cta1 is made visible here. cta2 gets no text or listener in this layout.
            Visibility(true, it.cta1)
            Visibility(false, it.cta2)
            it.ivWearable.setImageResource(R.drawable.google_fit_wearable_image)
            it.titleText.text = if (isStart)
                getString(R.string.startWoWearableTitle, getString(R.string.googleFit))
            else
                getString(R.string.stopWoWearableTitle, getString(R.string.googleFit))
            // Format arguments are positional, and the start and stop resources take the tracker
            // name in different positions (last versus first), so each list must match its own
            // resource's placeholders.
            it.descTv.text = if (isStart)
                getString(
                    R.string.startWoWearableDescriptionWatch,
                    getString(R.string.descriptionFirstBoldParam),
                    getString(R.string.descriptionSecondBoldParam),
                    getString(R.string.googleFit)
                )
                    .addRequiredSpan(true) else getString(
                R.string.stopWoWearableDescriptionWatch,
                getString(R.string.googleFit),
                getString(R.string.descriptionFirstBoldParam),
                getString(R.string.descriptionSecondBoldParam)
            )
                .addRequiredSpan(true)
            it.cta1.text = when {
                isStart -> getString(R.string.startWOButton)
                else -> getString(R.string.continueButton)
            }
            it.cta1.setSafeOnClickListener {
                // The GOOGLE_FIT constant is reported for both start and stop so that the listener
                // knows which tracker's session to open or close.
                if (isStart) interactionListener?.onWorkoutStart(FitnessTracker.GOOGLE_FIT)
                else interactionListener?.onWorkoutStop(FitnessTracker.GOOGLE_FIT)
                dismiss()
            }
        }
    }

    private fun setupFitbitView(isStart: Boolean) {
        _binding?.let {
            // The visibility of cta2 depends on three cases. When starting, only cta1 is shown and
            // it starts the workout. When stopping with the app installed, cta1 opens it through
            // onFitbitSync and cta2 stops the workout. When stopping without the app, only cta1
            // shows and it stops the workout.
            val isFitbitAppInstalled = isFitbitInstalled()
            if (isFitbitAppInstalled) {
                Visibility(true, it.cta1)
                Visibility(!isStart, it.cta2)
            } else {
                Visibility(true, it.cta1)
                Visibility(false, it.cta2)
            }
            it.ivWearable.setImageResource(R.drawable.other_wearable_image)
            it.titleText.text = if (isStart)
                getString(R.string.startWoWearableTitle, getString(R.string.fitbit))
            else
                getString(R.string.stopWoWearableTitle, getString(R.string.fitbit))
            it.descTv.text =
                if (isStart) getString(
                    R.string.startWoWearableDescriptionFitbit,
                    getString(R.string.descriptionFirstBoldParam),
                    getString(R.string.descriptionSecondBoldParam),
                    getString(R.string.fitbit)
                )
                    .addRequiredSpan(true) else getString(
                    R.string.stopWoWearableDescriptionFitbit,
                    getString(R.string.fitbit),
                    getString(R.string.descriptionFirstBoldParam),
                    getString(R.string.descriptionSecondBoldParam)
                )
                    .addRequiredSpan(true)
            it.cta1.text = when {
                isStart -> getString(R.string.startWOButton)
                isFitbitAppInstalled -> getString(R.string.openFitbitButton)
                else -> getString(R.string.continueButton)
            }
            // cta2 gets its text and listener even when hidden. It can be tapped only in the
            // stop-with-app case.
            it.cta2.text = getString(R.string.continueButton)

            it.cta1.setSafeOnClickListener {
                when {
                    isStart -> interactionListener?.onWorkoutStart(FitnessTracker.FITBIT)
                    isFitbitAppInstalled -> interactionListener?.onFitbitSync()
                    else -> interactionListener?.onWorkoutStop(FitnessTracker.FITBIT)
                }
                dismiss()
            }
            it.cta2.setSafeOnClickListener {
                interactionListener?.onWorkoutStop(FitnessTracker.FITBIT)
                dismiss()
            }
        }
    }

    /**
     * Uses the same three-case button layout as setupFitbitView, but the install check probes a
     * different package. The sync action calls onGeniusSync, and every start or stop callback
     * reports GOOGLE_FIT as the tracker.
     */
    private fun setupGeniusWatchView(isStart: Boolean) {
        _binding?.let {
            val isFitbitAppInstalled = isGeniusInstalled()
            if (isFitbitAppInstalled) {
                Visibility(true, it.cta1)
                Visibility(!isStart, it.cta2)
            } else {
                Visibility(true, it.cta1)
                Visibility(false, it.cta2)
            }
            it.ivWearable.setImageResource(R.drawable.genius_wearable_image)
            it.titleText.text = if (isStart)
                // The start title goes through keyToString, while the stop title reads the
                // resource directly with getString.
                getString(
                    R.string.startWoWearableTitle,
                    context?.keyToString("geniusWatch", com.seltafen.fitness.R.string.geniusWatch)
                )
            else
                getString(R.string.stopWoWearableTitle, getString(com.seltafen.fitness.R.string.geniusWatch))
            it.descTv.text =
                if (isStart) context?.getString(
                    R.string.startWoWearableDescriptionFitbit,
                    getString(R.string.descriptionFirstBoldParam),
                    getString(R.string.descriptionSecondBoldParam),
                    getString(com.seltafen.fitness.R.string.geniusWatch)
                )
                    ?.addRequiredSpan(true) else context?.keyToString(
                    "stopWoWearableDescriptionGenius",
                    R.string.stopWoWearableDescriptionGenius,
                    getString(R.string.googleFit),
                    getString(R.string.descriptionFirstBoldParam),
                    getString(R.string.descriptionSecondBoldParam)
                )
                    ?.addRequiredSpan(true)

            // When keyToString is reached through a null context, the button text becomes null.
            it.cta1.text = when {
                isStart -> getString(R.string.startWOButton)
                isFitbitAppInstalled -> context?.keyToString(
                    "openGeniusFitButton",
                    R.string.openGeniusFitButton
                )
                else -> getString(R.string.continueButton)
            }
            it.cta2.text = getString(R.string.continueButton)

            it.cta1.setSafeOnClickListener {
                when {
                    isStart -> interactionListener?.onWorkoutStart(FitnessTracker.GOOGLE_FIT)
                    isFitbitAppInstalled -> interactionListener?.onGeniusSync()
                    else -> interactionListener?.onWorkoutStop(FitnessTracker.GOOGLE_FIT)
                }
                dismiss()
            }
            it.cta2.setSafeOnClickListener {
                interactionListener?.onWorkoutStop(FitnessTracker.GOOGLE_FIT)
                dismiss()
            }
        }
    }

    /**
     * The host contract. Each method matches one button outcome in the setup methods, and the
     * tracker passed is null only from the no-tracker layouts.
     */
    interface OnInteractionListener {
        fun onWorkoutStart(tracker: FitnessTracker?)
        fun onWearableConnect()
        fun onWorkoutStop(tracker: FitnessTracker?)
        fun onFitbitSync()
        fun onGeniusConnect()
        fun onGeniusSync()
    }

    // Sets the tracker names (and optionally the data point labels) in bold.
    private fun String.addRequiredSpan(spanDataPoints: Boolean = false): SpannableString {
        // requireContext throws if the fragment is detached. The callers run from onViewCreated,
        // where a context exists. A null font skips the styling but still returns the unstyled
        // text.
        val montserratBold =
            ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratbold)
        val spannable = SpannableString(this)

        // Falls back to the plain string resource when context is null, so the name to search for
        // is never null.
        val geniusWatch = context?.keyToString("geniusWatch", com.seltafen.fitness.R.string.geniusWatch) ?: getString(com.seltafen.fitness.R.string.geniusWatch)
        val arr = mutableListOf(
            getString(R.string.googleFit),
            getString(R.string.fitbit),
            geniusWatch
        )

        // Data point labels are bolded only when the caller asks, which the start and stop
        // descriptions do.
        if (spanDataPoints) {
            arr.add(getString(R.string.descriptionFirstBoldParam))
            arr.add(getString(R.string.descriptionSecondBoldParam))
        }

        for (text in arr) {
            // Only the first occurrence of each name is styled. For example, in "Sync Fit or Fit",
            // "Fit" is found at index 5, so only range 5 to 8 is bolded. A name that is absent
            // (index -1) is skipped.
            val startIndex = this.indexOf(text)
            if (startIndex != -1) {
                montserratBold?.let {
                    spannable.setSpan(
                        CustomTypefaceSpan("", montserratBold),
                        startIndex,
                        startIndex + text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return spannable
    }

    /**
     * Android 13 (TIRAMISU) and later take the PackageInfoFlags overload, while older versions
     * take the int flags form. In both cases only whether the lookup throws matters, and the
     * returned info is discarded.
     */
    private fun isFitbitInstalled(): Boolean {
        val packageManager = activity?.packageManager

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getPackageInfo(
                    "com.fitbit.FitbitMobile",
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                packageManager?.getPackageInfo(
                    "com.fitbit.FitbitMobile",
                    PackageManager.GET_ACTIVITIES
                )
            }

            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Same lookup as isFitbitInstalled, for the package used by setupGeniusWatchView to decide
     * whether the sync button appears.
     */
    private fun isGeniusInstalled(): Boolean {
        val packageManager = activity?.packageManager

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getPackageInfo(
                    "com.genius.gftw",
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                packageManager?.getPackageInfo(
                    "com.genius.gftw",
                    PackageManager.GET_ACTIVITIES
                )
            }

            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }
}
