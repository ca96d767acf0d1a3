/*
 * Renders the editable form rows of a profile screen and writes what the user types back into each
 * UserInputCell. Each holder gets its own EditTextListener, which is attached to the text field
 * once, when the holder is created. On every bind, compose calls updatePosition first, so text
 * events change the cell currently shown rather than one shown earlier. compose then fills in the
 * label, value, hint, input type, error colours, units suffix and divider margin. A date-of-birth
 * row is made non-focusable, and taps on it go to clickListener along with the field's current
 * text.
 */
package com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.utils.UserProfileTagKeys
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellFormInputProfileBinding
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Within this class, the callback is invoked only from dobClick, which means only for the
 * date-of-birth row.
 */
class UserProfileInputDelegate(
    private val clickListener: ((String, UserInputCell, Int) -> Unit)?
) :
    AbsListItemAdapterDelegate<UserInputCell, Cell, UserProfileInputDelegate.CardAdapterViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val binding =
            CellFormInputProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener and the holder share one binding, so the listener can recolour the same
        // views that compose sets.
        return CardAdapterViewHolder(binding, clickListener, EditTextListener(binding))
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is UserInputCell
    }

    override fun onBindViewHolder(
        item: UserInputCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    class CardAdapterViewHolder(
        val binding: CellFormInputProfileBinding,
        private val onItemClick: ((String, UserInputCell, Int) -> Unit)?,
        editTextListener: EditTextListener
    ) :
        AppHolder<CellFormInputProfileBinding, UserInputCell>(binding) {

        var editTextListener: EditTextListener? = null

        init {
            // The watcher is added only here and never again on bind. Recycled holders keep one
            // watcher, and updatePosition points it at the new item.
            binding.etValueText.addTextChangedListener(editTextListener)
            this@CardAdapterViewHolder.editTextListener = editTextListener
        }

        private fun dobClick(item: UserInputCell) {
            // The value passed is the field's current text, not the stored item.value.
            onItemClick?.invoke(binding.etValueText.text.toString(), item, adapterPosition)
        }

        override fun CellFormInputProfileBinding.compose(item: UserInputCell) {

            // This call must come before setText below. setText triggers onTextChanged, and if the
            // listener still held the previous item, that item's value would be overwritten.
            editTextListener?.updatePosition(
                adapterPosition,
                item,
                itemView
            )
            tvKeyName.text = item.key
            // A stored "0" is shown as an empty field. For example, with value "0", setText("")
            // fires onTextChanged, which sets item.value to "" and item.showError to true.
            if (!item.value.isNullOrEmpty() && item.value.equals("0")) {
                etValueText.setText("")
            } else etValueText.setText(item.value)

            // topView is shown only for the row at adapter position 1.
            if (adapterPosition == 1) {
                topView.visibility = View.VISIBLE
            } else {
                topView.visibility = View.GONE
            }

            etValueText.hint = item.valueHint
            etValueText.setViewInputType(
                item.textInputType,
                item.numberBeforeDecimals,
                item.numberOfDecimals
            )
            // At this point showError has already been updated by the setText call above. An empty
            // field therefore turns red here, while a non-empty one gets showError false from the
            // listener.
            if (item.showError) {
                bottomView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorRed))
                etValueText.setHintTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorRed
                    )
                )
            }
            if (!item.isLastElement()) {
                val params = bottomView.layoutParams as ConstraintLayout.LayoutParams
                // Rows that are not last get a 15 left margin, converted by toPx, on the bottom
                // divider.
                params.setMargins(15.toPx(), 0, 0, 0)
                bottomView.layoutParams = params
            }

            // If units is empty, the suffix view is hidden. Otherwise it shows the units after the
            // value.
            if (item.units.isEmpty()) {
                tvConcatText.visibility = View.GONE
            } else {
                tvConcatText.visibility = View.VISIBLE
                tvConcatText.text = item.units
            }

            // For the date-of-birth row, making the field non-focusable keeps it from taking typed
            // input. Taps on the field or anywhere on the row go to dobClick.
            if (item.firestoreKey == UserProfileTagKeys.DOB.value) {
                etValueText.isFocusable = false
                etValueText.isClickable = true

                etValueText.setOnClickListener {
                    dobClick(item)
                }
                itemView.setOnClickListener {
                    dobClick(item)
                }

                if (!item.bottomBorder) {
                    bottomView.visibility = View.GONE
                } else {
                    bottomView.visibility = View.VISIBLE
                }
            } else {
                // Holders are reused across rows of different kinds, so focusability and click
                // handlers are reset here for every row that is not date of birth.
                etValueText.isFocusable = true
                etValueText.isClickable = false
                etValueText.setOnClickListener(null)
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * A TextWatcher tied to one row binding. Its item, itemView and position are set by
     * updatePosition; until the first call, item is null and text changes do nothing.
     */
    class EditTextListener(val binding: CellFormInputProfileBinding) :
        TextWatcher {

        private var item: UserInputCell? = null
        private var itemView: View? = null
        private var position: Int = 0
        fun updatePosition(position: Int, item: UserInputCell, itemView: View) {
            this.position = position
            this.item = item
            this.itemView = itemView
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

            // Every change overwrites item.value with the full current text. An empty text marks
            // the item as being in error.
            item?.showError = TextUtils.isEmpty(charSequence)
            item?.value = charSequence.toString()
            itemView?.context?.let {
                // Only non-error text resets the divider and hint to their default colours. The
                // red error colours are set in compose, not here.
                if (item?.showError != true) {
                    binding.bottomView?.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            R.color.bottom_view_color
                        )
                    )
                    binding.etValueText?.setHintTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.hint_default_color
                        )
                    )
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }
}
