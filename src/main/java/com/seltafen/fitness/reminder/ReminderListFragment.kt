/*
 * Lists the reminder types from the activity-shared ReminderViewModel and opens the detail screen
 * for the one the user picks. The header and the rows are fed by two LiveData streams that are
 * observed for the view's lifetime. Selecting a ReminderTypeCell records the type on the view
 * model first and only then adds ReminderDetailFragment into R.id.mainContent. The detail screen
 * reads that same shared view model.
 */
package com.seltafen.fitness.reminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.base.BaseFitbudFragment
import com.seltafen.fitness.databinding.FragmentReminderListBinding
import com.seltafen.fitness.modules.reminder.AddMoreListReminderCell
import com.seltafen.fitness.modules.reminder.ReminderTypeCell
import com.seltafen.fitness.modules.reminder.ReminderViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReminderListFragment : BaseFitbudFragment<ReminderViewModel, FragmentReminderListBinding>(),
    OnCellSelectListener {

    override val viewModel: ReminderViewModel by sharedViewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentReminderListBinding = FragmentReminderListBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // If the binding is null, nothing is wired up.
        val binding = _binding ?: return

        // The header cell's canGoBack controls the back arrow through the Visibility helper.
        viewModel.reminderListHeaderLD.observe(viewLifecycleOwner) { cell ->
            cell.canGoBack.Visibility(binding.ivBack)
            binding.tvTitle.text = cell.headerText
        }

        val adapter = ReminderListAdapter(this)
        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole list shown by the adapter.
        viewModel.reminderListLD.observe(viewLifecycleOwner) { cells -> adapter.update(cells) }

        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onCellSelected(cell: Cell) {
        when (cell) {
            is ReminderTypeCell -> {
                // This must run before navigating, because the detail screen observes the shared
                // view model as soon as its view is created.
                viewModel.setReminder(cell.reminderType)
                openReminderDetailFragment()
            }

            is AddMoreListReminderCell -> {
            }
        }
    }

    private fun openReminderDetailFragment() {
        // Both this cast and the FragmentNavigation cast below throw ClassCastException at runtime
        // if the host or this fragment is not of that type.
        val activity = requireActivity() as BaseActivity<*, *>

        val fragment = ReminderDetailFragment.instance()
        (this as FragmentNavigation).addFragments(
            activity,
            fragment,
            R.id.mainContent,
            true,
            false,
            true,
            true,
            null,
            false
        )
    }

    companion object {
        fun instance(): ReminderListFragment {
            return ReminderListFragment()
        }
    }
}
