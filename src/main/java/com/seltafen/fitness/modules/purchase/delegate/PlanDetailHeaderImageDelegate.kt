/*
 * Renders the PlanHeaderImageCell banner as a delegate of an AdapterDelegates-based adapter. The
 * holder loads the image from the cell's URL into ivBanner. It also shows or hides the back button
 * according to canGoBack and forwards taps on that button to the callback given to the delegate.
 */
package com.seltafen.fitness.modules.purchase.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderImageCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellPackPicBannerBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Because the holder is an inner class, every holder this delegate creates reads this same
 * onBackClicked callback.
 */
class PlanDetailHeaderImageDelegate(val onBackClicked: () -> Unit) :
    AbsListItemAdapterDelegate<PlanHeaderImageCell, Cell, PlanDetailHeaderImageDelegate.HeaderImageViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is PlanHeaderImageCell

    override fun onCreateViewHolder(parent: ViewGroup): HeaderImageViewHolder {
        val binding =
            CellPackPicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderImageViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: PlanHeaderImageCell,
        holder: HeaderImageViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class HeaderImageViewHolder(binding: CellPackPicBannerBinding) :
        AppHolder<CellPackPicBannerBinding, PlanHeaderImageCell>(binding) {
        override fun CellPackPicBannerBinding.compose(item: PlanHeaderImageCell) {
            ivBanner.loadImage(item.imageUrl)
            Visibility(item.canGoBack, ivBack)
            // The listener is set on every bind, even when canGoBack hides ivBack. Each call
            // replaces the previous listener rather than adding another one.
            ivBack.setOnClickListener {
                onBackClicked()
            }
        }
    }
}
