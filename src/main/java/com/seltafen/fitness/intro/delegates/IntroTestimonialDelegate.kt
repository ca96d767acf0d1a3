package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemTestimonialBinding
import com.seltafen.fitness.intro.TestimonialItemCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadCircularImage
import com.seltafen.fitness.ui.interfaces.OnCellClickListner

/** A client's testimonial: picture, name, instagram handle, title and words; a tap goes to the listener. */
class IntroTestimonialDelegate(private val onCellClickListener: OnCellClickListner) :
    AbsListItemAdapterDelegate<TestimonialItemCell, Cell, IntroTestimonialDelegate.TestimonialViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is TestimonialItemCell

    override fun onCreateViewHolder(parent: ViewGroup): TestimonialViewHolder =
        TestimonialViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_testimonial, parent, false))

    override fun onBindViewHolder(item: TestimonialItemCell, holder: TestimonialViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class TestimonialViewHolder(
        itemView: View,
        private val binding: ItemTestimonialBinding = ItemTestimonialBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TestimonialItemCell) {
            Visibility(!item.url.isNullOrEmpty(), binding.ivImage)
            if (!item.url.isNullOrEmpty()) binding.ivImage.loadCircularImage(item.url)
            binding.tvName.text = item.name
            binding.tvHandle.text = item.handle?.let { "@$it" }
            Visibility(!item.handle.isNullOrEmpty(), binding.tvHandle)
            binding.tvTitle.text = item.title
            Visibility(!item.title.isNullOrEmpty(), binding.tvTitle)
            binding.tvText.text = item.text
            binding.root.setOnClickListener { onCellClickListener.onCellClick(item) }
        }
    }
}
