package com.seltafen.fitness.ui.progress.progression

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAddExerciseBinding
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.modules.progress.viewmodel.AddExerciseViewModel
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.progress.adapter.ProgressFormAdapter
import com.seltafen.repository.core.PlanRepository
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/** Logs an exercise (the one given, or a new one the user names) on a date up to today. */
class AddExerciseFragment : BaseFragment<AddExerciseViewModel, FragmentAddExerciseBinding>(), FormCellListener {

    override val viewModel: AddExerciseViewModel by viewModel()

    private val formAdapter = ProgressFormAdapter(this)

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddExerciseBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val exercise = arguments?.getSerializable(EXERCISE) as? ProgressionExerciseModel
        with(binding) {
            layoutHeader.ivBack.visibility = View.VISIBLE
            layoutHeader.tvTitle.visibility = View.VISIBLE
            layoutHeader.tvTitle.text = exercise?.displayName ?: getString(R.string.add_new_exercise)
            layoutHeader.ivBack.setOnClickListener { close() }
            layoutDate.tvKeyName.text = getString(R.string.date)
            showDate()
            layoutDate.tvKeyValue.setSafeOnClickListener { pickDate() }
            rvFields.layoutManager = LinearLayoutManager(context)
            rvFields.adapter = formAdapter
            btnSave.setOnClickListener {
                KeyboardUtil.hideKeyboard(activity)
                viewModel.save()
            }
        }
        viewModel.fields().observe(viewLifecycleOwner) { formAdapter.setData(it) }
        viewModel.messages().observe(viewLifecycleOwner) { showToast(it) }
        viewModel.saved().observe(viewLifecycleOwner) { if (it) close() }
        viewModel.setExercise(exercise)
    }

    private fun showDate() {
        _binding?.layoutDate?.tvKeyValue?.text = DateHelper.parseDate(viewModel.selectedDate.time, "dd MMM yyyy")
    }

    private fun pickDate() {
        val context = context ?: return
        val date = viewModel.selectedDate
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            viewModel.selectedDate = Calendar.getInstance().apply { set(year, month, day) }
            showDate()
        }, date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        PlanRepository.getActivePlan()?.plan?.startDate?.let {
            dialog.datePicker.minDate = minOf(DateHelper.getDate(it, "yyyyMMdd").time, Date().time)
        }
        dialog.datePicker.maxDate = Date().time
        dialog.show()
    }

    private fun close() {
        KeyboardUtil.hideKeyboard(activity)
        activity?.onBackPressed()
    }

    override fun onItemClick(selectedText: String, cell: Cell, position: Int) {}

    override fun onTextChange(changedText: String, cell: Cell) {}

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}

    override fun onImageClicked(cell: Cell) {}

    companion object {
        private const val EXERCISE = "exercise"

        fun newInstance(exercise: ProgressionExerciseModel?): AddExerciseFragment = AddExerciseFragment().apply {
            arguments = Bundle().apply { putSerializable(EXERCISE, exercise) }
        }
    }
}
