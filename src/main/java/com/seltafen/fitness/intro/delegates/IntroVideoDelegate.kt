package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroVideoBinding
import com.seltafen.fitness.intro.IntroVideoCell
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder

/** The coach's intro video: its picture (a tap plays it while the page is shown), title and the start of its text. */
class IntroVideoDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val onIntroVideoListener: IntroAdapter.OnIntroVideoListener,
) : AbsListItemAdapterDelegate<IntroVideoCell, Cell, IntroVideoDelegate.IntroVideoViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is IntroVideoCell

    override fun onCreateViewHolder(parent: ViewGroup): IntroVideoViewHolder =
        IntroVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_video, parent, false))

    override fun onBindViewHolder(item: IntroVideoCell, holder: IntroVideoViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroVideoViewHolder(
        itemView: View,
        private val binding: ItemIntroVideoBinding = ItemIntroVideoBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroVideoCell) {
            item.thumbnail?.let { binding.ivThumbnail.loadImagePlaceHolder(ViewUtils.optimizedImageUrl(it), R.drawable.ic_placeholder_big) }
                ?: binding.ivThumbnail.setImageResource(R.drawable.ic_placeholder_big)
            binding.ivPlay.setImageResource(R.drawable.ic_play_circular_black_white)
            Visibility(item.url != null, binding.ivPlay)
            binding.tvTitle.text = item.title
            Visibility(!item.title.isNullOrEmpty(), binding.tvTitle)
            binding.tvDescription.text = item.description
            Visibility(!item.description.isNullOrEmpty(), binding.tvDescription, binding.tvReadMore)
            binding.tvReadMore.setText(R.string.readMore)
            binding.tvReadMore.setOnClickListener { onIntroVideoListener.onReadMoreClicked(item) }
            binding.ivThumbnail.setOnClickListener {
                if (item.url != null && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    onIntroVideoListener.onVideoClicked(item)
                }
            }
        }
    }
}
