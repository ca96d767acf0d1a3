/*
 * Presents a SimpleCounterCell as a titled minus and plus counter that edits the cell's value in
 * place between minValue and maxValue. bind sets the title, the background and the initial button
 * state. It then installs click handlers that step the value, report it as a string through the
 * optional FormCellListener's onTextChange and refresh the buttons. Because the cell object holds
 * the count, a rebound holder shows whatever value the last clicks left.
 */
package com.seltafen.fitness.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleCounterCell
import com.seltafen.fitness.ui.databinding.ItemSimpleNumberCounterBinding
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SimpleCounterDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<SimpleCounterCell, Cell, SimpleCounterDelegate.SimpleCounterViewHolder>() {

    class SimpleCounterViewHolder(val binding: ItemSimpleNumberCounterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: SimpleCounterCell,
            clickListener: FormCellListener?
        ) {
            Visibility(
                !item.title.isNullOrEmpty(),
                binding.tvKeyName
            )

            // item.color is passed to getColor as a color resource id.
            binding.parentLayout.setBackgroundColor(binding.root.resources.getColor(item.color))


            binding.tvKeyName.text = item.title


            updateButtons(binding, item)



            // setOnClickListener replaces the handler from the previous bind, so clicks always act
            // on the cell bound last.
            binding.ivCountMinus.setOnClickListener {
                // The guard is an equality test. With minValue 0, a minus click on 0 does nothing
                // and fires no callback.
                if (item.value != item.minValue) {
                    item.value--
                    clickListener?.onTextChange(item.value.toString(), item)
                    updateButtons(binding, item)
                }
            }

            binding.ivCountPlus.setOnClickListener {
                if (item.value != item.maxValue) {
                    item.value++
                    clickListener?.onTextChange(item.value.toString(), item)
                    updateButtons(binding, item)
                }
            }

        }

        private fun updateButtons(
            binding: ItemSimpleNumberCounterBinding,
            item: SimpleCounterCell
        ) {
            // A button at its limit is dimmed to alpha 0.2 but stays clickable; the checks in the
            // handlers are what stop the step.
            binding.ivCountMinus.alpha = if (item.value == item.minValue) 0.2f else 1f
            binding.ivCountPlus.alpha = if (item.value == item.maxValue) 0.2f else 1f

            // An out-of-range value is reset to minValue, and the method runs again so the alphas
            // match the new value. For example, with min 1, max 5 and value 9, the value becomes 1
            // and the minus button is dimmed.
            if (item.value > item.maxValue || item.value < item.minValue) {
                item.value = item.minValue
                updateButtons(binding, item)
            }
            binding.tvCounter.text = item.value.toString()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleCounterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SimpleCounterViewHolder(
            ItemSimpleNumberCounterBinding.inflate(layoutInflater, parent, false),
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SimpleCounterCell
    }

    override fun onBindViewHolder(
        item: SimpleCounterCell,
        holder: SimpleCounterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item, clickListener)
    }
}
