/*
 * Renders a PlanHeaderInfoCell as a pack name and description, as a delegate of an
 * AdapterDelegates-based adapter. onCreateViewHolder inflates CellPackHeaderBinding and
 * onBindViewHolder hands the cell to the holder. The holder's compose sets both texts. When the
 * holder sits at adapter position 0, it also pushes the name down by the theme's action bar
 * height.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderInfoCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPackHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlanDetailHeaderDelegate :
    AbsListItemAdapterDelegate<PlanHeaderInfoCell, Cell, PlanDetailHeaderDelegate.HeaderInfoViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is PlanHeaderInfoCell

    override fun onCreateViewHolder(parent: ViewGroup): HeaderInfoViewHolder {
        val binding =
            CellPackHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderInfoViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PlanHeaderInfoCell,
        holder: HeaderInfoViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class HeaderInfoViewHolder(binding: CellPackHeaderBinding) :
        AppHolder<CellPackHeaderBinding, PlanHeaderInfoCell>(binding) {
        override fun CellPackHeaderBinding.compose(item: PlanHeaderInfoCell) {
            // The first header gets a top margin of the action bar height
            if (adapterPosition == 0) {
                // TypedValue receives the resolved theme attribute. With resolveRefs set to true,
                // a reference is followed through to the final dimension.
                val tv = TypedValue()
                val marginLayoutParams = tvPackName.layoutParams as
                    ViewGroup.MarginLayoutParams
                // resolveAttribute returns false when the theme does not define actionBarSize. In
                // that case the margin keeps its inflated value.
                if (root.context.theme.resolveAttribute(
                        android.R.attr.actionBarSize, tv,
                        true
                    )
                ) {
                    // tv.data holds a packed complex dimension, and complexToDimensionPixelSize
                    // converts it using the display density. For example, a 56dp value at density
                    // 2.0 becomes 112 pixels.
                    marginLayoutParams.topMargin = TypedValue.complexToDimensionPixelSize(
                        tv.data,
                        root.resources.displayMetrics
                    )
                    // The params object is assigned back because setLayoutParams requests a new
                    // layout. Changing the margin on the object alone does not trigger that layout
                    // pass.
                    tvPackName.layoutParams = marginLayoutParams
                }
            }
            tvPackName.text = item.packName
            tvPackInfo.text = item.packDescription
        }
    }

}
