/*
 * Binds SimpleInfoCell items to label-and-value form rows. The delegate claims only SimpleInfoCell
 * items, inflates a row for each and passes the cell and FormCellListener to bind. bind sets the
 * separator, a label that gains a red asterisk when the field is required, the value text, its
 * enabled state and an optional drop-down arrow. A tap on the value reports the text currently
 * shown in it, rather than a cell key.
 */
package com.seltafen.fitness.ui.delegates

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleInfoCell
import com.seltafen.fitness.ui.databinding.ItemSimpleInfoRowBinding
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.max

class SimpleInfoDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<SimpleInfoCell, Cell, SimpleInfoDelegate.CellViewHolder>() {

    class CellViewHolder(val binding: ItemSimpleInfoRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(userInputCell: SimpleInfoCell, clickListener: FormCellListener?) = binding.run {
            // The flag is inverted, so the separator shows unless hideSeparator is true.
            separatorView.toggleVisibility(!userInputCell.hideSeparator)

            // Comparing with false means a null isOptional is treated like true and gets the plain
            // label.
            if (userInputCell.isOptional == false) {
                // Required fields get a red asterisk after the label
                val str = "${userInputCell.label} *"
                val spannable = SpannableString(str)

                // The span covers only the last character, the asterisk. For label "Age" the
                // string is "Age *", length 5, so start 4 and end 5 color just "*".
                val start = max(0, spannable.length - 1)
                val end = max(0, spannable.length)

                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvKeyName.text = spannable
            } else tvKeyName.text = userInputCell.label

            tvKeyValue.setText(userInputCell.value)
            // The value view's enabled state follows etEnabled on every bind, so a recycled row
            // does not keep the previous cell's state.
            tvKeyValue.isEnabled = userInputCell.etEnabled

            // Passing 0 for the end drawable removes any arrow left on a recycled row whose new
            // cell has no drop-down.
            tvKeyValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (userInputCell.hasDropDownSelector) R.drawable.ic_down_arrow else 0,
                0
            )

            // The value text is read at tap time, so edits made in the view are what the listener
            // receives. This row uses a plain setOnClickListener, not setSafeOnClickListener.
            tvKeyValue.setOnClickListener {
                clickListener?.onItemClick(tvKeyValue.text.toString(), userInputCell, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder {
        // attachToRoot is false because RecyclerView performs the attach.
        val binding = ItemSimpleInfoRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CellViewHolder(binding)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SimpleInfoCell
    }

    /**
     * Payloads are ignored; each update rebinds every field.
     */
    override fun onBindViewHolder(
        item: SimpleInfoCell,
        holder: CellViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item, clickListener)
    }
}
