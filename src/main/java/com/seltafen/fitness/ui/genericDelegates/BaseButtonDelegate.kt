/*
 * Renders BaseButtonCell items as a single button in a RecyclerView adapter built from
 * AdapterDelegates. The delegate hands its one click callback to every view holder it creates, so
 * every button it renders runs the same action whatever cell it shows. Binding only copies the
 * cell's button text.
 */
package com.seltafen.fitness.ui.genericDelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.SingleButtonDelegateBinding
import com.seltafen.fitness.ui.genericCells.BaseButtonCell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BaseButtonDelegate(private val onClick: () -> Unit) :
    AbsListItemAdapterDelegate<BaseButtonCell, Cell, BaseButtonDelegate.BaseButtonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): BaseButtonViewHolder {
        return BaseButtonViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.single_button_delegate, parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(
        item: BaseButtonCell,
        holder: BaseButtonViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item.buttonText)
    }

    /**
     * Claims an item only when it is a BaseButtonCell, which leaves other Cell types to the
     * adapter's other delegates.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is BaseButtonCell
    }

    class BaseButtonViewHolder(itemView: View,  private val onClick: () -> Unit) :  RecyclerView.ViewHolder(itemView) {
        fun bind(buttonText: String) {
            // The binding is looked up again on each bind rather than kept in the holder.
            val binding = SingleButtonDelegateBinding.bind(itemView)
            binding.button.text = buttonText
            binding.button.setOnClickListener {
                onClick.invoke()
            }
        }
    }
}
