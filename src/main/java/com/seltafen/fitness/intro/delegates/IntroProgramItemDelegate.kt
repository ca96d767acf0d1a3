/*
 * Binds program cards, each showing one IntroProgramsItemCell's image, title, duration and
 * subtitle. Taps go to onProgramSelected on the IntroAdapter.OnIntroProgramsListener given to the
 * constructor. onBindViewHolder sizes the card before bind fills in its content.
 */
package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroProgramBinding
import com.seltafen.fitness.intro.IntroProgramsItemCell
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

class IntroProgramItemDelegate(val onCellClickListener: IntroAdapter.OnIntroProgramsListener) : AbsListItemAdapterDelegate<IntroProgramsItemCell, Cell, IntroProgramItemDelegate.IntroProgramItemViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroProgramsItemCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroProgramItemViewHolder {
        return IntroProgramItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_intro_program,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(item: IntroProgramsItemCell, holder: IntroProgramItemViewHolder, payloads: MutableList<Any>) {
        // A cell that doesn't fill the width becomes a card 85% of the screen wide, with an image
        // at a 1.6 width-to-height ratio. On a 1080 px screen the card is 918 px wide, and 918 /
        // 1.6 = 573.75 rounds to a 574 px image height. The cast needs the item_intro_program root
        // to be a CardView; otherwise it throws ClassCastException.
        if (!item.fillWidth) {
            val width = (getScreenWidth() * .85).toInt()
            holder.itemView.layoutParams.width = width
            val height = width / 1.6
            holder.itemIntroProgramBinding.ivProgramImage.layoutParams.height = height.roundToInt()
            (holder.itemView as CardView).cardElevation = 8.0F
        }
        holder.bind(item)
    }

    inner class IntroProgramItemViewHolder(itemView: View, val itemIntroProgramBinding: ItemIntroProgramBinding = ItemIntroProgramBinding.bind(itemView)) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: IntroProgramsItemCell) {
            // No image request is made when imageUrl is null. Otherwise the url passes through
            // ViewUtils.optimizedImageUrl, and ic_placeholder_big is given as the placeholder
            // argument.
            item.imageUrl?.let { itemIntroProgramBinding.ivProgramImage.loadImagePlaceHolder(ViewUtils.optimizedImageUrl(it), R.drawable.ic_placeholder_big) }
            itemIntroProgramBinding.tvTitle.text = item.title
            itemIntroProgramBinding.tvDuration.text = item.duration
            itemIntroProgramBinding.tvSubTitle.text = item.subtitle
            itemIntroProgramBinding.root.setOnClickListener {
                onCellClickListener.onProgramSelected(item)
            }
        }
    }
}
