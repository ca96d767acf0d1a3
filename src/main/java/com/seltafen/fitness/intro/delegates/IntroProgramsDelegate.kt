/*
 * Binds a section that holds a nested list of programs, an explore-free button and a purchase
 * button. Each bind builds a fresh IntroProgramsAdapter for the cell's programs and sets it on the
 * inner RecyclerView. Taps on the rows and on both buttons all go to the same
 * IntroAdapter.OnIntroProgramsListener. The purchase button is tinted from TrainerRepository's
 * trainer color on every bind.
 */
package com.seltafen.fitness.intro.delegates

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroProgramsListBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.intro.IntroProgramsCell
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.intro.adapters.IntroProgramsAdapter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.views.SpaceItemDecoration
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IntroProgramsDelegate(val onIntroProgramsListener: IntroAdapter.OnIntroProgramsListener) : AbsListItemAdapterDelegate<IntroProgramsCell, Cell, IntroProgramsDelegate.IntroProgramsViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroProgramsCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroProgramsViewHolder {
        return IntroProgramsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_intro_programs_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(item: IntroProgramsCell, holder: IntroProgramsViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroProgramsViewHolder(itemView: View, private val itemIntroProgramsListBinding: ItemIntroProgramsListBinding = ItemIntroProgramsListBinding.bind(itemView)) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroProgramsCell) {
            // A new adapter is created on every bind rather than reused, so the inner list always
            // shows the programs of the cell just bound.
            IntroProgramsAdapter(onIntroProgramsListener).run {
                setData(item.programs)
                itemIntroProgramsListBinding.recyclerView.adapter = this
            }

            // Add the spacing decoration only once per recycled view.
            if (itemIntroProgramsListBinding.recyclerView.itemDecorationCount < 1)
                // Decorations pile up on a RecyclerView, so a second SpaceItemDecoration on a
                // rebound holder would add its offsets again.
                itemIntroProgramsListBinding.recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        itemIntroProgramsListBinding.root.context.resources.getDimensionPixelOffset(
                            R.dimen.card_margin_end
                        ), 0
                    )
                )

            // A null trailTitle leaves the button's previous text in place. The next line hides
            // the button unless trailLink and trailTitle are both non-null and non-empty.
            item.trailTitle?.let {
                itemIntroProgramsListBinding.exploreFreeBtn.text = it
            }
            Visibility(item.trailLink?.isNotEmpty() == true && item.trailTitle?.isNotEmpty() == true, itemIntroProgramsListBinding.exploreFreeBtn)
            itemIntroProgramsListBinding.exploreFreeBtn.setOnClickListener {
                onIntroProgramsListener.onExploreFreeWorkouts(item)
            }

            // Every '#' is stripped and one is put back in front, so "#FF8800" and "FF8800" both
            // parse; Color.parseColor throws IllegalArgumentException on a value it can't read.
            val color = TrainerRepository.trainer?.homeTintColor?.let { Color.parseColor("#${it.replace("#", "")}") }
            val drawable = itemIntroProgramsListBinding.purchaseBtn.background
            // Tint the purchase button with the trainer's color when one is set
            color?.let {
                // Only a GradientDrawable background is recolored here. Any other background, or a
                // missing trainer color, leaves the button as the layout draws it.
                if (drawable is GradientDrawable) {
                    drawable.setColor(it)
                }
            }

            itemIntroProgramsListBinding.purchaseBtn.text = itemIntroProgramsListBinding.root.context.keyToString("purchaseButton", R.string.purchaseButton)
            itemIntroProgramsListBinding.purchaseBtn.setOnClickListener {
                onIntroProgramsListener.onPurchaseNowClicked(item)
            }
        }
    }
}
