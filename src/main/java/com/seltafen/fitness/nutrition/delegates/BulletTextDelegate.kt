package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellBulletTextBinding
import com.seltafen.fitness.nutrition.BulletTextCell
import com.seltafen.fitness.nutrition.UnorderedPointDetailsCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** A line after a bullet: a serving of a product ([BulletTextCell]) or a point of its details ([UnorderedPointDetailsCell]). */
class BulletTextDelegate :
    AbsListItemAdapterDelegate<Cell, Cell, BulletTextDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is BulletTextCell || item is UnorderedPointDetailsCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(CellBulletTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Cell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        with(holder.binding) {
            tvBullet.text = root.context.getString(R.string.bullet)
            tvText.text = when (item) {
                is BulletTextCell -> item.text
                is UnorderedPointDetailsCell -> item.text
                else -> ""
            }
        }
    }

    class CardAdapterViewHolder(val binding: CellBulletTextBinding) : RecyclerView.ViewHolder(binding.root)
}
