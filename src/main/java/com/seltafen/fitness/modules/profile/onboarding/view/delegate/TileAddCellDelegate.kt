/*
 * Renders the "add" tile as a card that swaps its label for a text field while being edited. The
 * delegate builds each holder with both callbacks, and bind passes the item on to the holder.
 * compose sets the look from isSelected and then attaches the listeners. Every text change is
 * forwarded to onAddTextChanged. The IME Done action hands non-blank text to onClick and clears
 * the field, while blank text only shows a toast.
 */
package com.seltafen.fitness.modules.profile.onboarding.view.delegate

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.onboarding.cell.TileAddCell
import com.seltafen.fitness.support.extension.showLongToast
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TileAddCellBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.reflect.KFunction1

class TileAddCellDelegate(
    private val onClick: KFunction1<String, Unit>,
    private val onAddTextChanged: (String) -> Unit
) :
    AbsListItemAdapterDelegate<TileAddCell, Cell, TileAddCellDelegate.TilesViewHolder>() {


    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        // Claims only TileAddCell entries of the shared Cell list; other cell types fall through
        // to the other delegates.
        return item is TileAddCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TilesViewHolder {
        // Inflates with attachToParent false because RecyclerView attaches the row itself; the
        // callbacks go to the holder so its listeners can reach them.
        return TilesViewHolder(
            TileAddCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClick, onAddTextChanged
        )
    }


    override fun onBindViewHolder(
        item: TileAddCell,
        holder: TilesViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class TilesViewHolder(
        binding: TileAddCellBinding,
        private val onClick: KFunction1<String, Unit>,
        private val onAddTextChanged: (String) -> Unit
    ) :
        AppHolder<TileAddCellBinding, TileAddCell>(binding) {

        override fun TileAddCellBinding.compose(item: TileAddCell) {
            if (item.isSelected) {
                cvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
                tvAdd.visibility = View.INVISIBLE
                etAdd.visibility = View.VISIBLE
            } else {
                cvTile.setBackgroundResource(R.drawable.grid_default_background)
                tvAdd.visibility = View.VISIBLE
                etAdd.visibility = View.GONE
                // Clearing runs any TextWatcher already on the field, so onAddTextChanged can
                // receive an empty string here.
                etAdd.text?.clear()
            }

            // Switches this row to edit mode in the view only; item.isSelected is unchanged, so a
            // later bind with an unselected item reverts it.
            cvTile.setOnClickListener {
                onEditClicked(this@compose, root)
            }

            etAdd.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The result of performDone becomes the listener's return value; any other IME
                    // action returns false and is left to default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        performDone(etAdd)
                    }
                    else -> false
                }
            }

            etAdd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Null text is skipped, so the callback only ever receives a real string,
                    // including the empty one produced by clear().
                    s?.let {
                        onAddTextChanged.invoke(it.toString())
                    }
                }

            })


        }


        // Returns true (keeps the editor open) when nothing was entered.
        private fun performDone(etAdd: EditText): Boolean {
            // Emptiness is checked on trimmed text, but the untrimmed text is sent: " Yoga " goes
            // to onClick as " Yoga ", while "   " only shows the toast.
            if (!TextUtils.isEmpty(etAdd.text.toString().trim())) {
                onClick.invoke(etAdd.text.toString())
                // Clearing fires the text watcher, so onAddTextChanged receives "" right after
                // onClick.
                etAdd.text?.clear()
                return false
            } else {
                etAdd.context.showLongToast(etAdd.context.getString(R.string.please_enter_something))
            }
            return true
        }


        /**
         * Repeats the selected-state styling from compose, then focuses the field and asks for the
         * keyboard with the non-forcing SHOW_IMPLICIT flag.
         */
        private fun onEditClicked(binding: TileAddCellBinding, view: View) {
            binding.cvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
            binding.tvAdd.visibility = View.INVISIBLE
            binding.etAdd.visibility = View.VISIBLE
            binding.etAdd.requestFocus()
            val imgr = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imgr.showSoftInput(binding.etAdd, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
