/*
 * Renders UserInputCellSpinner items as a form row with a label, a spinner and an optional text
 * field. Each bind fully rebuilds the row: the adapter, the text, the error colours, the divider
 * margin and the listeners. A spinner pick writes the chosen string back into the cell's value and
 * notifies clickListener and formCellListener. Typing writes spinnerTextValue and notifies
 * formCellListener. Because holders are recycled, the previous TextWatcher is detached before a
 * new one is attached, so edits never reach a cell the holder no longer shows.
 */
package com.seltafen.fitness.ui.genericDelegates

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellFormInputSpinnerBinding
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * clickListener receives the chosen string, the cell and the holder's adapter position;
 * closeKeyboard runs when the spinner is touched; formCellListener hears both text edits and
 * spinner changes.
 */
class CellFormInputSpinnerDelegate(
    private val clickListener: (String, Cell, Int) -> Unit,
    private val closeKeyboard: ((Cell) -> Unit)? = null,
    private val formCellListener: FormCellListener? = null,
) :
    AbsListItemAdapterDelegate<UserInputCellSpinner, Cell, CellFormInputSpinnerDelegate.MealItemWithSpinnerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): MealItemWithSpinnerViewHolder {
        return MealItemWithSpinnerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_form_input_spinner, parent, false
            ), clickListener, closeKeyboard, formCellListener
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is UserInputCellSpinner
    }

    /**
     * Payloads are ignored, so a partial update still does a full bind.
     */
    override fun onBindViewHolder(
        item: UserInputCellSpinner,
        holder: MealItemWithSpinnerViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.bind(item)
    }


    class MealItemWithSpinnerViewHolder(
        itemView: View, private val clickListener: ((String, Cell, Int) -> Unit)?,
        private val closeKeyboard: ((Cell) -> Unit)? = null,
        private val formCellListener: FormCellListener?,
        val binding: CellFormInputSpinnerBinding = CellFormInputSpinnerBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the watcher from the last bind so the next bind can remove it; otherwise watchers
         * would pile up, each writing into an earlier cell.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * Restores the default divider and hint colours; used when the cell has no error and on
         * the first edit of a cell in error.
         */
        private fun resetErrorColors() {
            binding.bottomView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context, R.color.bottom_view_color
                )
            )
            binding.etValueText.setHintTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.hint_default_color
                )
            )
        }

        fun bind(userInputCellSpinner: UserInputCellSpinner) {
            // Detaching must come before the setText call below, or the old watcher would copy the
            // new cell's text into the previous cell.
            textWatcher?.let { binding.etValueText.removeTextChangedListener(it) }
            val adapter = SimpleArrayAdapter(
                itemView.context, R.layout.spinner_item_text, userInputCellSpinner.spinnerList
            )
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

            binding.tvKeyName.text = userInputCellSpinner.key
            binding.etValueSpinner.adapter = adapter
            binding.apply {
                // When textVisibility is false the field's text is left as it was; the field is
                // hidden further down.
                if (userInputCellSpinner.textVisibility) {
                    etValueText.visibility = View.VISIBLE
                    if (userInputCellSpinner.spinnerTextValue.isNotEmpty()) {
                        etValueText.setText(userInputCellSpinner.spinnerTextValue)
                    } else {
                        etValueText.setText("")
                    }
                }
                etValueText.inputType = (userInputCellSpinner.textInputType)
            }

            // The selection is restored only when the cell holds a value; otherwise the spinner
            // stays where the freshly set adapter starts.
            if (!userInputCellSpinner.value.isNullOrEmpty())
                binding.etValueSpinner.setSelection(userInputCellSpinner.spinnerList.indexOf(userInputCellSpinner.value ?: ""))

            // In the error state the divider and the hint turn red until the user types.
            if (userInputCellSpinner.showError) {
                binding.bottomView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorRed
                    )
                )
                binding.etValueText.setHintTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorRed
                    )
                )
            } else {
                resetErrorColors()
            }
            binding.etValueText.toggleVisibility(userInputCellSpinner.textVisibility)
            binding.etValueText.inputType = userInputCellSpinner.textInputType

            // Returning false lets the spinner still handle the touch and open its dropdown after
            // the keyboard callback runs.
            binding.etValueSpinner.setOnTouchListener { _, _ ->
                closeKeyboard?.invoke(userInputCellSpinner)
                false
            }

            val params = binding.bottomView.layoutParams as ConstraintLayout.LayoutParams
            // The last cell's divider runs full width; other dividers are inset by 15 units
            // converted with toPx.
            val margin = if (userInputCellSpinner.lastCell) 0 else 15.toPx()
            params.setMargins(margin, 0, 0, 0)
            binding.bottomView.layoutParams = params

            binding.etValueText.toggleVisibility(userInputCellSpinner.textVisibility)
            binding.etValueText.inputType = userInputCellSpinner.textInputType

            // A spinner can report a selection that was set in code, so the guard below only fires
            // callbacks when the picked string differs from the stored value. For example, with
            // value "kg" and list ["kg","lb"], picking "lb" calls clickListener("lb", cell, pos),
            // stores "lb", then calls onTextChange("", cell).
            binding.etValueSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long,
                ) {
                    // If an entry appears twice, only the first match notifies, because value is
                    // updated inside the loop and the second match then fails the guard.
                    for (i in 0 until userInputCellSpinner.spinnerList.size) {
                        if (parent.getItemAtPosition(position).toString() == userInputCellSpinner.spinnerList[i] && userInputCellSpinner.value != userInputCellSpinner.spinnerList[i]) {
                            clickListener?.invoke(
                                userInputCellSpinner.spinnerList[i],
                                userInputCellSpinner,
                                adapterPosition
                            )
                            userInputCellSpinner.value = userInputCellSpinner.spinnerList[i]
                            // A spinner change is reported through the text-change callback with
                            // an empty string.
                            formCellListener?.onTextChange("", userInputCellSpinner)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The typed text is stored before the listener runs, so the listener reads the
                    // current value; null becomes an empty string.
                    userInputCellSpinner.spinnerTextValue = s?.toString().orEmpty()
                    formCellListener?.onTextChange(s.toString(), userInputCellSpinner)
                    userInputCellSpinner.spinnerTextValue = s?.toString() ?: ""
                    // Only the colours are reset; showError itself stays true on the cell.
                    if (userInputCellSpinner.showError) resetErrorColors()
                }

                override fun afterTextChanged(s: Editable?) {}

            }
            textWatcher = watcher
            binding.etValueText.addTextChangedListener(watcher)
        }

    }
}
