/*
 * Renders AddWaterCell rows in a RecyclerView through an adapter delegate, showing either an
 * editable field or read-only text and copying what the user enters back into the cell's value.
 * Each view holder gets one EditTextListener when it is created, and every bind points that
 * listener at the newly bound item. Every bind also replaces a per-bind TextWatcher, so two
 * watchers write item.value as the text changes. For the "Time" key, tapping the read-only text
 * opens a time picker whose result is stored in the item as a 12-hour string.
 */
package com.seltafen.fitness.ui.waterdetail.delegate

import android.app.TimePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.AddWaterCellViewBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.AddWaterCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.roundTo
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.seltafen.fitness.ui.views.FDEditText
import com.seltafen.repository.components.localUnit
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Calendar

class AddWaterDelegate : AbsListItemAdapterDelegate<AddWaterCell, Cell, AddWaterDelegate.CellFormInputViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup): CellFormInputViewHolder
    {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.add_water_cell_view, parent, false)
        // A fresh listener per holder means each field writes only to the item its own holder last
        // bound.
        return CellFormInputViewHolder(v, EditTextListener())
    }

    /**
     * Only AddWaterCell items are claimed, so other Cell types are left to other delegates.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is AddWaterCell

    override fun onBindViewHolder(item: AddWaterCell, holder: CellFormInputViewHolder, payloads: MutableList<Any>)
    {
        holder.bind(item)
    }

    /**
     * The binding defaults to binding the inflated view, so creators pass only the view and the
     * listener.
     */
    class CellFormInputViewHolder(itemView: View, editTextListener: EditTextListener, private val addWaterCellViewBinding: AddWaterCellViewBinding = AddWaterCellViewBinding.bind(itemView)) : RecyclerView.ViewHolder(itemView)
    {
        init
        {
            // Attached once for the holder's whole lifetime and never removed, so bind keeps it
            // current through updatePosition rather than re-adding it.
            addWaterCellViewBinding.etValueText.addTextChangedListener(editTextListener)
        }

        var editTextListener: EditTextListener? = editTextListener

        private var textWatcher: TextWatcher? = null

        fun bind(item: AddWaterCell)
        {
            // Detaches the watcher from the previous bind first, so the setText calls below cannot
            // overwrite the value of the item this recycled view showed before.
            textWatcher?.let { addWaterCellViewBinding.etValueText.removeTextChangedListener(it) }
            // Only rows that are not last get the 15-dp left inset on the bottom divider.
            if (!item.lastCell)
            {
                val params = addWaterCellViewBinding.bottomView.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(15.toPx(), 0, 0, 0)
                addWaterCellViewBinding.bottomView.layoutParams = params
            }

            if (item.showError)
            {
                addWaterCellViewBinding.bottomView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorRed))
                addWaterCellViewBinding.etValueText.setHintTextColor(ContextCompat.getColor(itemView.context, R.color.colorRed))
            }
            addWaterCellViewBinding.tvKeyName.text = item.displayKey
            addWaterCellViewBinding.tvConcatText.text = item.units

            if (item.editTextVisible)
            {
                addWaterCellViewBinding.etValueText.visibility = View.VISIBLE
                addWaterCellViewBinding.tvValueText.visibility = View.INVISIBLE
                addWaterCellViewBinding.etValueText.setViewInputType(item.textInputType)
                addWaterCellViewBinding.etValueText.isEnabled = item.etEnabled
                addWaterCellViewBinding.etValueText.hint = item.valueHint

                // A disabled field shows both its value and its units in the disabled colour; an
                // enabled one shows them in black.
                if (!item.etEnabled)
                {
                    val color = addWaterCellViewBinding.root.context.resources.getColor(R.color.text_disable_color)
                    addWaterCellViewBinding.etValueText.setTextColor(color)
                    addWaterCellViewBinding.tvConcatText.setTextColor(color)
                }
                else
                {
                    val color = addWaterCellViewBinding.root.context.resources.getColor(R.color.black)
                    addWaterCellViewBinding.etValueText.setTextColor(color)
                    addWaterCellViewBinding.tvConcatText.setTextColor(color)
                }

                // This runs before setText below, so for an enabled item the text set here, such
                // as a formatted amount, is also written back into item.value by the shared
                // listener.
                editTextListener?.updatePosition(adapterPosition, item)

                // "Time" values are shown exactly as stored, while any other value is treated as a
                // numeric amount.
                if(item.key == "Time")
                {
                    addWaterCellViewBinding.etValueText.setText(item.value as String)
                }
                else
                {
                    if((item.value as String).isNotEmpty())
                    {
                        // Text that parses as a number is shown through localUnit("water") and
                        // format(1); text that does not parse, such as "abc", becomes null here
                        // and is shown unchanged.
                        val amount = (item.value as String).toDoubleOrNull()
                        addWaterCellViewBinding.etValueText.setText(amount?.localUnit("water")?.format(1) ?: item.value as String)
                    }
                    else addWaterCellViewBinding.etValueText.setText("")
                }
            }
            else
            {
                // In read-only mode the edit field is INVISIBLE, not GONE, so it still holds its
                // place in the layout.
                addWaterCellViewBinding.tvValueText.visibility = View.VISIBLE
                addWaterCellViewBinding.etValueText.visibility = View.INVISIBLE

                addWaterCellViewBinding.tvValueText.text = item.value as String
            }

            // Created anew on each bind so it captures this bind's item. afterTextChanged stores
            // the final text, and a null Editable stores null.
            val watcher = object : TextWatcher
            {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                }

                override fun afterTextChanged(s: Editable?)
                {
                    item.value = s?.toString()
                }
            }
            // Saved so the next bind can remove exactly this watcher.
            textWatcher = watcher
            addWaterCellViewBinding.etValueText.addTextChangedListener(watcher)

            // The picker is attached to tvValueText, which is visible only when editTextVisible is
            // false.
            if(item.key == "Time")
            {
                addWaterCellViewBinding.tvValueText.setOnClickListener {
                    // The picker opens at the current device time.
                    val mcurrentTime = Calendar.getInstance()
                    val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
                    val minute = mcurrentTime[Calendar.MINUTE]
                    // Converts the picker's 24-hour result to 12-hour text, with each part passed
                    // through roundTo(2). Hour 0 becomes 12 am, hour 12 stays 12 pm, and hours 13
                    // to 23 drop by 12, so 15 gives 3 pm.
                    val mTimePicker = TimePickerDialog(addWaterCellViewBinding.root.context, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                        val timeString = if(selectedHour >= 12) "${(if (selectedHour > 12) selectedHour - 12 else 12).roundTo(2)}:${selectedMinute.roundTo(2)} pm"
                                         else "${(if (selectedHour == 0) 12 else selectedHour).roundTo(2)}:${selectedMinute.roundTo(2)} am"
                        addWaterCellViewBinding.tvValueText.text = timeString
                        // The string goes into the item as well as the view, so it survives the
                        // row being rebound.
                        item.value = timeString
                    }, hour, minute, true) //Yes 24 hour time
                    mTimePicker.show()
                }
            }
        }
    }

    /**
     * One watcher per holder that copies each text change into whichever item updatePosition last
     * set, and only while that item's field is enabled.
     */
    class EditTextListener : TextWatcher
    {
        private var position = 0
        private var item: AddWaterCell? = null

        fun updatePosition(position: Int, item: AddWaterCell)
        {
            this.position = position
            this.item = item
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int)
        {
            // Nothing is written until updatePosition has run, because item starts as null.
            item?.let {
                if (it.etEnabled)
                    it.value = charSequence.toString()
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int)
        {
        }

        override fun afterTextChanged(editable: Editable)
        {
        }
    }
}
