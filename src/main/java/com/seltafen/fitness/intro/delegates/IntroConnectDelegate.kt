/*
 * Binds the "connect" card, which offers sending a message and booking a video call. The delegate
 * handles IntroConnectCell items and inflates item_intro_connect. At bind time, the holder reads
 * the trainer from TrainerRepository to tint both icons and fills three labels through
 * keyToString. The video-call part is shown only when the cell's showVideoCall is set. Taps are
 * forwarded to IntroAdapter.OnIntroConnectListener without passing the cell.
 */
package com.seltafen.fitness.intro.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroConnectBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.intro.IntroConnectCell
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IntroConnectDelegate(val onIntroConnectListener: IntroAdapter.OnIntroConnectListener) :
    AbsListItemAdapterDelegate<IntroConnectCell, Cell, IntroConnectDelegate.IntroConnectViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroConnectCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroConnectViewHolder {
        return IntroConnectViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_intro_connect,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: IntroConnectCell,
        holder: IntroConnectViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class IntroConnectViewHolder(
        itemView: View,
        private val itemIntroConnectBinding: ItemIntroConnectBinding = ItemIntroConnectBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(introConnectCell: IntroConnectCell) {
            // Every '#' is stripped and one is put back, so "FF5722" and "#FF5722" both parse.
            // With no trainer or no homeTintColor, the result is null. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse.
            val color = TrainerRepository.getTrainer()?.homeTintColor?.let {
                Color.parseColor("#${it.replace("#", "")}")
            }
            // Each label is fetched through keyToString with a lookup key and a string resource of
            // the same name.
            itemIntroConnectBinding.letConnectTv.text =
                itemIntroConnectBinding.root.context.keyToString(
                    "connectCardTitle",
                    R.string.connectCardTitle)

            itemIntroConnectBinding.tvSubTitle.text =
                itemIntroConnectBinding.root.context.keyToString(
                    "connectCardDescription",
                    R.string.connectCardDescription)

            // The message icon is set in code, while the video-call icon keeps the image from the
            // layout and only gets tinted.
            itemIntroConnectBinding.ivMessageImage.setImageResource(R.drawable.ic_message)

            // Both icons use the trainer tint when it exists and fall back to intro_card_blue
            // otherwise.
            itemIntroConnectBinding.ivMessageImage.setColorFilter(
                color ?: ContextCompat.getColor(itemIntroConnectBinding.root.context,
                    R.color.intro_card_blue))

            itemIntroConnectBinding.ivVideoCallImage.setColorFilter(
                color ?: ContextCompat.getColor(itemIntroConnectBinding.root.context,
                    R.color.intro_card_blue))

            itemIntroConnectBinding.tvMessageTitle.text =
                itemIntroConnectBinding.root.context.keyToString("sendMessage", R.string.sendMessage)

            // One flag drives both the divider and the booking container, so they are always shown
            // or hidden together.
            Visibility(introConnectCell.showVideoCall,
                itemIntroConnectBinding.messageDivider,
                itemIntroConnectBinding.bookCallContainer)

            // The callbacks take no arguments, so the listener cannot tell which cell was tapped.
            itemIntroConnectBinding.bookCallContainer.setOnClickListener {
                onIntroConnectListener.onBookVideoCallClicked()
            }

            itemIntroConnectBinding.sendMessageContainer.setOnClickListener {
                onIntroConnectListener.onMessageClicked()
            }

        }

    }
}
