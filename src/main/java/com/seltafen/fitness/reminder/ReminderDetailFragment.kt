/*
 * Displays one reminder's settings as a list of cells and sends taps on those cells either to a
 * weekday bottom sheet or to a time picker. The header and the cell list come from two LiveData
 * streams on the activity-shared ReminderViewModel. Both are observed only while the view exists.
 * Edits made in the picker are written into the cell and passed back through onCellUpdated to
 * viewModel.onCellUpdate. Because the view model is shared, this screen shows whichever reminder
 * the list screen selected with setReminder.
 */
package com.seltafen.fitness.reminder

import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.common.base.BaseFitbudFragment
import com.seltafen.fitness.databinding.FragmentReminderDetailBinding
import com.seltafen.fitness.modules.reminder.DayOfWeekCell
import com.seltafen.fitness.modules.reminder.ReminderViewModel
import com.seltafen.fitness.modules.reminder.TimeOfDayCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

class ReminderDetailFragment :
    BaseFitbudFragment<ReminderViewModel, FragmentReminderDetailBinding>(),
    OnCellSelectListener, OnCellUpdateListener {

    /**
     * sharedViewModel scopes the instance to the host activity, so this is the same view model
     * that ReminderListFragment configured.
     */
    override val viewModel: ReminderViewModel by sharedViewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentReminderDetailBinding = FragmentReminderDetailBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // If the binding is null, nothing is wired up: no observers, no adapter and no back
        // handler.
        val binding = _binding ?: return

        viewModel.reminderDetailHeaderLD.observe(viewLifecycleOwner) { cell ->
            cell.canGoBack.Visibility(binding.ivBack)
            binding.tvTitle.text = cell.headerText
        }

        // The fragment is passed as both listeners, so row taps arrive at onCellSelected and row
        // edits arrive at onCellUpdated.
        val adapter = ReminderDetailAdapter(this, this)
        binding.recyclerView.adapter = adapter
        // Each emission replaces the adapter's whole cell list.
        viewModel.reminderDetailLD.observe(viewLifecycleOwner) { cells -> adapter.update(cells) }

        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onCellSelected(cell: Cell) {
        // Only the two cell types below react; taps on any other cell are ignored.
        when (cell) {
            is DayOfWeekCell -> WeekdaySheetFragment.instance().show(parentFragmentManager, "WeekdaySheetFragment")
            is TimeOfDayCell -> openTimePickerDialog(cell)
        }
    }

    override fun onCellUpdated(cell: Cell) {
        viewModel.onCellUpdate(cell)
    }

    private fun openTimePickerDialog(timeOfDayCell: TimeOfDayCell) {
        val time = timeOfDayCell.value
        // The stored value is parsed as "HH:mm" only when it is a String; any other value is
        // passed to getCalender as null.
        val cal = DateHelper.getCalender("HH:mm", time as? String)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        val timePicker = TimePickerDialog(requireContext(), { _, hourOfDay, minute ->
            cal.time = Date()
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
            cal.set(Calendar.MINUTE, minute)
            timeOfDayCell.value = DateHelper.format(cal.time, "HH:mm")
            onCellUpdated(timeOfDayCell)
        }, hour, minute, false)

        timePicker.show()
    }

    companion object {
        fun instance(): ReminderDetailFragment {
            return ReminderDetailFragment()
        }
    }
}
