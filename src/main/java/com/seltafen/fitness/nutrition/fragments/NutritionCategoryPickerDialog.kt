/*
 * A bottom-sheet dialog that lists meal categories from the injected NutritionDayViewModel and
 * opens NutritionCategoryActivity for the one the user picks. The dialog registers itself with the
 * adapter as the cell-select listener, so taps come back to onCellSelected. That method closes the
 * sheet and takes the argument bundle the caller passed through instance. It adds the chosen
 * cell's key under "tag" and forwards the whole bundle as the intent's extras.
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
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogCategoryPickerBinding
import com.seltafen.fitness.nutrition.CategoryPickCell
import com.seltafen.fitness.nutrition.activities.NutritionCategoryActivity
import com.seltafen.fitness.nutrition.adapters.CategoryPickerAdapter
import com.seltafen.fitness.nutrition.vms.NutritionDayViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import org.koin.android.ext.android.inject

class NutritionCategoryPickerDialog : BaseBottomSheetFragment<DialogCategoryPickerBinding>(), OnCellSelectListener {

    companion object {
        /**
         * The bundle becomes this dialog's arguments, and it is what onCellSelected later extends
         * and forwards.
         */
        fun instance(bundle: Bundle): NutritionCategoryPickerDialog {
            val dialog = NutritionCategoryPickerDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    val viewModel: NutritionDayViewModel by inject()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): DialogCategoryPickerBinding {
        return DialogCategoryPickerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        val adapter = CategoryPickerAdapter(this)
        _binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        _binding?.recyclerView?.adapter = adapter
        // The list content comes entirely from mealCategoryCells.
        adapter.setCells(viewModel.mealCategoryCells())

        _binding?.icClose?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onCellSelected(cell: Cell) {
        dialog?.dismiss()
        val intent = Intent(activity, NutritionCategoryActivity::class.java)
        // If no arguments were set, the intent starts with no extras and no "tag" key. The cast
        // throws a ClassCastException for any cell that is not a CategoryPickCell.
        arguments?.let {
            it.putString("tag", (cell as CategoryPickCell).key)
            intent.putExtras(it)
        }
        startActivity(intent)
        // The slide animation is requested right after startActivity so that it applies to this
        // transition.
        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

}
