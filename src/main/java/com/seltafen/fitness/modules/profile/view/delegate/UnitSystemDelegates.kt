package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitSystemItemCell
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitValueSpinnerCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemUnitSystemBinding
import com.seltafen.fitness.ui.databinding.UnitSystemSpinnerItemBinding

/** A unit system row; tapping it gives its shown name to [onSelected]. */
class UnitSystemItemDelegate(private val onSelected: (String) -> Unit) :
    AbsListItemAdapterDelegate<UnitSystemItemCell, Cell, UnitSystemItemDelegate.ViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is UnitSystemItemCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemUnitSystemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UnitSystemItemCell, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(binding: ItemUnitSystemBinding) : AppHolder<ItemUnitSystemBinding, UnitSystemItemCell>(binding) {
        override fun ItemUnitSystemBinding.compose(item: UnitSystemItemCell) {
            tvUnitName.text = item.displayText
            Visibility(item.selected, ivSelected)
            root.setOnClickListener { onSelected(item.displayText) }
        }
    }
}

/** A quantity of the custom system with its unit spinner; a new choice goes to [onSelected]. */
class UnitValueSpinnerDelegate(private val onSelected: (Pair<String, String>, UnitValueSpinnerCell) -> Unit) :
    AbsListItemAdapterDelegate<UnitValueSpinnerCell, Cell, UnitValueSpinnerDelegate.ViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is UnitValueSpinnerCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(UnitSystemSpinnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UnitValueSpinnerCell, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(binding: UnitSystemSpinnerItemBinding) : AppHolder<UnitSystemSpinnerItemBinding, UnitValueSpinnerCell>(binding) {
        override fun UnitSystemSpinnerItemBinding.compose(item: UnitValueSpinnerCell) {
            tvSpinner.text = item.title
            val adapter = ArrayAdapter(root.context, R.layout.spinner_item_text, item.values.map { it.first })
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            spinnerValue.onItemSelectedListener = null
            spinnerValue.adapter = adapter
            val selected = item.values.indexOfFirst { it.second == item.selectedValue }.coerceAtLeast(0)
            spinnerValue.setSelection(selected, false)
            spinnerValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position != selected) onSelected(item.values[position], item)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
}
