/*
 * Renders editable text tiles, where a title found in the list given to getArrayData marks a
 * user-added tile with a delete icon. All listeners and styling are set in onBindViewHolder, and
 * the holder's compose stays empty. A user-added tile with buttonClicked opens straight into a
 * prefilled text field. Finishing with Done sends the new text, position and old title to
 * onTileItemEdited, or deletes the tile when blank. Losing focus without Done only closes the
 * field, so getArrayData must run before binding for the membership checks to hold.
 */
package com.seltafen.fitness.modules.profile.onboarding.view.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.onboarding.cell.TileCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TilesDelegateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.reflect.KFunction3

class TilesDelegate(
    private val onClick: (Int, Boolean) -> Unit,
    private val onTileItemEdited: KFunction3<String, Int, String, Unit>,
    private val onTitleItemDelete: (Int) -> Unit,
    private val onCurrentTileSelected: (Int) -> Unit
) :
    AbsListItemAdapterDelegate<TileCell, Cell, TilesDelegate.TilesViewHolder>() {
    /**
     * Holds the caller's list by reference, so later changes to that list are seen at the next
     * bind or click.
     */
    private var getAddedDataArr: ArrayList<String> = ArrayList()
    /**
     * Overwritten on every bind, so it only refers to the most recently bound holder.
     */
    private lateinit var viewHolder: TilesViewHolder

    fun getArrayData(arrayList: ArrayList<String>) {
        getAddedDataArr = arrayList
    }

    override fun onBindViewHolder(item: TileCell, holder: TilesViewHolder, payloads: List<Any>) {
        viewHolder = holder
        val binding = viewHolder.binding
        binding.tvTile.text = item.tileAddData.title
        // A tap on a user-added title goes to onCurrentTileSelected. Any other title is reset to
        // the default look at once and reported through onClick with false.
        binding.tvTile.setOnClickListener {
            if (getAddedDataArr.contains(item.tileAddData.title)) {
                onCurrentTileSelected.invoke(holder.adapterPosition)
            } else {
                binding.ivDelete.visibility = View.GONE
                binding.cvTile.setBackgroundResource(R.drawable.grid_default_background)
                onClick.invoke(holder.adapterPosition, false)
            }
        }
        // Set once editing was finished via the IME action, so the following focus loss is ignored.
        var flag = false
        binding.etTile.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The title is captured before editing and sent as the third argument, e.g.
                    // renaming "Yoga" to "Yoga 2" calls onTileItemEdited("Yoga 2", position,
                    // "Yoga").
                    val itemText1 = item.tileAddData.title.toString()
                    flag = true
                    // Whitespace-only input counts as empty and deletes the tile instead of
                    // renaming it.
                    if (!TextUtils.isEmpty(binding.etTile.text.toString().trim())) {

                        onTileItemEdited.invoke(
                            binding.etTile.text.toString(),
                            holder.adapterPosition,
                            itemText1
                        )
                        binding.etTile.visibility = View.GONE
                        binding.tvTile.visibility = View.VISIBLE
                        // The callback gets the untrimmed text, while the label shows the trimmed
                        // form.
                        binding.tvTile.text = binding.etTile.text.toString().trim()
                        binding.etTile.text?.clear()
                    } else {
                        onTitleItemDelete.invoke(holder.adapterPosition)
                        binding.etTile.visibility = View.GONE
                        binding.tvTile.visibility = View.VISIBLE
                        binding.etTile.text?.clear()
                    }

                    // Returns false in both cases so Done is not consumed and its default handling
                    // still runs.
                    false
                }
                else -> false
            }
        }

        binding.etTile.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Regaining focus resets the flag, so a later focus loss without Done is handled
                // again.
                flag = false
            } else {
                if (!flag) {
                    // Neither branch calls a callback. With text, the label keeps its previous
                    // title, so renaming "Yoga" to "Run" and tapping elsewhere still shows "Yoga".
                    // A blank field also restores the original title.
                    if (!TextUtils.isEmpty(binding.etTile.text.toString().trim())) {
                        binding.etTile.visibility = View.GONE
                        binding.tvTile.visibility = View.VISIBLE
                        binding.etTile.text?.clear()
                    } else {
                        val itemText1 = item.tileAddData.title.toString()
                        binding.tvTile.text = itemText1
                        binding.etTile.visibility = View.GONE
                        binding.tvTile.visibility = View.VISIBLE
                        binding.etTile.text?.clear()
                    }
                }
            }
        }

        binding.ivDelete.setOnClickListener {
            // In edit mode, delete only fires when the field is non-empty, untrimmed; outside edit
            // mode it always fires.
            if (binding.etTile.visibility == View.VISIBLE) {
                val itemText = binding.etTile.text.toString()
                if (itemText.isNotEmpty()) {
                    onTitleItemDelete.invoke(holder.adapterPosition)
                }

            } else {
                onTitleItemDelete.invoke(holder.adapterPosition)
            }
        }

        // Starts from the label view on every bind because holders are recycled and may still show
        // a field from an earlier row.
        binding.etTile.visibility = View.GONE
        binding.tvTile.visibility = View.VISIBLE
        if (getAddedDataArr.contains(item.tileAddData.title)) {
            binding.ivDelete.visibility = View.VISIBLE
            // Edit mode puts the label text in the field, places the cursor at its end, focuses it
            // and highlights the card.
            if (item.buttonClicked) {
                val imgr = binding.root.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imgr.showSoftInput(binding.etTile, InputMethodManager.SHOW_IMPLICIT)
                binding.etTile.visibility = View.VISIBLE
                binding.etTile.setText(binding.tvTile.text.toString())
                binding.etTile.setSelection(binding.tvTile.text.toString().length)
                binding.etTile.requestFocus()
                binding.cvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
                binding.tvTile.visibility = View.INVISIBLE
                binding.etTile.setTextColor(binding.root.resources.getColor(R.color.black))
                binding.etTile.setTypeface(
                    ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.montserratsemibold
                    )
                )

            } else {
                binding.tvTile.setTextColor(
                    binding.root.resources.getColor(
                        R.color
                            .color_text_black
                    )
                )
                // This branch styles the label's own background rather than the card's.
                binding.tvTile.setBackgroundResource(R.drawable.grid_default_background)
                binding.tvTile.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.montserratmedium
                )
            }

        } else {
            // Tiles that are not user-added are only highlighted or plain, and their delete icon
            // is always hidden.
            if (item.buttonClicked) {
                binding.tvTile.setTextColor(binding.root.resources.getColor(R.color.black))
                binding.tvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
                binding.tvTile.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.montserratsemibold
                )

            } else {
                binding.tvTile.setTextColor(
                    binding.root.resources.getColor(
                        R.color
                            .color_text_black
                    )
                )
                binding.tvTile.setBackgroundResource(R.drawable.grid_default_background)
                binding.tvTile.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.montserratmedium
                )
            }
            binding.ivDelete.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TilesViewHolder {
        return TilesViewHolder(
            TilesDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TileCell
    }

    /**
     * The binding is public so onBindViewHolder can reach the views directly; compose is empty
     * because all binding happens in the delegate.
     */
    class TilesViewHolder(val binding: TilesDelegateBinding) :
        AppHolder<TilesDelegateBinding, TileCell>(binding) {
        private var cvTile: CardView = binding.cvTile
        private var tvTile: AppCompatTextView = binding.tvTile
        private var etTile: AppCompatEditText = binding.etTile
        private var ivDelete: AppCompatImageView = binding.ivDelete

        override fun TilesDelegateBinding.compose(item: TileCell) {
        }
    }
}
