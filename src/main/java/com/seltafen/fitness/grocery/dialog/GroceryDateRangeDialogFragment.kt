/*
 * Bottom sheet where the user picks a one- or two-week grocery range that starts at the shared
 * model's customSelectedDate, a yyyyMMdd string. The activity-scoped GroceryViewModel holds the
 * start date and week count and takes navigation requests. The fragment-scoped
 * GroceryRangeDialogViewModel caps the end date, reports whether two weeks fit, and turns Apply
 * into a range event. setupView must run before setupListeners so the initial chip check does not
 * reach the chip listener.
 */
package com.seltafen.fitness.grocery.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogGroceryDateRangeBinding
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryRangeDialogViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class GroceryDateRangeDialogFragment : BaseBottomSheetFragment<DialogGroceryDateRangeBinding>() {

    /**
     * Shared with the host activity, so the start date, week count and navigation calls survive
     * this sheet being dismissed.
     */
    val activityViewModel by sharedViewModel<GroceryViewModel>()
    /**
     * Scoped to this fragment alone, so it lives only as long as the sheet.
     */
    val viewModel by viewModel<GroceryRangeDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogGroceryDateRangeBinding {
        return DialogGroceryDateRangeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        setupView()
        setupListeners()
        setupViewModelObserver()
    }

    private fun setupView() {
        // A missing binding means there is no view, so setup is skipped.
        val binding = _binding ?: return
        binding.tvTitle.text = getString(R.string.groceryListCustomDateRangeTitle)

        viewModel.setDate(activityViewModel.customSelectedDate)

        binding.tvDate.text = DateHelper.formatDate(
            "yyyyMMdd",
            "dd MMM yyyy",
            activityViewModel.customSelectedDate
        )

        binding.chipOneWeek.text = resources.getQuantityString(R.plurals.week_data_plurals, 1, "1")
        binding.chipTwoWeek.text = resources.getQuantityString(R.plurals.week_data_plurals, 2, "2")

        // The chip listener is not registered yet, so checking this chip does not fire it. The
        // first preview is therefore drawn by calling onWeekSelected directly.
        binding.chipOneWeek.isChecked = true
        onWeekSelected(1)
    }

    private fun setupListeners() {
        val binding = _binding ?: return
        // The date picker is handed to the activity model, and this sheet closes instead of
        // staying open under the picker.
        binding.tvDate.setSafeOnClickListener {
            activityViewModel.openDateRangePicker()
            dismissAllowingStateLoss()
        }

        binding.btnApply.setSafeOnClickListener {
            onApplyClicked()
        }

        binding.ivClose.setSafeOnClickListener {
            activityViewModel.openModePicker()
            dismissAllowingStateLoss()
        }

        // Any checked id other than the one-week chip counts as two weeks. The count is stored in
        // the shared model and the preview is redrawn.
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedWeek = if (checkedId == R.id.chipOneWeek) {
                activityViewModel.setCustomSelectedWeek(1)
                1
            } else {
                activityViewModel.setCustomSelectedWeek(2)
                2
            }

            onWeekSelected(selectedWeek)
        }
    }

    private fun setupViewModelObserver() {
        val binding = _binding ?: return
        // If more than one week fits, the two-week chip is enabled and checked. Otherwise it is
        // disabled and the selection falls back to one week. Changing a chip's checked state here
        // goes through the chip-group listener registered earlier.
        viewModel.mWeekTwoCountLive.observe(viewLifecycleOwner, EventObserver {
            if (it > 1) {
                binding.chipTwoWeek.isEnabled = true
                activityViewModel.customSelectedWeek
                binding.chipTwoWeek.isChecked = true
            } else {
                binding.chipTwoWeek.isEnabled = false
                binding.chipOneWeek.isChecked = true
                activityViewModel.setCustomSelectedWeek(1)
            }
        })

        // The range event is handed to the shared model, and then this sheet closes.
        viewModel.mRangeSelectedLive.observe(viewLifecycleOwner, EventObserver {
            activityViewModel.setCustomRangeChanged(it)
            dismissAllowingStateLoss()
        })
    }

    private fun onApplyClicked() {
        val binding = _binding ?: return

        // The week count is read from the chip state. The result is 2 only if the two-week chip is
        // checked.
        val selectedChip = if (binding.chipTwoWeek.isChecked) 2 else 1
        viewModel.onDateRangeApply(activityViewModel.customSelectedDate, selectedChip)
    }

    private fun onWeekSelected(weekData: Int) {
        val binding = _binding ?: return

        val fromDate = Calendar.getInstance()
        fromDate.time =
            DateHelper.getDate(activityViewModel.customSelectedDate, "yyyyMMdd")

        val maxDate = Calendar.getInstance()
        maxDate.time = fromDate.time
        // Adds 7·weeks−1 days so the range includes the start day: one week adds 6 days (7 days in
        // all), and two weeks add 13.
        CalendarExtension.addField(maxDate, Calendar.DAY_OF_YEAR, ((7 * weekData) - 1))

        // As an Int, a yyyyMMdd date keeps calendar order, so minOf picks the earlier date. Text
        // that does not parse becomes 0.
        val finalDate = DateHelper.format(maxDate.time, "yyyyMMdd")
            .toIntOrNull() ?: 0

        // The range end is capped by the earliest allowed end date
        val uptoDateInt = minOf(finalDate, viewModel.minEndDate())

        // If the capped end falls on the start day, a single full date is shown instead of a
        // range.
        if (DateHelper.isDateSame(
                fromDate.time,
                DateHelper.getDate(uptoDateInt.toString(), "yyyyMMdd")
            )
        ) {
            binding.tvDateRange.text = DateHelper.parseDate(fromDate.time, "MMM dd, yyyy")
        } else {
            // The start is shown without a year, joined by a middle dot to the end date, which has
            // one.
            binding.tvDateRange.text = "${DateHelper.parseDate(fromDate.time, "MMM dd")} \u00b7 ${
                DateHelper.formatDate(
                    "yyyyMMdd",
                    "MMM dd, yyyy",
                    uptoDateInt.toString()
                )
            }"
        }
    }
}
