package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroTitleBinding
import com.seltafen.fitness.intro.IntroCardOrder
import com.seltafen.fitness.intro.IntroTitleCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner

/** The title over the stories or the testimonials; tapping it opens them all. */
class IntroTitleDelegate(private val onCellClickListener: OnCellClickListner) :
    AbsListItemAdapterDelegate<IntroTitleCell, Cell, IntroTitleDelegate.IntroTitleViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is IntroTitleCell

    override fun onCreateViewHolder(parent: ViewGroup): IntroTitleViewHolder =
        IntroTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_title, parent, false))

    override fun onBindViewHolder(item: IntroTitleCell, holder: IntroTitleViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroTitleViewHolder(
        itemView: View,
        private val binding: ItemIntroTitleBinding = ItemIntroTitleBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroTitleCell) {
            binding.tvTitle.text = item.title ?: binding.root.context.getString(
                if (item.order == IntroCardOrder.TESTIMONIALS_TITLE.order) R.string.testimonialsTitle
                else R.string.transformationsTitle
            )
            binding.tvSeeAll.text = item.action
            Visibility(!item.action.isNullOrEmpty(), binding.tvSeeAll)
            binding.root.setOnClickListener { onCellClickListener.onCellClick(item) }
        }
    }
}
