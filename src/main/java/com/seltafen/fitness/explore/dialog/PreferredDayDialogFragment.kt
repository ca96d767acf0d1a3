/*
 * Shows a bottom sheet with a week wheel and a day wheel so the user can choose a preferred week
 * and day within a plan. `setupLoops` builds the wheels from a total length in the arguments, and
 * changing the week rebuilds the day wheel to match that week's length. Nothing is reported until
 * the dialog is dismissed. At that point `onDismiss` sends 1-based week and day values to a
 * listener found in `onAttach`. If Done was not tapped, it sends back the values passed in.
 */
package com.seltafen.fitness.explore.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogPreferredDayBinding
import com.seltafen.fitness.explore.viewmodel.PreferredDayViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreferredDayDialogFragment : BaseBottomSheetFragment<DialogPreferredDayBinding>() {

    private val TAG_WEEK_LOOP = "weekloop"
    private val TAG_DAY_LOOP = "dayloop"

    var mOnPreferredDayListener: PreferredDayDialogFragment.OnPreferredDayListener? = null
    val viewModel: PreferredDayViewModel by sharedViewModel()
    /**
     * This is set only by Done. `onDismiss` checks it to choose between the wheel positions and
     * the original arguments.
     */
    var isSubmit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPreferredDayBinding {
        val binding = DialogPreferredDayBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        setupView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, and the parent fragment is used only when the activity is
        // not a listener.
        if (activity is PreferredDayDialogFragment.OnPreferredDayListener) {
            mOnPreferredDayListener = activity as PreferredDayDialogFragment.OnPreferredDayListener
        }
        if (mOnPreferredDayListener == null) {
            if (parentFragment is PreferredDayDialogFragment.OnPreferredDayListener) {
                mOnPreferredDayListener = parentFragment as PreferredDayDialogFragment.OnPreferredDayListener
            }
        }
    }

    private fun setupView() {
        // `getInt` yields 0 for a missing key, so this block runs whenever arguments exist.
        arguments?.getInt(PREFERRED_DURATION)?.let {
            val durationType = arguments?.getString(PREFERRED_DURATION_TYPE) ?: DurationType.DAYS.value
            setupLoops(it, durationType)
        }
        val weekOnly = arguments?.getBoolean(WEEK_ONLY, false) ?: false

        val binding = get_binding() ?: return

        with(binding) {

            tvPreferredDayTitle.text = if (weekOnly) requireContext().keyToString("preferredWeekTitle", R.string.preferredWeekTitle)
                                       else requireContext().keyToString("preferredDayTitle", R.string.preferredDayTitle)
            tvPreferredDayMessage.text = if (weekOnly) requireContext().keyToString("preferredWeekDescription", R.string.preferredWeekDescription)
                                         else requireContext().keyToString("preferredDayDescription", R.string.preferredDayDescription)

            btnDone.setSafeOnClickListener {
                isSubmit = true
                dismiss()
            }
            ivClose.setSafeOnClickListener {
                dismiss()
            }
        }


    }

    private fun setupLoops(value: Int, durationType: String) {
        val dayWeekMap: HashMap<Int, Int> = HashMap()
        // Integer division counts the full weeks. For example, a value of 17 gives 2 here.
        var weekSize = value / 7
        val binding = get_binding() ?: return

        val weekOnly = arguments?.getBoolean(WEEK_ONLY, false) ?: false
        Visibility(!weekOnly, binding.loopDay)

        // A partial last week gets only the remaining days
        var leftOverDayCount = 7
        // The floating-point division detects a remainder. With 17, 2.43 > 2 gives 3 weeks with 3
        // days in the last one. With 14, 2.0 is not greater, so there are 2 weeks and the last
        // keeps 7 days.
        if ((value / 7.0) > weekSize) {
            weekSize += 1
            leftOverDayCount = value % 7
        }

        // Only the last week takes the leftover count, giving 17 → {1:7, 2:7, 3:3}. A value of 0
        // makes the range empty and leaves the map empty.
        for (week in 1..weekSize) {

            if (week == weekSize) {

                dayWeekMap[week] = leftOverDayCount
            } else {
                dayWeekMap[week] = 7
            }

        }

        binding.loopWeek.setItems(dayWeekMap.entries.map { "${getString(R.string.week)} ${it.key}".capitalize() })
        binding.loopWeek.tag = TAG_WEEK_LOOP
        binding.loopDay.setItems(
            (1..(dayWeekMap[1] ?: 7)).toList().map { "${getString(R.string.day)} $it".capitalize() })
        binding.loopDay.tag = TAG_DAY_LOOP


        // Wheel indexes are 0-based while the map keys are 1-based, so index 2 looks up week 3.
        binding.loopWeek.setListener { idx ->
            val dayCount = dayWeekMap[idx + 1] ?: 7
            binding.loopDay.setItems(
                (1..dayCount).toList()
                    .map { "${getString(R.string.day)} $it".capitalize() }
            )
        }

        // The arguments hold 1-based values, and subtracting 1 turns them into wheel positions.
        binding.loopWeek.setCurrentPosition(arguments?.getInt(PREFERRED_WEEK)?.minus(1) ?: 0)
        binding.loopDay.setCurrentPosition(arguments?.getInt(PREFERRED_DAY)?.minus(1) ?: 0)


    }

    override fun onDismiss(dialog: DialogInterface) {
        val binding = get_binding() ?: return
        super.onDismiss(dialog)
        // When Done was tapped, the week wheel's position is used. Otherwise the original argument
        // is restored. `inc()` turns either back into a 1-based value, so position 2 reports week
        // 3.
        val selectedWeek: Int = binding.loopWeek.let {
            if (isSubmit) it.selectedItem else (arguments?.getInt(
                PREFERRED_WEEK
            )?.minus(1) ?: 0)

        }.inc()

        val selectedDay: Int = binding.loopDay.let {
            if (isSubmit) it.selectedItem else (arguments?.getInt(
                PREFERRED_DAY
            )?.minus(1) ?: 0)
        }.inc()

        mOnPreferredDayListener?.onPreferredDaySelected(selectedWeek, selectedDay)
        // The flag is reset so that a later dismissal without Done reports the original values
        // again.
        isSubmit = false
    }

    companion object {
        const val PREFERRED_DURATION = "duration"
        const val PREFERRED_WEEK = "pref_week"
        const val PREFERRED_DAY = "pref_day"
        const val PREFERRED_DURATION_TYPE = "duration_type"
        const val WEEK_ONLY = "week_only"

        /**
         * `weeksCount` is stored under the duration key and then divided by 7 in `setupLoops`,
         * which treats it as a total number of days. `selectedWeek` and `selectedDay` are expected
         * to be 1-based.
         */
        fun newInstance(
            weeksCount: Int,
            type: String,
            selectedWeek: Int,
            selectedDay: Int,
            weekOnly: Boolean = false
        ): PreferredDayDialogFragment {

            val fragment = PreferredDayDialogFragment()
            val args = Bundle()
            args.putInt(PREFERRED_DURATION, weeksCount)
            args.putString(PREFERRED_DURATION_TYPE, type)
            args.putInt(PREFERRED_WEEK, selectedWeek)
            args.putInt(PREFERRED_DAY, selectedDay)
            args.putBoolean(WEEK_ONLY, weekOnly)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnPreferredDayListener {
        /**
         * Both values are 1-based.
         */
        fun onPreferredDaySelected(weekValue: Int, dayValue: Int)
    }


}
