/*
 * Shows grocery alternates in a list and lets the user pick a substitute food per entry, in either
 * same-day or different-day mode. On setup it copies the shared activity view model's selections
 * into a local map, builds the list and sets same-day mode. Each header from the fragment view
 * model sets the title and asks the activity view model for that mode's cells. Those cells arrive
 * as one-shot events, are padded with empty cells and handed to the adapter. Selections are copied
 * back to the shared view model only when Save is tapped, after which the screen closes.
 */
package com.seltafen.fitness.grocery.framents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentGroceryAlternatesBinding
import com.seltafen.fitness.grocery.adapters.GroceryAlternatesAdapter
import com.seltafen.fitness.modules.grocery.EmptyCell
import com.seltafen.fitness.modules.grocery.GroceryAltFoodCell
import com.seltafen.fitness.modules.grocery.GroceryAlternateHeader
import com.seltafen.fitness.modules.grocery.model.GroceryAlternateModes
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryAlternatesFragmentViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroceryAlternatesFragment :
    BaseFragment<GroceryAlternatesFragmentViewModel, FragmentGroceryAlternatesBinding>(),
    FragmentNavigation,
    GroceryAlternatesAdapter.GroceryAltCellClickListener {

    var mAdapter: GroceryAlternatesAdapter? = null
    override val viewModel: GroceryAlternatesFragmentViewModel by viewModel()
    val activityViewModel: GroceryViewModel by sharedViewModel()
    /**
     * Working copy of selections, mapping a cell id to the chosen food id; only the Save button
     * copies it back into the shared view model.
     */
    val selectedAltHash = HashMap<String, String>()

    companion object {
        fun newInstance(): GroceryAlternatesFragment {
            val fragment = GroceryAlternatesFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentGroceryAlternatesBinding {
        return FragmentGroceryAlternatesBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupView() {
        // Entries are copied one by one so edits here leave the shared map unchanged; keys whose
        // value is null are skipped.
        activityViewModel.mGrocerySelectedAltHash.keys.forEach {
            val value = activityViewModel.mGrocerySelectedAltHash[it]
            value?.let { it1 -> selectedAltHash[it] = it1 }
        }
        setupRecyclerView()
        viewModel.changeAlternateMode(GroceryAlternateModes.SAME_DAY)
        activityViewModel.postScreenHeader(true)
    }

    private fun setupRecyclerView() {
        _binding?.let { binding ->
            binding.rvGrocery.layoutManager = LinearLayoutManager(binding.rvGrocery.context)
            mAdapter = GroceryAlternatesAdapter(this)
            binding.rvGrocery.adapter = mAdapter
        }
    }

    private fun setupListener() {
        _binding?.let { binding ->
            binding.tvHeaderTitle.setSafeOnClickListener {
                // No mode is passed here, so the view model's own code decides which mode comes
                // next.
                viewModel.changeAlternateMode()
            }
            binding.btnSave.setSafeOnClickListener {
                // Only non-null choices are pushed, and all of them are written before the back
                // press closes the screen.
                selectedAltHash.keys.forEach {
                    val selectedAlt = selectedAltHash[it]
                    if (selectedAlt != null) {
                        activityViewModel.setSelectedAlt(it, selectedAlt)
                    }
                }
                activity?.onBackPressed()
            }
        }
    }

    private fun setupViewModelObserver() {
        viewModel.mHeaderView.observe(viewLifecycleOwner) { cell ->
            if (cell is GroceryAlternateHeader) {
                updateAlternateMode(cell)
            }
        }
        // Both lists are padded with empty cells: one at the top, three at the bottom
        activityViewModel.mGroceryDiffAltCellsLive.observe(viewLifecycleOwner, EventObserver {
            // With three alternate cells, the list becomes seven items: one empty cell, the three
            // cells, then three empty cells.
            val list = it.toMutableList()
            list.add(0, EmptyCell())
            list.add(EmptyCell())
            list.add(EmptyCell())
            list.add(EmptyCell())
            mAdapter?.updateItems(list)
        })
        activityViewModel.mGrocerySameAltCellsLive.observe(viewLifecycleOwner, EventObserver {
            val list = it.toMutableList()
            list.add(0, EmptyCell())
            list.add(EmptyCell())
            list.add(EmptyCell())
            list.add(EmptyCell())
            mAdapter?.updateItems(list)
        })
    }

    /**
     * The title and the requested cell list both follow the header's mode; any mode other than
     * SAME_DAY is treated as different-day.
     */
    private fun updateAlternateMode(header: GroceryAlternateHeader) {
        _binding?.tvHeaderTitle?.text =
            if (header.mode == GroceryAlternateModes.SAME_DAY) {
                getString(R.string.groceryListAltForDaysTitle)
            } else {
                getString(R.string.groceryListAltForDiffTitle)
            }
        if (header.mode == GroceryAlternateModes.SAME_DAY) {
            activityViewModel.getSameDayGroceryAltCells(selectedAltHash)
        } else {
            activityViewModel.getDiffDayGroceryAltCells(selectedAltHash)
        }
    }

    /**
     * Replaces any earlier pick for the same cell id, then requests the list for the current mode
     * again with the updated map so the new choice is shown.
     */
    override fun onAlternateChanged(cell: GroceryAltFoodCell) {
        selectedAltHash[cell.id] = cell.food.id()
        if (viewModel.getCurrentAlternateMode() == GroceryAlternateModes.SAME_DAY) {
            activityViewModel.getSameDayGroceryAltCells(selectedAltHash)
        } else {
            activityViewModel.getDiffDayGroceryAltCells(selectedAltHash)
        }
    }

}
