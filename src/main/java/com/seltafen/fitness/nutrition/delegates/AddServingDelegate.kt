package com.seltafen.fitness.nutrition.delegates

import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.ItemAddServingBinding
import com.seltafen.fitness.nutrition.AddServingCell
import com.seltafen.fitness.nutrition.adapters.FoodDetailAdapter
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.toDoubleOrInt
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * How much of a food to log and in which meal: the quantity, the serving and the category; "Add" for a new food,
 * "Save" and "Remove" for a logged one.
 */
class AddServingDelegate(private val listener: FoodDetailAdapter.AddFoodListener) :
    AbsListItemAdapterDelegate<AddServingCell, Cell, AddServingDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is AddServingCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(ItemAddServingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: AddServingCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item, listener)
    }

    class CardAdapterViewHolder(val binding: ItemAddServingBinding) : RecyclerView.ViewHolder(binding.root) {

        private var qtyWatcher: TextWatcher? = null

        fun bind(cell: AddServingCell, listener: FoodDetailAdapter.AddFoodListener) = with(binding) {
            val context = root.context

            etServingQty.setViewInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, 4, 2)
            etServingQty.tag = null
            etServingQty.setText(cell.quantity.toDoubleOrInt())
            etServingQty.tag = cell
            qtyWatcher?.let { etServingQty.removeTextChangedListener(it) }
            qtyWatcher = etServingQty.doOnTextChanged { text, _, _, _ ->
                if (etServingQty.tag === cell) {
                    cell.quantity = text?.toString()?.takeIf { it.isNotBlank() }?.localeDouble() ?: 0.0
                    listener.onCellChange(cell)
                }
            }

            val servings = cell.servings
            spinnerServing.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, servings.map { it.label ?: "" })
            val selected = servings.indexOfFirst { it.label == cell.serving?.label }.coerceAtLeast(0)
            spinnerServing.setSelection(selected, false)
            spinnerServing.onItemSelectedListener = onSelected { position ->
                val serving = servings.getOrNull(position) ?: return@onSelected
                if (serving.label != cell.serving?.label) {
                    cell.serving = serving.deepCopy()
                    listener.onCellChange(cell)
                }
            }

            val keys = cell.categories.keys.toList()
            categorySpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, cell.categories.values.toList())
            categorySpinner.setSelection(keys.indexOf(cell.category).coerceAtLeast(0), false)
            categorySpinner.onItemSelectedListener = onSelected { position ->
                val key = keys.getOrNull(position) ?: return@onSelected
                if (key != cell.category) {
                    cell.category = key
                    listener.onCellChange(cell)
                }
            }

            Visibility(!cell.isUpdate, addMealBtn)
            Visibility(cell.isUpdate, saveBtn, removeBtn)
            addMealBtn.setOnClickListener { listener.addFood(cell) }
            saveBtn.setOnClickListener { listener.saveFood(cell) }
            removeBtn.setOnClickListener { listener.removeFood(cell) }
        }

        private fun onSelected(onItem: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onItem(position)

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
