/*
 * Binds the intro cards of a RecyclerView list through the AdapterDelegates library: isForViewType
 * claims IntroItemCell entries from the shared Cell list, onCreateViewHolder inflates item_intro,
 * and onBindViewHolder hands the cell to the holder's bind. bind fills the image, title, arrow and
 * click handling each time a holder is reused. It reads the trainer's home tint from
 * TrainerRepository on every call. Clicks go back to the OnCellClickListner passed to the
 * constructor.
 */
package com.seltafen.fitness.intro.delegates

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroBinding
import com.seltafen.fitness.intro.IntroItemCell
import com.seltafen.fitness.intro.IntroType
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadCircularImage
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IntroItemDelegate(val onCellClickListener: OnCellClickListner) : AbsListItemAdapterDelegate<IntroItemCell, Cell, IntroItemDelegate.IntroItemViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroItemCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroItemViewHolder {
        return IntroItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_intro,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(item: IntroItemCell, holder: IntroItemViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroItemViewHolder(itemView: View, private val itemIntroBinding: ItemIntroBinding = ItemIntroBinding.bind(itemView)) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroItemCell) {
            // Every '#' is stripped from the tint and one is put back in front, so "1A2B3C" and
            // "#1A2B3C" both become "#1A2B3C". Color.parseColor throws IllegalArgumentException on
            // a string it cannot parse. A null trainer or tint leaves color null, so the per-type
            // default colors below apply.
            val color = TrainerRepository.trainer?.homeTintColor?.let { Color.parseColor("#${it.replace("#", "")}") }
            var result: Any? = null
            val introImage = item.url
            if (introImage != null) {
                // result stays null when url is null, or when loadCircularImage itself returns
                // null; either case leads to the per-type fallback below.
                result = itemIntroBinding.ivImage.loadCircularImage(introImage)
            }
            // Fall back to the type's default image when no image was loaded
            if (result == null) {
                // Each listed type gets its own drawable, tinted with the trainer color when one
                // is set and otherwise with that type's card color; COMPLETE_ONBOARDING and FAQ
                // share the yellow one. Any type not listed falls to else, which changes nothing,
                // so the ImageView keeps whatever it showed before.
                result = when (item.type) {
                    IntroType.EXPLORE_PLAN -> itemIntroBinding.ivImage.run {
                        setImageResource(R.drawable.ic_explore_plans)
                        setColorFilter(color
                                ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_green))
                    }
                    IntroType.COMPLETE_ONBOARDING -> {
                        itemIntroBinding.ivImage.run {
                            setImageResource(R.drawable.ic_complete_profile)
                            setColorFilter(color
                                    ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_yellow))
                        }
                    }
                    IntroType.CONNECT_TRAINER -> {
                        itemIntroBinding.ivImage.run {
                            setImageResource(R.drawable.ic_connect_trainer)
                            setColorFilter(color
                                    ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_blue))
                        }
                    }
                    IntroType.TRANSFORMATION -> {
                        itemIntroBinding.ivImage.run {
                            setImageResource(R.drawable.ic_transformation)
                            setColorFilter(color
                                    ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_purple))
                        }
                    }
                    IntroType.TESTIMONIALS -> {
                        itemIntroBinding.ivImage.run {
                            setImageResource(R.drawable.ic_testimonial)
                            setColorFilter(color
                                    ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_red))
                        }
                    }
                    IntroType.FAQ -> {
                        itemIntroBinding.ivImage.run {
                            setImageResource(R.drawable.ic_faq)
                            setColorFilter(color
                                    ?: ContextCompat.getColor(itemIntroBinding.root.context, R.color.intro_card_yellow))
                        }
                    }
                    else -> null
                }
            }
            itemIntroBinding.tvTitle.text = item.title
            Visibility(item.showArrow, itemIntroBinding.ivArrow)
            // The listener is replaced on each bind, so a recycled holder reports the cell it now
            // shows rather than an earlier one.
            itemIntroBinding.root.setOnClickListener {
                onCellClickListener.onCellClick(item)
            }

            // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28, so
            // older devices keep whatever elevation and shadow the layout gives the card.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                itemIntroBinding.layoutCard.run {
                    cardElevation = itemIntroBinding.root.resources.getDimension(R.dimen.dimen_3)
                    outlineAmbientShadowColor = ContextCompat.getColor(itemIntroBinding.root.context, R.color.black)
                    outlineSpotShadowColor = ContextCompat.getColor(itemIntroBinding.root.context, R.color.black_shadow_revised)
                }
            }
        }
    }
}
