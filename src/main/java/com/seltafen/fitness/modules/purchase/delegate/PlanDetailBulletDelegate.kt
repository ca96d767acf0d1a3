/*
 * Renders a PlanBulletInfoCell as a title followed by a list of points, as one delegate of an
 * AdapterDelegates-based RecyclerView adapter. The adapter asks isForViewType which cells belong
 * here. onCreateViewHolder inflates the outer layout for each new holder. onBindViewHolder passes
 * the cell to the holder, whose compose fills the title and builds the point rows inside
 * pointsContainer.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PlanBulletInfoCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPackBulletInfoBinding
import com.seltafen.fitness.ui.databinding.CellPackBulletTextviewBinding
import com.seltafen.fitness.ui.databinding.CellPackCheckedTextviewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlanDetailBulletDelegate :
    AbsListItemAdapterDelegate<PlanBulletInfoCell, Cell, PlanDetailBulletDelegate.PackBulletViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is PlanBulletInfoCell

    override fun onCreateViewHolder(parent: ViewGroup): PackBulletViewHolder {
        val binding =
            CellPackBulletInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackBulletViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PlanBulletInfoCell,
        holder: PackBulletViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class PackBulletViewHolder(val binding: CellPackBulletInfoBinding) :
        AppHolder<CellPackBulletInfoBinding, PlanBulletInfoCell>(binding) {

        override fun CellPackBulletInfoBinding.compose(item: PlanBulletInfoCell) {
            tvTitle.text = item.title
            // Holders are recycled, so the rows from a previously bound cell have to be cleared.
            // Without this, the new points would be appended after the old rows.
            pointsContainer.removeAllViews()
            item.pointsList.forEach {
                // isBullet belongs to the cell, not to a single point, so one cell's rows are
                // either all bullet rows or all checked rows. For example, three points with
                // isBullet false give three checked rows.
                if (item.isBullet) {
                    // Inflating with attachToParent false gives the row layout params from
                    // pointsContainer without attaching it. The addView call below attaches it
                    // once.
                    val bulletBinding = CellPackBulletTextviewBinding.inflate(
                        LayoutInflater.from(root.context),
                        pointsContainer,
                        false
                    )
                    bulletBinding.tvSubTitle.text = it
                    pointsContainer.addView(bulletBinding.root)
                } else {
                    val checkBinding = CellPackCheckedTextviewBinding.inflate(
                        LayoutInflater.from(root.context),
                        pointsContainer,
                        false
                    )
                    checkBinding.tvSubTitle.text = it
                    pointsContainer.addView(checkBinding.root)
                }
            }
            Visibility(item.hasBottomSpace, extraSpace)
        }

    }
}
