/*
 * Renders the ingredients header row: a title, a serving label and an editable serves-quantity
 * field. The delegate is built with an AddFoodListener and passes it, with each
 * IngredientsTitleCell, to the holder's bind. Bind fills the views and then swaps the field's text
 * watcher, so each user edit reports to listener.onServesChanged with the item bound at that
 * moment. The watcher is kept in servesWatcher so the next bind can remove it before changing the
 * text.
 */
package com.seltafen.fitness.nutrition.delegates

import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.CellIngredientsTitleBinding
import com.seltafen.fitness.nutrition.IngredientsTitleCell
import com.seltafen.fitness.nutrition.adapters.FoodDetailAdapter
import com.seltafen.fitness.support.extension.toDoubleOrInt
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IngredientsTitleDelegate(val listener: FoodDetailAdapter.AddFoodListener) :
    AbsListItemAdapterDelegate<IngredientsTitleCell, Cell, IngredientsTitleDelegate.CardAdapterViewHolder>() {

    /**
     * For this method we inflate the item view
     */
    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellIngredientsTitleBinding.inflate(inflater, parent, false)

        return CardAdapterViewHolder(binding)
    }

    /**
     * For this method we return true if the cell corresponds
     * to type that we want.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IngredientsTitleCell
    }

    /**
     * For this method we bind the data to the view
     */
    override fun onBindViewHolder(
        item: IngredientsTitleCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {


        holder.bind(item, listener)
    }

    class CardAdapterViewHolder constructor(val binding: CellIngredientsTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the watcher added by the most recent bind; it is null before the first bind.
         */
        private var servesWatcher: TextWatcher? = null

        fun bind(item: IngredientsTitleCell, listener: FoodDetailAdapter.AddFoodListener) {

            binding.apply {
                tvTitle.text = item.title

                //serving controls are shown only when serves change is enabled
                item.servesChangeEnabled.Visibility(tvServing, etServingQty, tvForLabel)
                tvServing.text = item.serving
                // Restricts the field to numeric input with a decimal point; the two numbers are
                // passed through to setViewInputType as given.
                etServingQty.setViewInputType(
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    4,
                    2
                )
                // The old watcher must be removed before setText. Otherwise the programmatic text
                // of a recycled holder would fire the previous item's callback, and watchers would
                // pile up across binds.
                servesWatcher?.let { etServingQty.removeTextChangedListener(it) }
                // The text is set while no watcher is attached, so filling in the stored quantity
                // never triggers onServesChanged.
                etServingQty.setText(item.servesQuantity.toDoubleOrInt())

                // The field can be shown yet disabled, because editability and visibility come
                // from separate flags.
                etServingQty.isEnabled = item.servesChangeEditable

                // doOnTextChanged returns the watcher it adds, which is stored for removal. A null
                // text is reported as an empty string.
                servesWatcher = etServingQty.doOnTextChanged { text, _, _, _ ->
                    listener.onServesChanged(item, text?.toString() ?: "")
                }

            }


        }
    }
}
