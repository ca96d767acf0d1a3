/*
 * Renders the UserInputCell rows of a mixed Cell list as labelled text inputs with units and a
 * separator. A bind with no payloads rebuilds the whole row from the cell, while a payload bind
 * only changes the units label. The holder copies cell state into the views and reports clicks,
 * key presses and edits to the optional FormCellListener. It also writes typed text back into the
 * bound cell, so the cell list keeps the entered values.
 */
package com.seltafen.fitness.ui.onboarding.delegate

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellBodyFatUserInputBinding
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.genericDelegates.MyPayload
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BodyFatCellInputDelegate(private val clickListener : FormCellListener?) :
        AbsListItemAdapterDelegate<UserInputCell,Cell, BodyFatCellInputDelegate.CellFormInputViewHolder>() {



    class CellFormInputViewHolder(itemView: View,
                                  val clickListener: FormCellListener?,
                                  val cellBodyFatUserInputBinding: CellBodyFatUserInputBinding = CellBodyFatUserInputBinding.bind(itemView))
        : RecyclerView.ViewHolder(itemView){

        /**
         * Keeps the watcher from the last bind so the next bind of this recycled holder can detach
         * it; otherwise edits would still be written into the previously bound cell.
         */
        private var textWatcher: TextWatcher? = null


        fun bind(userInputCell: UserInputCell){

            cellBodyFatUserInputBinding.apply {
                separatorView.toggleVisibility(!userInputCell.hideSeparator)

                // The match ignores case, so "body_fat" also shows the image button, which passes
                // the cell to onImageClicked on tap.
                if (userInputCell.firestoreKey.equals("Body_Fat",true)){
                    ivValueButton.visibility = View.VISIBLE
                    ivValueButton.setOnClickListener {
                        clickListener?.onImageClicked(userInputCell)
                    }
                }else{
                    ivValueButton.visibility = View.GONE
                }

                if (userInputCell.isLastElement){
                    // On the final field the editor action hides the keyboard and drops focus;
                    // returning true consumes the action so no default handling follows.
                    etValueText.setOnEditorActionListener { view, actionId, event ->
                        KeyboardUtil.hideKeyboard(view.context as? Activity)
                        root.clearFocus()
                        true
                    }
                }else{
                    // Rows that are not last get their separator inset on the left by 15 converted
                    // with toPx.
                    val params = separatorView.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(15.toPx(), 0, 0, 0)
                    separatorView.layoutParams = params
                }

                // The error state paints the separator and hint red; the watcher below restores
                // the default colors once text is typed, but leaves showError unchanged.
                if (userInputCell.showError) {
                    separatorView.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorRed))
                    etValueText.setHintTextColor(ContextCompat.getColor(itemView.context,R.color.colorRed))
                } else {
                    separatorView.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.bottom_view_color))
                    etValueText.setHintTextColor(ContextCompat.getColor(itemView.context,R.color.hint_default_color))
                }

                // Cells whose key equals the date string cannot take focus by touch, so tapping
                // them only reaches the click listener below.
                etValueText.isFocusableInTouchMode = userInputCell.key != root.context.getString(R.string.date)

                //make edit text not editable for date

                etValueText.isFocusableInTouchMode = userInputCell.key != root.context.getString(R.string.date)
                tvKeyName.text = userInputCell.key
                etValueText.setHint(userInputCell.valueHint)
                // The old watcher must come off before setText; otherwise loading this cell's
                // value would be reported through onTextChange as an edit of the previous cell.
                textWatcher?.let { etValueText.removeTextChangedListener(it) }
                etValueText.setText(userInputCell.value)
                tvConcatText.text = userInputCell.units
                etValueText.inputType = userInputCell.textInputType
                etValueText.setViewInputType(userInputCell.textInputType,userInputCell.numberBeforeDecimals,userInputCell.numberOfDecimals)
                etValueText.isEnabled = userInputCell.etEnabled
                if (!userInputCell.etEnabled){
                    val color = root.context.resources.getColor(R.color.text_disable_color)
                    tvConcatText.setTextColor(color)
                    etValueText.setTextColor(color)
                }else{
                    val color = root.context.resources.getColor(R.color.black)
                    tvConcatText.setTextColor(color)
                    etValueText.setTextColor(color)
                }

                // Support keyboard click events
                etValueText.setOnKeyListener { v, keyCode, event ->

                    if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Only an Enter key-down is consumed and reported with the current adapter
                        // position; every other key returns false and gets normal handling.
                        clickListener?.onKeyboardNextClicked(adapterPosition, userInputCell)
                        return@setOnKeyListener true
                    }

                    return@setOnKeyListener false
                }

                textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.let {
                            userInputCell.value = it.toString()
                            clickListener?.onTextChange(s.toString(),userInputCell)
                            // The colors are reset only for non-empty text, so an error row stays
                            // red until something is typed.
                            if (userInputCell.showError && s.isNotEmpty()) {
                                separatorView.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.bottom_view_color))
                                etValueText.setHintTextColor(ContextCompat.getColor(itemView.context,R.color.hint_default_color))
                            }
                        }
                    }
                }.also { etValueText.addTextChangedListener(it) }

                // Reports the field's current text and the adapter position as read at click time,
                // not at bind time.
                etValueText.setOnClickListener {
                    clickListener?.onItemClick(etValueText.text.toString(), userInputCell, adapterPosition)
                }

                // Tapping the units label moves focus to the input and asks for the keyboard,
                // passing the context cast to Activity or null.
                tvConcatText.setOnClickListener {
                    etValueText.requestFocus()
                    if (it != null) {
                        KeyboardUtil.showKeyboard(it.context as? Activity)
                    }
                }

                // Hidden cells are set to GONE, so they take no space while staying in the list.
                root.visibility = if (userInputCell.isCellVisible) View.VISIBLE else View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CellFormInputViewHolder {
        return CellFormInputViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_body_fat_user_input, parent, false)
               ,clickListener)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is UserInputCell
    }

    override fun onBindViewHolder(item: UserInputCell, holder: CellFormInputViewHolder,
                                  payloads: MutableList<Any>) {

        // Without payloads the row is fully rebound from the cell.
        if(payloads.isEmpty() || payloads.size <= 0)
            holder.bind(item)
        else {

            // With payloads only the first one is read, as a MyPayload, and only its inputType
            // text goes to the units label; the rest of the row keeps its earlier binding.
            val myPayload = payloads[0] as MyPayload

               holder.cellBodyFatUserInputBinding.tvConcatText.text = myPayload.inputType
        }

    }

}
