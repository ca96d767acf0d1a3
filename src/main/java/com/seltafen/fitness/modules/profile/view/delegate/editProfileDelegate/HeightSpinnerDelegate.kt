/*
 * Shows a height row as two spinners, feet and inches, filled from the two lists of a
 * HeightSpinnerCell. On each bind, compose rebuilds both adapters, restores the stored selections,
 * colors the bottom border for the error state and indents it unless the cell is last. Selection
 * listeners write the chosen values back into the same cell object, so whatever holds the cell
 * list reads the user's choice from it. Before any spinner opens, whether by touch or by tapping a
 * unit label, the optional closeKeyboard callback receives the cell.
 */
package com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.HeightSpinnerCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHeightSpinnerBinding
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The nullable callback is passed into each holder, and every call site uses a safe call, so a
 * null callback simply skips keyboard handling.
 */
class HeightSpinnerDelegate(private val closeKeyboard: ((Cell?) -> Unit?)?) :
    AbsListItemAdapterDelegate<HeightSpinnerCell, Cell, HeightSpinnerDelegate.HeightSpinnerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): HeightSpinnerViewHolder {
        return HeightSpinnerViewHolder(
            CellHeightSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            closeKeyboard
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is HeightSpinnerCell
    }

    override fun onBindViewHolder(
        item: HeightSpinnerCell,
        holder: HeightSpinnerViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    class HeightSpinnerViewHolder(
        binding: CellHeightSpinnerBinding,
        private val closeKeyboard: ((Cell?) -> Unit?)?
    ) :
        AppHolder<CellHeightSpinnerBinding, HeightSpinnerCell>(binding) {
        /**
         * The border's starting background is captured once per holder. This lets a later bind
         * without an error replace the red color set for an earlier cell, since holders are
         * recycled.
         */
        private val defaultBorderBackground = binding.bottomBorder.background?.constantState

        override fun CellHeightSpinnerBinding.compose(item: HeightSpinnerCell) {
            val arrayAdapter1 = ArrayAdapter(
                itemView.context, R.layout.height_spinner_list_item, item.spinnerList1
            )
            // Closed spinners use the height_spinner_list_item layout, while open dropdown rows
            // use spinner_dropdown_item.
            arrayAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item)
            val arrayAdapter2 = ArrayAdapter(
                itemView.context, R.layout.height_spinner_list_item, item.spinnerList2
            )
            arrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item)
            tvKeyName.text = item.key
            etFeetSpinner.adapter = arrayAdapter1
            etInchSpinner.adapter = arrayAdapter2
            // load selected value
            etFeetSpinner.setSelection(arrayAdapter1.getPosition(item.selectedValue1))
            etInchSpinner.setSelection(arrayAdapter2.getPosition(item.selectedValue2))
            // When both stored values are 0, both spinners go to their first row, which the
            // listeners below map back to 0.
            if (item.selectedValue1 == 0 && item.selectedValue2 == 0) {
                etFeetSpinner.setSelection(0)
                etInchSpinner.setSelection(0)
            }
            if (item.showError) {
                bottomBorder.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorRed
                    )
                )
            } else {
                // newDrawable creates a fresh drawable from the saved state rather than sharing
                // one instance across views.
                bottomBorder.background = defaultBorderBackground?.newDrawable()
            }
            // Tapping a unit label closes the keyboard, then opens that label's spinner by
            // simulating a click on it.
            tvUnitMajorText.setOnClickListener {
                closeKeyboard?.invoke(item)
                etFeetSpinner.performClick()
            }
            tvUnitMinorText.setOnClickListener {
                closeKeyboard?.invoke(item)
                etInchSpinner.performClick()
            }
            // The touch listener returns false so the spinner still handles the touch and opens;
            // the callback only runs first.
            etFeetSpinner.setOnTouchListener { _, _ ->
                closeKeyboard?.invoke(item)
                false
            }
            etInchSpinner.setOnTouchListener { _, _ ->
                closeKeyboard?.invoke(item)
                false
            }
            // Rows other than the last get a left border margin of 15 passed through toPx, while
            // the last row keeps the layout's own margins.
            if (!item.lastCell) {
                val params = bottomBorder.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(15.toPx(), 0, 0, 0)
                bottomBorder.layoutParams = params
            }
            // The listener scans spinnerList1 for entries equal to the picked item. A match at
            // index 0 stores 0, and a match later stores the entry itself, which must therefore be
            // an Int. For a list [first, 4, 5, 6], picking position 2 stores 5, and picking
            // position 0 stores 0.
            etFeetSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        prnt: AdapterView<*>, v: View?, position: Int, id: Long
                    ) {
                        for (index in item.spinnerList1.indices) {
                            when {
                                prnt.getItemAtPosition(position) == item.spinnerList1[index] && index > 0 -> {
                                    item.selectedValue1 = item.spinnerList1[index] as Int
                                }
                                prnt.getItemAtPosition(position) == item.spinnerList1[index] && index == 0 -> {
                                    item.selectedValue1 = 0
                                }
                            }
                        }
                    }

                    // With nothing selected, selectedValue1 keeps its last value.
                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
            // The inch spinner follows the same rule on spinnerList2, so index 0 stores 0 and any
            // later entry is stored as an Int into selectedValue2.
            etInchSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        prnt: AdapterView<*>, v: View?, position: Int, id: Long
                    ) {
                        for (index in item.spinnerList2.indices) {
                            when {
                                prnt.getItemAtPosition(position) == item.spinnerList2[index] && index > 0 -> {
                                    item.selectedValue2 = item.spinnerList2[index] as Int
                                }
                                prnt.getItemAtPosition(position) == item.spinnerList2[index] && index == 0 -> {
                                    item.selectedValue2 = 0
                                }
                            }
                        }
                    }

                    // With nothing selected, selectedValue2 keeps its last value.
                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }

    }
}
