/*
 * Shows one day's nutrition list, identified by a week document reference, a date and a day index
 * that newInstance stores in the arguments. viewInitialization attaches a NutritionDayAdapter and
 * pushes every emission of viewModel.listCells into it. The view model is asked to refresh on each
 * resume and is stopped in onDestroy. Taps are routed by cell type: add-category opens the
 * category picker dialog, a title cell opens the category screen with its tag, and any other cell
 * is treated as a food item and opened for editing.
 */
package com.seltafen.fitness.nutrition.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentNutritionDayBinding
import com.seltafen.fitness.nutrition.AddCategoryCell
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.TitleCell
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.activities.NutritionCategoryActivity
import com.seltafen.fitness.nutrition.adapters.NutritionDayAdapter
import com.seltafen.fitness.nutrition.vms.NutritionDayViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.util.ConfigUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NutritionDayFragment : BaseFragment<NutritionDayViewModel, FragmentNutritionDayBinding>(),
        OnCellSelectListener {

    override val viewModel by viewModel<NutritionDayViewModel>()

    companion object {
        // These keys must match the ones read in viewInitialization and onCellSelected, because
        // the same bundle is forwarded to the launched screens.
        fun newInstance(weekDocReference: String, selectedDate: String, dayIndex: Int): NutritionDayFragment {
            val fragment = NutritionDayFragment()
            val bundle = Bundle()
            bundle.putString("weekDocReference", weekDocReference)
            bundle.putString("selectedDate", selectedDate)
            bundle.putInt("dayIndex", dayIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentNutritionDayBinding {
        return FragmentNutritionDayBinding.inflate(inflater, container, false)
    }

    /**
     * The nullable return lets the parsed meal colour from ConfigUtils be absent.
     */
    override fun statusBarParsedColor(): Int? {
        return ConfigUtils.getMealColor()
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // This fragment is passed as all three adapter arguments.
        val adapter = NutritionDayAdapter(this, this, this)

        _binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        _binding?.recyclerView?.adapter = adapter

        arguments?.let {
            // Missing keys fall back to an empty string and a day index of 0, and those values are
            // passed to listCells unchanged.
            val weekId = it.getString("weekDocReference", "")
            val date = it.getString("selectedDate", "")
            val dayIndex = it.getInt("dayIndex", 0)
            // Observing with viewLifecycleOwner limits adapter updates to the lifetime of the
            // current view.
            viewModel.listCells(weekId, dayIndex, date).observe(viewLifecycleOwner) {
                adapter.update(it)
            }

            viewModel.getRecipesMediator().observe(viewLifecycleOwner) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user returns from the activities launched
        // below.
        viewModel.requestUpdate()
    }

    override fun onCellSelected(cell: Cell) {
        if (cell is AddCategoryCell) {
            arguments?.let {
                NutritionCategoryPickerDialog.instance(it).show(parentFragmentManager, "tag")
            }

        } else if (cell is TitleCell) {
            val intent = Intent(activity, NutritionCategoryActivity::class.java)
            arguments?.let {
                // The key is written into this fragment's own arguments, so it stays in the bundle
                // until the next title tap overwrites it.
                it.putString("tag", cell.getTagKey())
                intent.putExtras(it)
            }
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            val intent = Intent(activity, FoodDetailActivity::class.java)
            arguments?.let {
                // This reads the same bundle as `it`, so it gets the date passed to newInstance,
                // or an empty string if none was.
                val selectedDate = requireArguments().getString("selectedDate", "")
                // Any cell that is neither an AddCategoryCell nor a TitleCell must be a
                // FoodItemCell, otherwise this cast throws a ClassCastException.
                cell as FoodItemCell
                it.putParcelable("key_food_item", cell.food)
                it.putString("key_selected_date", selectedDate)
                it.putString("key_selected_category", cell.category)
                // These flags open the detail screen in update mode for a day-wise entry rather
                // than as a new item.
                it.putBoolean("key_is_update", true)
                it.putBoolean("key_save_daywise", true)
                // The view model locates the entry's index within the day.
                it.putInt("key_day_wise_index", viewModel.getDayWiseIndex(cell));

                intent.putExtras(it)
            }

            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stop happens in onDestroy rather than when the view goes away, so view model work
        // continues while only the view is torn down.
        viewModel.stop()
    }

    override fun statusBarColor(): Int {
        return R.color.nutirion_end_color
    }

}
