/*
 * Binds the intro "about me" card. The delegate is chosen for IntroAboutMeCell items and inflates
 * item_intro_about_me. Its holder fills the name and subtitle, loads an optional picture and
 * forwards taps on the card to the injected listener. On API 28 and up, the holder also sets the
 * card's elevation and both shadow colors from resources on every bind.
 */
package com.seltafen.fitness.intro.delegates

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroAboutMeBinding
import com.seltafen.fitness.intro.IntroAboutMeCell
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IntroAboutMeDelegate(val onCellClickListener: OnCellClickListner) :
    AbsListItemAdapterDelegate<IntroAboutMeCell, Cell, IntroAboutMeDelegate.IntroAboutViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroAboutMeCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroAboutViewHolder {
        return IntroAboutViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_intro_about_me,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: IntroAboutMeCell,
        holder: IntroAboutViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The binding is made once from the inflated view. Because the holder is inner, it can use the
     * delegate's listener.
     */
    inner class IntroAboutViewHolder(
        itemView: View,
        private val itemIntroAboutMeBinding: ItemIntroAboutMeBinding = ItemIntroAboutMeBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroAboutMeCell) {
            // Inside apply, name, subTitle and pic are read from the cell being bound.
            item.apply {
                itemIntroAboutMeBinding.tvTitle.text = name
                itemIntroAboutMeBinding.tvSubTitle.text = subTitle

                // also returns the non-null picture, so the run branch executes only when pic is
                // null. In that case the image view is passed to Visibility with false and nothing
                // is loaded.
                item.pic?.also {
                    Visibility(true, itemIntroAboutMeBinding.ivImage)
                    // The picture URL first goes through ViewUtils.optimizedImageUrl, and
                    // ic_placeholder_small is used as the placeholder.
                    itemIntroAboutMeBinding.ivImage.loadImagePlaceHolder(
                        ViewUtils.optimizedImageUrl(it),
                        R.drawable.ic_placeholder_small
                    )
                } ?: kotlin.run {
                    Visibility(false, itemIntroAboutMeBinding.ivImage)

                }

                // The listener is reassigned on each bind, so a recycled holder reports the cell
                // it now shows, not an earlier one.
                itemIntroAboutMeBinding.root.setOnClickListener {
                    onCellClickListener.onCellClick(item)

                }
                // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28. The
                // whole block, elevation included, is therefore skipped on older devices, and the
                // layout's own values stay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    itemIntroAboutMeBinding.layoutCard.cardElevation =
                        itemIntroAboutMeBinding.root.resources.getDimension(R.dimen.margin_6)

                    itemIntroAboutMeBinding.layoutCard.outlineAmbientShadowColor =
                        ContextCompat.getColor(itemIntroAboutMeBinding.root.context, R.color.black)

                    itemIntroAboutMeBinding.layoutCard.outlineSpotShadowColor =
                        ContextCompat.getColor(
                            itemIntroAboutMeBinding.root.context,
                            R.color.black_shadow_revised
                        )

                }

            }

        }

    }
}
