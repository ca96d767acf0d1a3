/*
 * Binds a SimpleEditorCell to an EditText whose hint is the cell's label and whose typed text is
 * written back into the cell and reported to an optional FormCellListener. Each holder keeps the
 * one TextWatcher it last attached. bind removes that watcher, loads the new cell's value and line
 * limits, colors the separator and the hint red when showError is set, tags the EditText with the
 * cell and attaches a new watcher. Editing an errored cell restores the default colors through
 * resetErrorColors.
 */
package com.seltafen.fitness.ui.delegates

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleEditorCell
import com.seltafen.fitness.ui.databinding.ItemSimpleEditorBinding
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SimpleEditorDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<SimpleEditorCell, Cell, SimpleEditorDelegate.CellViewHolder>() {

    class CellViewHolder(val binding: ItemSimpleEditorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the watcher added by the latest bind so that the next bind can remove it before
         * the EditText is reused for another cell.
         */
        private var currentWatcher: TextWatcher? = null

        /**
         * Restores the default separator and hint colors. It is used when no error is shown and
         * again on each edit of a cell whose showError is set.
         */
        private fun resetErrorColors() {
            binding.separatorView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.bottom_view_color
                )
            )
            binding.etValue.setHintTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.hint_default_color
                )
            )
        }


        fun bind(
            userInputCell: SimpleEditorCell,
            clickListener: FormCellListener?
        ): TextWatcher {
            binding.apply {


                // Removing the old watcher before setText keeps the loaded value from being
                // reported as an edit. The new watcher is added only after setText, so this cell
                // does not report it either.
                currentWatcher?.let { etValue.removeTextChangedListener(it) }
                // The separator's visibility is the inverse of the cell's hideSeparator flag.
                separatorView.toggleVisibility(!userInputCell.hideSeparator)
                etValue.setText(userInputCell.value)
                etValue.hint = userInputCell.label

                etValue.minLines = userInputCell.minLines
                etValue.maxLines = userInputCell.maxLines

                if(userInputCell.showError) {
                    separatorView.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorRed
                        )
                    )
                    etValue.setHintTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorRed
                        )
                    )

                } else {
                    resetErrorColors()
                }



                // The tag records which cell this EditText currently serves; the watcher compares
                // it with its own cell before writing anything.
                etValue.tag = userInputCell

                val textWatcher = object : TextWatcher {
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        // Every change overwrites userInputCell.value with the full text and
                        // passes the same string to onTextChange, but only while the tag still
                        // matches this watcher's cell.
                        if (text != null && binding.etValue.tag == userInputCell) {
                            userInputCell.value = text.toString()
                            clickListener?.onTextChange(text.toString(), userInputCell)

                            // showError itself is left unchanged here; only the colors are reset.
                            if (userInputCell.showError) resetErrorColors()
                        }
                    }

                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                }

                etValue.addTextChangedListener(textWatcher)
                // Saving the watcher is what lets the next bind remove it.
                currentWatcher = textWatcher

                return textWatcher
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CellViewHolder(
            ItemSimpleEditorBinding.inflate(
                layoutInflater,
                parent,
                false
            ),
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SimpleEditorCell
    }

    override fun onBindViewHolder(
        item: SimpleEditorCell,
        holder: CellViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item, clickListener)
    }
}
