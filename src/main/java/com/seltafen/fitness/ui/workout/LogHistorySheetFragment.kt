/*
 * Bottom sheet that lists the logged sets of an exercise, one row per set, with the date and
 * exercise name. onViewCreated fetches a LiveWorkoutViewModel scoped to the parent fragment, or to
 * the workout_details fragment when there is no parent. During a rest it uses the next exercise's
 * history and otherwise the current one, then builds the rows with styled tracker values. onStart
 * expands the sheet to full width, and onDismiss asks the view model to resume.
 */
package com.seltafen.fitness.ui.workout

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogExerciseLogHistoryBinding
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.data.ExLogs
import com.seltafen.repository.prefs.AppPreference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

class LogHistorySheetFragment :
    BaseBottomSheetFragment<DialogExerciseLogHistoryBinding>() {

    companion object {
        fun instance(): LogHistorySheetFragment {
            return LogHistorySheetFragment()
        }
    }

    /**
     * This stays null until onViewCreated succeeds, which is why onDismiss uses a safe call.
     */
    var liveViewModel: LiveWorkoutViewModel? = null
    /**
     * The value is resolved from Koin on first access, without locking, so it must only be read on
     * the main thread.
     */
    val appPreference: AppPreference by lazy(
        LazyThreadSafetyMode.NONE,
        { get<AppPreference>() }
    )

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogExerciseLogHistoryBinding {
        return DialogExerciseLogHistoryBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The sheet's container is the parent of the fragment view, and it is what carries the
        // BottomSheetBehavior.
        val parent: View = requireView().parent as View
        val params = BottomSheetBehavior.from(parent)
        params.maxWidth = FrameLayout.LayoutParams.MATCH_PARENT
        // Opening expanded skips the collapsed peek height.
        params.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the sheet has no parent fragment, the workout_details fragment is used instead. If
        // that lookup is also null, the !! below throws.
        val parentFragment = parentFragment ?: requireActivity().supportFragmentManager.findFragmentById(R.id.workout_details)

        val binding = _binding ?: return
        // Scoping to the parent fragment returns the instance already stored there, if one exists,
        // rather than a new one.
        liveViewModel = ViewModelProviders.of(
            parentFragment!!,
            LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference)
        ).get(
            LiveWorkoutViewModel::class.java
        )

        // When the active cell is a RestCell, the sheet shows the next exercise's history.
        val exLog: ExerciseHistoryCell? =  if(liveViewModel?.activeCell is RestCell) liveViewModel?.nextExerciseLogHistory else liveViewModel?.exerciseLogHistory
        exLog?.exInfo?.sets?.forEachIndexed { setIndex, setHistory ->
            val itemView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_log_history_set, binding.logsContainer, false)
            val setTitleTV = itemView.findViewById<TextView>(R.id.setTitle)
            // Set numbers are one-based, so setIndex 0 is shown as "1.".
            setTitleTV.text = "${setIndex + 1}."
            // Only the last ':'-separated segment of exInfoId is used; for example, "x:y:p_w_s"
            // gives "p_w_s".
            val trackerIds = exLog.exInfoId.split(":").lastOrNull()
            trackerIds?.let {
                val setInfoTV = itemView.findViewById<TextView>(R.id.setInfo)
                setInfoTV.text = getSetInfoSpannedText(it, setHistory)
            }
            binding.logsContainer.addView(itemView)
        }
        exLog?.exInfo?.date?.let {
            binding.updatedOnTv.text = DateHelper.format(it.toDate(), "dd MMM yyyy")
        }
        exLog?.let { binding.titleTv.text = it.exName }
    }

    /**
     * type holds a primary tracker key and an optional secondary key joined by "_w_". For example,
     * "p_w_s" splits into primary "p" and secondary "s", while "p" alone has no secondary.
     */
    private fun getSetInfoSpannedText(type: String, exLog: ExLogs): CharSequence {
        var value: CharSequence = ""
        val list = type.split("_w_")
        val primaryTracker = list.firstOrNull() ?: return ""
        val widgetTracker = list.getOrNull(1)
        val primaryTrackerType: ExTracker =
            ExTracker.getTrackerType(requireContext(), primaryTracker)
        val secondaryTrackerType: ExTracker? =
            widgetTracker?.let { ExTracker.getTrackerType(requireContext(), it) }
        var v = primaryTrackerType.getValueFromHistory(exLog)
        // The pair's first value is enlarged and its second follows after a space.
        value = TextUtils.concat(spanLarge(v.first), " " + v.second)
        secondaryTrackerType?.let {
            v = it.getValueFromHistory(exLog)
            value =
                TextUtils.concat(value, "  ", getString(R.string.bullet), "  ", spanLarge(v.first), " " + v.second)
        }
        return value
    }

    private fun spanLarge(s: String): SpannableString {
        val span = SpannableString(s)
        // The whole string is drawn at 1.6 times the size and in bold.
        span.setSpan(RelativeSizeSpan(1.6f), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return span
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether by swipe, back or code.
        liveViewModel?.requestResume()
    }
}
