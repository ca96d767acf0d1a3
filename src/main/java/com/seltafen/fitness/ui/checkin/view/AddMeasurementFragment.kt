/*
 * Shows a screen for logging body measurements. It has a date row and a RecyclerView form whose
 * input cells come from the view model's measurementLiveData. The "measurement" and "graph_log"
 * arguments are read in setupView. They choose between a single-measurement form and an edit of an
 * existing log entry. Save only goes to viewModel.saveMeasurements when at least one input cell
 * holds a non-zero value. Delete goes to viewModel.deleteMeasurement, and the screen pops back
 * once the view model reports the change as complete. The body-fat calculator dialog is opened
 * from an input cell's image and can send its result back through onCalculated, which writes it
 * into the Body_Fat cell.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAddMeasurementBinding
import com.seltafen.fitness.modules.checkin.view.AbstractAddMeasurementFragment
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.fragments.BodyFatCalculatorFragment
import com.seltafen.fitness.ui.progress.adapter.ProgressFormAdapter
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.SUBTYPES
import org.koin.android.ext.android.inject
import android.content.SharedPreferences
import java.util.Calendar
import java.util.Date

class AddMeasurementFragment :
    AbstractAddMeasurementFragment<FragmentAddMeasurementBinding>(), View.OnClickListener,
    FormCellListener {
    /**
     * Injected lazily through Koin and read only when prefilling the body-fat calculator with
     * stored hip, waist and neck values.
     */
    private val preference: SharedPreferences by inject()

    private var mMeasurementAdapter: ProgressFormAdapter? = null
    /**
     * Key from the "measurement" argument. When non-null, it picks the matching UserInputCell by
     * firestoreKey to prefill and to use as the title, it chooses the single-measurement toast,
     * and it is passed to deleteMeasurement.
     */
    private var mSelectedMeasurementKey: String? = null
    /**
     * Existing log entry from the "graph_log" argument. When non-null, the delete icon shows, the
     * date text is greyed and gets no picker listener, and the matching cell is prefilled.
     */
    private var mMeasurementOldValue: GraphLogCell? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddMeasurementBinding {
        return FragmentAddMeasurementBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.hideBottomNavigation()
        // setupView must run first, because it fills the argument-backed fields that setListeners
        // and the list request below depend on.
        setupView()
        setListeners()
        setupViewModelObserver()
        viewModel.getMeasurementCellList(measurement = mSelectedMeasurementKey)
    }

    private fun setupView() {
        mSelectedMeasurementKey = arguments?.getString("measurement")
        mMeasurementOldValue = arguments?.getParcelable("graph_log")
        _binding?.apply {
            // The single-measurement form gets no top margin and the full form gets 30dp.
            if (mSelectedMeasurementKey == null) {
                (rvMeasurements.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    requireContext().resources.getDimensionPixelOffset(R.dimen.dimen_30)
            } else (rvMeasurements.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                requireContext().resources.getDimensionPixelOffset(R.dimen.dimen_0)
            layoutHeader.ivBack.visibility = View.VISIBLE
            layoutHeader.tvTitle.visibility = View.VISIBLE
            if (mMeasurementOldValue != null) {
                layoutHeader.ivEnd.visibility = View.VISIBLE
                layoutDate.tvKeyValue.setTextColor(resources.getColor(R.color.text_disable_color))
            }
            layoutHeader.ivEnd.setImageResource(R.drawable.ic_delete)
            layoutHeader.tvTitle.text =
                resources.getString(com.seltafen.fitness.ui.R.string.add_measurement_entry)
            layoutDate.tvKeyName.text = resources.getString(R.string.date)
            // The view is made clickable here, but setListeners attaches the date picker only when
            // there is no existing entry.
            layoutDate.tvKeyValue.setClickable(true)
            setupRecyclerView()
            val calendar = Calendar.getInstance()
            // In edit mode the logged date is parsed with the same pattern used to display it.
            // Otherwise the calendar keeps the current time.
            mMeasurementOldValue?.date?.let {
                calendar.time =
                    DateHelper.getDate(it, "dd MMM yyyy")
            }
            layoutDate.tvKeyValue.setText(
                DateHelper.parseDate(calendar.time, "dd MMM yyyy")
            )
            // Seeds the view model's date, which openDatePickerDialog later reads as its starting
            // point.
            viewModel.setSelectedDate(calendar)
        }
    }

    private fun setListeners() {
        _binding?.apply {
            layoutHeader.ivBack.setOnClickListener(this@AddMeasurementFragment)
            btnSave.setOnClickListener(this@AddMeasurementFragment)
            if (mMeasurementOldValue == null) {
                layoutDate.tvKeyValue.setSafeOnClickListener {
                    openDatePickerDialog()
                }
            }
            layoutHeader.ivEnd.setSafeOnClickListener {
                // A null key is passed on as an empty string.
                viewModel.deleteMeasurement(mSelectedMeasurementKey ?: "")
            }
        }
    }

    private fun setupViewModelObserver() {
        viewModel.measurementLiveData.observe(viewLifecycleOwner) { listOfCell ->
            if (mMeasurementOldValue != null) {
                // The logged value may carry a unit after a space; keep only the number part
                val index = mMeasurementOldValue?.value?.let {
                    // Gives the end of the numeric part. For "72.5 kg" the index is 4 and the text
                    // becomes "72.5". With no space the whole string is kept.
                    return@let if (it.contains(" ")) {
                        it.indexOf(" ")
                    } else it.length
                }
                (listOfCell.find { it is UserInputCell && it.firestoreKey == mSelectedMeasurementKey } as? UserInputCell)?.value =
                    mMeasurementOldValue?.value?.substring(0, index ?: 0)?.trim() ?: ""
            }

            if (mSelectedMeasurementKey != null) {
                (listOfCell.find { it is UserInputCell && it.firestoreKey == mSelectedMeasurementKey } as? UserInputCell)?.key?.let {
                    _binding?.layoutHeader?.tvTitle?.text = it
                }
            }
            // The adapter gets the list only after the prefill and title lookups have changed it,
            // so the prefilled value appears in the form.
            mMeasurementAdapter?.setData(listOfCell)
        }

        viewModel.isValidated().observe(viewLifecycleOwner) {
            showToast(it)
        }

        viewModel.isMeasurementChangeComplete().observe(viewLifecycleOwner) {
            // Only a true value leaves the screen. False emissions are ignored.
            if (it) {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() {
        _binding?.rvMeasurements?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mMeasurementAdapter = ProgressFormAdapter(this@AddMeasurementFragment)
            adapter = mMeasurementAdapter
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                KeyboardUtil.hideKeyboard(activity)
                activity?.onBackPressed()
            }
            R.id.btn_save -> {
                // A UserInputCell counts as filled when its value is non-empty and not exactly
                // "0", so "0.0" still counts. Cells that are not UserInputCells are ignored.
                var allEmpty = true
                mMeasurementAdapter?.apply {
                    items.forEach {
                        if (it is UserInputCell && (!it.value.isNullOrEmpty() && it.value != "0")) {
                            allEmpty = false
                        }
                    }
                }
                if (allEmpty) {
                    Toast.makeText(
                        activity,
                        if (mSelectedMeasurementKey != null) R.string.measurement_required else R.string.atleast_one_measurement_required,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    KeyboardUtil.hideKeyboard(activity)
                    viewModel.saveMeasurements()
                }
            }
        }
    }

    private fun openDatePickerDialog() {
        val calendar = Calendar.getInstance()
        // Works on a copy of the selected date. The picker callback changes this copy and then
        // pushes it back through setSelectedDate.
        calendar.time = viewModel.mSelectedDate.time
        val callback = DatePickerDialog.OnDateSetListener { _, year: Int, month: Int, day: Int ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            viewModel.setSelectedDate(calendar)
            _binding?.layoutDate?.tvKeyValue?.setText(
                DateHelper.parseDate(calendar.time, "dd MMM yyyy")
            )
        }
        context?.let {
            val dialog = DatePickerDialog(
                it, callback,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // The earliest pickable date is the active plan's start (format yyyyMMdd) if that is
            // in the past, otherwise now. With no plan, or a future start, only today can be
            // picked, since the max date is also now.
            val date = PlanRepository.getActivePlan()?.plan?.startDate
            if (date != null) {
                val startDate =
                    DateHelper.getDate(date, "yyyyMMdd")
                dialog.datePicker.minDate = if (startDate.before(Date())) {
                    startDate.time
                } else {
                    Date().time
                }
            } else {
                dialog.datePicker.minDate =
                    Date().time
            }
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }
    }

    override fun onItemClick(fileName: String, cell: Cell, position: Int) {
    }

    override fun onTextChange(changedText: String, cell: Cell) {
    }

    companion object {
        /**
         * Both arguments are optional and are stored under the keys setupView reads. With neither,
         * the screen opens as the full form for a new entry.
         */
        fun newInstance(measurement: String? = null, log: GraphLogCell? = null): AddMeasurementFragment {
            val bundle = Bundle()
            bundle.putString("measurement", measurement)
            bundle.putParcelable("graph_log", log)
            val fragment = AddMeasurementFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {
        // If the position is the adapter's item count minus two, the keyboard closes. Otherwise
        // focus moves to the EditText two positions on. For example, with 6 items, position 4
        // closes the keyboard and position 1 focuses the holder at 3. If that holder is not laid
        // out, nothing happens.
        if (position == mMeasurementAdapter?.itemCount?.minus(2)) {
            KeyboardUtil.hideKeyboard(activity)
        } else {
            _binding?.rvMeasurements?.findViewHolderForLayoutPosition(position + 2)?.itemView?.findViewById<EditText>(
                R.id.etValueText
            )?.requestFocus()
        }
    }

    override fun onImageClicked(cell: Cell) {
        KeyboardUtil.hideKeyboard(activity)
        // The calculator receives the current user's gender plus height and stored hip, waist and
        // neck values. Any of these may be null or 0.
        BodyFatCalculatorFragment.newInstance(
            UserRepository.getCurrentUser()?.user?.profile?.gender,
            getBodyFatPrefilledData()
        ).show(parentFragmentManager, BodyFatCalculatorFragment.TAG)
    }

    private fun getBodyFatPrefilledData(): HashMap<SUBTYPES, Double?> {
        // Height comes from the user profile and may be null. Hips, waist and neck are each added
        // below from preferences, and an unset preference becomes 0.0.
        val data = hashMapOf<SUBTYPES, Double?>(
            SUBTYPES.HEIGHT to UserRepository.getCurrentUser()?.user?.profile?.height
        )
        if (!data.containsKey(SUBTYPES.HIPS)) {
            data[SUBTYPES.HIPS] = preference.getFloat("hip_value_f", 0f).toDouble()
        }
        if (!data.containsKey(SUBTYPES.WAIST)) {
            data[SUBTYPES.WAIST] = preference.getFloat("waist_value_f", 0f).toDouble()
        }
        if (!data.containsKey(SUBTYPES.NECK)) {
            data[SUBTYPES.NECK] = preference.getFloat("neck_value_f", 0f).toDouble()
        }
        return data
    }

    private fun closeActivity() {
        activity?.onBackPressed()
    }

    fun onCalculated(value: Double, data: HashMap<SUBTYPES, Double>) {
        // A zero result leaves the form untouched.
        if (value != 0.0) {
            setBodyFatPercentage(value)
        }
    }

    private fun setBodyFatPercentage(value: Double) {
        mMeasurementAdapter?.items?.forEach {
            // Matches "Body_Fat" without regard to case. Only the first matching cell is updated
            // and redrawn, and the loop then returns.
            if (it is UserInputCell && it.firestoreKey.equals("Body_Fat", true)) {
                it.value = NumberFormatter.formatNumber(value)
                // If indexOf returns null because the adapter is gone, item 0 is refreshed
                // instead.
                mMeasurementAdapter?.notifyItemChanged(mMeasurementAdapter?.items?.indexOf(it) ?: 0)
                return
            }
        }
    }

}
