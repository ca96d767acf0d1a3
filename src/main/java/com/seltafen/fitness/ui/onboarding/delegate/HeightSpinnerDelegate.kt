/*
 * Renders a height row with two spinners inside a delegate-driven RecyclerView and writes the
 * user's picks back into the row's HeightSpinnerCell. The delegate claims HeightSpinnerCell items
 * and inflates the row. The view holder fills both spinners from the cell's two lists, restores
 * the stored selections and styles the bottom border. Each new pick is written into selectedValue1
 * or selectedValue2 on the same cell object, and then the optional listener gets that cell and the
 * holder's adapter position.
 */
package com.seltafen.fitness.ui.onboarding.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellHeightSpinnerFatBinding
import com.seltafen.fitness.modules.profile.onboarding.cell.HeightSpinnerCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.onboarding.adapter.BodyFatCalculatorAdapter
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The listener may be null; picks are then still stored on the cell, but no one is notified.
 */
class HeightSpinnerDelegate(private val listenerBodyFat: BodyFatCalculatorAdapter.BodyFatCellListener?) :
    AbsListItemAdapterDelegate<HeightSpinnerCell, Cell, HeightSpinnerDelegate.HeightSpinnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = HeightSpinnerViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.cell_height_spinner_fat, parent, false
        ), listenerBodyFat
    )

    /**
     * Chosen by runtime type alone, so every HeightSpinnerCell in the list gets this layout.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is HeightSpinnerCell

    override fun onBindViewHolder(item: HeightSpinnerCell, holder: HeightSpinnerViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }


    /**
     * The binding defaults to one bind of itemView, so each recycled holder reuses it instead of
     * binding again on every bind call.
     */
    class HeightSpinnerViewHolder(
        itemView: View,
        val listenerBodyFat: BodyFatCalculatorAdapter.BodyFatCellListener?,
        private val cellHeightSpinnerFatBinding: CellHeightSpinnerFatBinding =
            CellHeightSpinnerFatBinding.bind(itemView)
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: HeightSpinnerCell) {
            // Fresh adapters are built on each bind, so a recycled row always shows the current
            // cell's lists.
            val arrayAdapter = ArrayAdapter(itemView.context, R.layout.height_spinner_list_item, item.spinnerList1)
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            val arrayAdapter1 = ArrayAdapter(itemView.context, R.layout.height_spinner_list_item, item.spinnerList2)
            arrayAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item)
            cellHeightSpinnerFatBinding.tvKeyName.text = item.key
            cellHeightSpinnerFatBinding.etFeetSpinner.adapter = arrayAdapter
            cellHeightSpinnerFatBinding.etInchSpinner.adapter = arrayAdapter1
            // The position is found by equality with the stored value: for a list [first, 4, 5,
            // 6], a stored 5 selects index 2.
            cellHeightSpinnerFatBinding.etFeetSpinner.setSelection(arrayAdapter.getPosition(item.selectedValue1))
            cellHeightSpinnerFatBinding.etInchSpinner.setSelection(arrayAdapter1.getPosition(item.selectedValue2))

            // nothing chosen yet: show the first entries of both spinners
            if (item.selectedValue1 == 0 && item.selectedValue2 == 0) {
                cellHeightSpinnerFatBinding.etFeetSpinner.setSelection(0)
                cellHeightSpinnerFatBinding.etInchSpinner.setSelection(0)
            }

            // This branch only sets red; bind never sets any other colour on the border.
            if (item.showError) {
                cellHeightSpinnerFatBinding.bottomBorder.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorRed))

            }
            // Tapping a unit label opens the matching spinner, as if the spinner itself were
            // tapped.
            cellHeightSpinnerFatBinding.tvUnitMajorText.setOnClickListener {
                cellHeightSpinnerFatBinding.etFeetSpinner.performClick()
            }
            cellHeightSpinnerFatBinding.tvUnitMinorText.setOnClickListener {
                cellHeightSpinnerFatBinding.etInchSpinner.performClick()
            }

            // Returning false leaves the touch unconsumed, so the spinner still handles it as
            // usual.
            cellHeightSpinnerFatBinding.etFeetSpinner.setOnTouchListener { _, _ -> false }
            cellHeightSpinnerFatBinding.etInchSpinner.setOnTouchListener { _, _ -> false }

            // Rows other than the last get their bottom border indented by 15 converted with toPx;
            // the last row keeps the layout's margins.
            if (!item.lastCell) {
                val layoutParam = cellHeightSpinnerFatBinding.bottomBorder.layoutParams
                val params = layoutParam as ConstraintLayout.LayoutParams
                params.setMargins(15.toPx(), 0, 0, 0)
                cellHeightSpinnerFatBinding.bottomBorder.layoutParams = params
            }
            cellHeightSpinnerFatBinding.etFeetSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                // The loop finds the chosen entry's index. Index 0 stores 0, the same "nothing
                // chosen" value that the earlier check maps back to the first entries. Later
                // entries are cast to Int, so for [first, 4, 5, 6], picking position 2 stores 5.
                override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                    for (i in item.spinnerList1.indices) {
                        if ((parent.getItemAtPosition(pos) == item.spinnerList1[i]) && (i > 0))
                            item.selectedValue1 = item.spinnerList1[i] as Int
                        else if ((parent.getItemAtPosition(pos) == item.spinnerList1[i]) && (i == 0))
                            item.selectedValue1 = 0
                    }
                    // The value argument is always empty; the listener gets the updated cell and
                    // this row's adapter position.
                    listenerBodyFat?.onItemClick(
                        value = "",
                        item = item,
                        pos = adapterPosition
                    )
                }

                // Clearing the selection leaves the stored value unchanged.
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
            cellHeightSpinnerFatBinding.etInchSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                // Mirrors the first spinner's listener, but reads spinnerList2 and stores the pick
                // in selectedValue2, with index 0 again stored as 0.
                override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {

                    for (i in item.spinnerList2.indices) {
                        if ((parent.getItemAtPosition(pos) == item.spinnerList2[i]) && (i > 0))
                            item.selectedValue2 = item.spinnerList2[i] as Int
                        else if ((parent.getItemAtPosition(pos) == item.spinnerList2[i]) && (i == 0))
                            item.selectedValue2 = 0
                    }
                    listenerBodyFat?.onItemClick(
                        value = "",
                        item = item,
                        pos = adapterPosition
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }
}
