package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroTransformationBinding
import com.seltafen.fitness.intro.TransformationItemCell
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.fitness.ui.interfaces.OnCellClickListner

/** A client's story on the discovery page: the first picture, who and the title; a tap opens the stories there. */
class IntroTransformationsDelegate(private val onCellClickListener: OnCellClickListner) :
    AbsListItemAdapterDelegate<TransformationItemCell, Cell, IntroTransformationsDelegate.IntroTransformationViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is TransformationItemCell

    override fun onCreateViewHolder(parent: ViewGroup): IntroTransformationViewHolder = IntroTransformationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_intro_transformation, parent, false)
    )

    override fun onBindViewHolder(item: TransformationItemCell, holder: IntroTransformationViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroTransformationViewHolder(
        itemView: View,
        private val binding: ItemIntroTransformationBinding = ItemIntroTransformationBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TransformationItemCell) {
            binding.ivImage.loadImagePlaceHolder(
                item.pics?.firstOrNull()?.let { ViewUtils.optimizedImageUrl(it) }, R.drawable.ic_placeholder_big
            )
            binding.tvName.text = item.name
            binding.tvTitle.text = item.title
            binding.root.setOnClickListener { onCellClickListener.onCellClick(item) }
        }
    }
}
