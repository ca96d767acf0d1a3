/*
 * Bottom sheet with one toggle per weekday, each labelled with the default locale's full weekday
 * name. The labels are filled in when the view is created.
 */
package com.seltafen.fitness.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogWeekdaySheetBinding
import java.text.DateFormatSymbols
import java.util.Calendar

class WeekdaySheetFragment : BaseBottomSheetFragment<DialogWeekdaySheetBinding>() {

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWeekdaySheetBinding = DialogWeekdaySheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, the labels stay unset.
        val binding = _binding ?: return

        // This array has eight entries; indices 1 through 7 line up with Calendar.SUNDAY through
        // Calendar.SATURDAY.
        val weekdays = DateFormatSymbols().weekdays
        for ((index, day) in weekdays.withIndex()) {
            // Index 0 matches no Calendar constant, so it falls through without setting a label.
            when (index) {
                Calendar.SUNDAY -> binding.weekDaySun.text = day
                Calendar.MONDAY -> binding.weekDayMon.text = day
                Calendar.TUESDAY -> binding.weekDayTue.text = day
                Calendar.WEDNESDAY -> binding.weekDayWed.text = day
                Calendar.THURSDAY -> binding.weekDayThu.text = day
                Calendar.FRIDAY -> binding.weekDayFri.text = day
                Calendar.SATURDAY -> binding.weekDaySat.text = day
            }
        }

        binding.weekDaySun.setOnCheckedChangeListener { compoundButton, isChecked -> }

    }

    companion object {
        fun instance(): WeekdaySheetFragment {
            return WeekdaySheetFragment()
        }
    }
}
