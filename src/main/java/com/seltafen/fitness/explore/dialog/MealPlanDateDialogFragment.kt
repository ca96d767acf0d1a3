/*
 * Shows a bottom sheet where the user confirms a meal plan's start date and adds the plan to the
 * schedule. The date lives in `mPickedDate` on a view model shared with the host activity, so it
 * carries over between this sheet and the date picker the view model opens. `configTodayStart`
 * runs on each view creation and fills in the date and the tap-to-edit row. The confirm button
 * schedules the plan with the stored date, and the close button clears the date.
 */
package com.seltafen.fitness.explore.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogScheduleDateBinding
import com.seltafen.fitness.explore.viewmodel.MealPlanDetailViewModel
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.util.ConfigUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MealPlanDateDialogFragment : BaseBottomSheetFragment<DialogScheduleDateBinding>() {

    /**
     * Koin's `sharedViewModel` scopes this to the activity, so a date set elsewhere is already in
     * `mPickedDate` when the sheet opens.
     */
    val viewModel: MealPlanDetailViewModel by sharedViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogScheduleDateBinding {
        val binding = DialogScheduleDateBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)

        // A null binding means there is no view to fill in, so setup stops here.
        val binding = get_binding() ?: return

        with(binding) {

            tvTitle.text = getString(R.string.selectStartDate)
            tvInfo.text = getString(R.string.addMealPlanMessage)
            btnPurchase.text = getString(R.string.addToSchedule)
            configTodayStart()
            tvStart.setTextColor(ConfigUtils.mealColor)
            btnPurchase.setSafeOnClickListener {
                // The first argument is null and the date is the normalized `yyyyMMdd` string that
                // `configTodayStart` wrote back.
                viewModel.enqueueScheduleMealPlan(null, viewModel.mPickedDate)
                dismissAllowingStateLoss()
            }
            ivClose.setSafeOnClickListener {
                // Clearing the pick on close makes the next opening fall back to today.
                viewModel.mPickedDate = ""
                dismissAllowingStateLoss()
            }
        }


    }

    // Shows the picked date (stored as yyyyMMdd), falling back to today.
    private fun configTodayStart() {


        // An empty value means nothing was picked yet. An unparseable value also falls back to
        // today through the elvis operator below.
        val startDate = if (viewModel.mPickedDate.isEmpty()) {

            DateHelper.getCurrentDate("dd MMM yyyy")
        } else {
            DateHelper.formatDate(
                "yyyyMMdd",
                "dd MMM yyyy",
                viewModel.mPickedDate
            ) ?: DateHelper.getCurrentDate("dd MMM yyyy")
        }
        // The displayed `dd MMM yyyy` string is parsed back so that `mPickedDate` is never left
        // empty after this runs and always ends up in `yyyyMMdd` form, even when it started empty.
        viewModel.mPickedDate =
            DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", startDate) ?: ""
        val binding = get_binding() ?: return
        binding.tvDate.text = startDate
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_edit_pencil_white,
            0
        )
        binding.tvStart.text = getString(R.string.select_start_date)
        binding.tvDate.setSafeOnClickListener {
            // The sheet closes while the date stays in the shared view model, so confirming later
            // uses it.
            viewModel.openDatePicker()
            dismissAllowingStateLoss()
        }
    }
}
