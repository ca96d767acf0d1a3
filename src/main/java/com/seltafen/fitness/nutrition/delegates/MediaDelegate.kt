package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.seltafen.fitness.databinding.CellMediaBinding
import com.seltafen.fitness.nutrition.MediaCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.helper.ASPlayer
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** The picture or the video (played in a loop while the screen lives) at the top of a product. */
class MediaDelegate(private val lifecycleOwner: LifecycleOwner) :
    AbsListItemAdapterDelegate<MediaCell, Cell, MediaDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is MediaCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder =
        CardAdapterViewHolder(CellMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner)

    override fun onBindViewHolder(item: MediaCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class CardAdapterViewHolder(val binding: CellMediaBinding, private val lifecycleOwner: LifecycleOwner) :
        RecyclerView.ViewHolder(binding.root) {

        private var player: ASPlayer? = null

        fun bind(item: MediaCell) = with(binding) {
            val video = item.videoUrl
            Visibility(video.isNullOrEmpty(), ivMedia)
            Visibility(!video.isNullOrEmpty(), pvMedia)
            if (video.isNullOrEmpty()) {
                ivMedia.loadImage(item.thumbnailUrl, PlaceHolderVariant.BIG, PlaceHolderVariant.LOGO)
            } else if (player == null) {
                player = ASPlayer(pvMedia, true).also { it.play(video, object : Player.Listener {}) }
                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onPause(owner: LifecycleOwner) {
                        player?.pause()
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        player?.releasePlayer()
                        player = null
                    }
                })
            }
        }
    }
}
