/*
 * Shows a UserInputCell as a form row with a label, an editable value, a units text and an
 * optional calculate button, inside a RecyclerView adapter built from AdapterDelegates. Holders
 * are reused across cells, so a full bind resets every listener and style from the given cell. A
 * payload bind only replaces the units text. The text watcher writes typed text straight back into
 * the cell and reports it through the FormCellListener, which also receives key, click and image
 * events.
 */
package com.seltafen.fitness.ui.genericDelegates

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellFormUserInputBinding
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CellFormInputDelegate(private val clickListener: FormCellListener?)
    : AbsListItemAdapterDelegate<UserInputCell, Cell, CellFormInputDelegate.CellFormInputViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): CellFormInputViewHolder {
        return CellFormInputViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_form_user_input, parent, false),
            clickListener
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is UserInputCell
    }

    override fun onBindViewHolder(
        item: UserInputCell,
        holder: CellFormInputViewHolder,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.size > 0) {
            // Only the first payload is read, and it must be a MyPayload or the cast throws; its
            // inputType replaces the units text and nothing else is rebound.
            val myPayload = payloads[0] as MyPayload
            holder.binding.tvConcatText.setText(myPayload.inputType)
        } else {
            holder.bind(item)
        }
    }

    class CellFormInputViewHolder(
        itemView: View,
        val clickListener: FormCellListener?,
        val binding: CellFormUserInputBinding = CellFormUserInputBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the watcher added by the last bind so the next bind can remove it before this
         * holder shows another cell.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * Restores the default separator and hint colours. It runs when a bind shows no error and
         * again once the user types into a cell that had one.
         */
        private fun resetErrorColors() {
            binding.separatorView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.bottom_view_color
                )
            )
            binding.etValueText.setHintTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.hint_default_color
                )
            )
        }

        fun bind(userInputCell: UserInputCell) {
            // The old watcher is removed first and the new one is added only after setText.
            // Because of this order, loading the stored value never triggers onTextChange for
            // either cell.
            textWatcher?.let { binding.etValueText.removeTextChangedListener(it) }

            binding.separatorView.toggleVisibility(!userInputCell.hideSeparator)

            // The calculate button appears only for the Body_Fat key, matched ignoring case, and
            // only when the cell asks for it. Its click listener is replaced on every bind, so it
            // always reports the current cell.
            if(userInputCell.firestoreKey.equals("Body_Fat", ignoreCase = true) && userInputCell.isCalculateValueButtonVisible) {
                binding.ivValueButton.visibility = View.VISIBLE
                binding.ivValueButton.setOnClickListener {

                    clickListener?.onImageClicked(userInputCell)

                }
            } else {
                binding.ivValueButton.visibility = View.GONE
            }

            if (userInputCell.isLastElement) {
                // Any editor action on the last field closes the keyboard
                binding.etValueText.setOnEditorActionListener { v, actionId, event ->
                    KeyboardUtil.hideKeyboard(v.context as? Activity)
                    binding.root.clearFocus()
                    return@setOnEditorActionListener true
                }
            } else {
                // Cleared for other cells so that a reused holder does not keep a listener meant
                // for the last field.
                binding.etValueText.setOnEditorActionListener(null)
            }
            val params = binding.separatorView.layoutParams as ConstraintLayout.LayoutParams
            // For example, the last row's separator starts at the left edge (margin 0), while
            // every other row is indented by 15 converted with toPx.
            params.setMargins(if (userInputCell.isLastElement) 0 else 15.toPx(), 0, 0, 0)
            binding.separatorView.layoutParams = params


            if (userInputCell.showError) {
                binding.separatorView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorRed
                    )
                )
                binding.etValueText.setHintTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorRed
                    )
                )
            } else {
                resetErrorColors()
            }
            // Cells whose key equals the date string resource cannot take focus by touch, so a
            // first tap goes to the click listener instead of focusing the field.
            binding.etValueText.isFocusableInTouchMode =
                userInputCell.key != binding.root.context.getString(R.string.date)

            binding.etValueText.isFocusableInTouchMode =
                userInputCell.key != binding.root.context.getString(R.string.date)

            val keyTitle = userInputCell.keyTitle ?: userInputCell.key

            // isOptional is compared with false, so a null value counts as optional and gets no
            // star. For a title "Weight" the text becomes "Weight *" (8 chars), and the span runs
            // from 7 to 8, colouring only the star red.
            if (userInputCell.isOptional == false) {
                val span = SpannableString("$keyTitle *")
                span.setSpan(
                    ForegroundColorSpan(Color.RED),
                    Math.max(0, span.length - 1),
                    Math.max(0, span.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvKeyName.text = span
            } else {
                binding.tvKeyName.text = keyTitle
            }


            // Enter key-down events go to onKeyboardNextClicked with the holder's current adapter
            // position and are consumed. Key-up events and other keys return false and fall
            // through.
            binding.etValueText.setOnKeyListener { v, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    clickListener?.onKeyboardNextClicked(adapterPosition, userInputCell)

                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // The tag records which cell this field currently shows; the watcher checks it so that
            // text changes land only in the cell the watcher was made for.
            binding.etValueText.tag = userInputCell
            binding.etValueText.hint = userInputCell.valueHint
            binding.etValueText.setText(userInputCell.value)
            binding.tvConcatText.text = userInputCell.units

            binding.etValueText.setViewInputType(userInputCell.textInputType,userInputCell.numberBeforeDecimals,userInputCell.numberOfDecimals)

            binding.etValueText.setEnabled(userInputCell.etEnabled)
            // A watcher is added only for enabled cells, so disabled cells never update their
            // value or report text changes.
            if(userInputCell.etEnabled) binding.etValueText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && binding.etValueText.tag == userInputCell) {
                        // The cell's value is overwritten with the whole text before the listener
                        // is told. Any error colouring is cleared on the first keystroke, although
                        // showError itself stays set.
                        userInputCell.value = s.toString()

                        clickListener?.onTextChange(s.toString(), userInputCell)
                        if (userInputCell.showError) resetErrorColors()

                    }
                }

            }.also { textWatcher = it })

            // Disabled cells get the disabled text colour on both the value and the units; enabled
            // cells are set back to black, because a reused holder may still carry the other
            // colour.
            if(!userInputCell.etEnabled) {
                binding.tvConcatText.setTextColor(binding.root.context.resources.getColor(R.color.text_disable_color))
                binding.etValueText.setTextColor(binding.root.context.resources.getColor(R.color.text_disable_color))
            } else {
                binding.tvConcatText.setTextColor(binding.root.context.resources.getColor(R.color.black))
                binding.etValueText.setTextColor(binding.root.context.resources.getColor(R.color.black))
            }

            binding.etValueText.setOnClickListener {
                // The text and adapterPosition are read when the click happens, not when the row
                // is bound.
                clickListener?.onItemClick(binding.etValueText.text.toString(),userInputCell,adapterPosition)
            }

            // Tapping the units text moves focus to the value field and opens the keyboard. The
            // safe cast passes null when the context is not an Activity.
            binding.tvConcatText.setOnClickListener { view: View? ->
                binding.etValueText.requestFocus()
                if (view != null) {
                    KeyboardUtil.showKeyboard(view.context as? Activity)
                }
            }

            // Setting isVisible to false makes the root GONE, so a hidden cell takes no space but
            // is still bound.
            binding.root.isVisible = userInputCell.isCellVisible
        }
    }
}
