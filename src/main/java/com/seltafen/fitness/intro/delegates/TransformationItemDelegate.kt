/*
 * Binds transformation entries of a mixed Cell list to a card with a name, a handle or title line,
 * a story, an avatar and a paged picture gallery. The adapter delegate claims
 * TransformationItemCell entries, inflates the card layout and hands each item to its view holder.
 * The holder sets texts, visibility, underline, icon and click listeners on every bind, and builds
 * a new pager adapter and tab mediator each time. Because holders are recycled, every bind sets
 * both branches of each state it touches, so nothing from an earlier item carries over.
 */
package com.seltafen.fitness.intro.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemTransformationBinding
import com.seltafen.fitness.intro.TransformationItemCell
import com.seltafen.fitness.intro.adapters.TransformationPagerAdapter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadCircularImage
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Delegate for TransformationItemCell rows; the listener receives clicks on handle rows and the
 * activity backs each row's picture pager.
 */
class TransformationItemDelegate(
    val onCellClickListener: OnCellClickListner,
    val fragmentActivity: FragmentActivity
) : AbsListItemAdapterDelegate<TransformationItemCell, Cell, TransformationItemDelegate.TransformationItemViewHolder>() {

    /**
     * Picks this delegate only for TransformationItemCell entries, so other Cell types fall
     * through to other delegates.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TransformationItemCell
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): TransformationItemViewHolder {
        return TransformationItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transformation, parent, false)
        )
    }

    /**
     * Payloads are ignored, so partial updates still run a full bind.
     */
    override fun onBindViewHolder(
        item: TransformationItemCell,
        holder: TransformationItemViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Inner so bind can reach fragmentActivity and onCellClickListener; the binding default is
     * built from itemView once per holder, not once per bind.
     */
    inner class TransformationItemViewHolder(
        itemView: View,
        private val itemTransformationBinding: ItemTransformationBinding = ItemTransformationBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TransformationItemCell) = with(itemTransformationBinding) {
            tvUserName.text = item.name
            Visibility(
                layout = tvHandle,
                visible = item.handle.isNullOrEmpty().not() || item.userTitle.isNullOrEmpty()
                    .not(),
            )
            // userTitle wins over handle: with a userTitle the line shows it plain, otherwise it
            // shows the handle underlined; if both are empty the line gets the empty handle and
            // stays hidden.
            tvHandle.text = if (item.userTitle.isNullOrEmpty().not()) {
                // Clearing with and inv() removes only the underline bit and keeps the other paint
                // flags, undoing an underline left by an earlier bind.
                tvHandle.paintFlags = tvHandle.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                item.userTitle
            } else {
                tvHandle.paintFlags = tvHandle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                item.handle
            }
            tvTransformationTitle.text = item.title
            tvTransformationSubtitle.text = item.story
            Visibility(
                layout = tvHandle,
                visible = item.handle.isNullOrEmpty().not() || item.userTitle.isNullOrEmpty()
                    .not()
            )
            Visibility(
                layout = tvUserName,
                visible = item.name.isNullOrEmpty().not()
            )
            Visibility(
                layout = tvTransformationTitle,
                visible = item.title.isNullOrEmpty().not()
            )
            Visibility(
                layout = tvTransformationSubtitle,
                visible = item.story.isNullOrEmpty().not()
            )
            Visibility(
                layout = holderImage,
                visible = item.url.isNullOrEmpty().not()
            )
            // The container is hidden only when every child reads GONE after the Visibility calls
            // above; one visible child keeps it shown.
            if (tvHandle.visibility == View.GONE
                && holderImage.visibility == View.GONE
                && tvUserName.visibility == View.GONE
                && tvTransformationTitle.visibility == View.GONE
                && tvTransformationSubtitle.visibility == View.GONE
            ) {
                Visibility(
                    layout = userDetailContainer,
                    visible = false,
                )
            } else {
                Visibility(
                    layout = userDetailContainer,
                    visible = true,
                )
            }
            // The avatar is only shown and loaded when a url is present.
            if (item.url.isNullOrEmpty().not()) {
                Visibility(
                    layout = ivImage,
                    visible = true,
                )
                ivImage.loadCircularImage(item.url)
            }
            // A fresh adapter over this item's pictures is set on every bind, so the pager never
            // shows pages from a recycled item.
            pager.adapter = TransformationPagerAdapter(fragmentActivity, item.pics)
            // Tabs are only shown for galleries with more than one picture: null pics counts as 0
            // and a single picture hides them, while 3 pictures show 3 tabs.
            Visibility(
                layout = tabLayout,
                visible = (item.pics?.size ?: 0) > 1
            )
            // Links the tab strip to the pager pages; the empty lambda leaves each tab without
            // text or icon.
            TabLayoutMediator(
                tabLayout, pager
            ) { tab, position -> }.attach()
            // Only entries with a handle get the trailing icon and click handlers; the avatar,
            // name and handle all report the same item.
            if (item.handle.isNullOrEmpty().not()) {
                tvHandle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_instagram_small,
                    0
                )
                holderImage.setOnClickListener {
                    onCellClickListener.onCellClick(item)
                }
                tvUserName.setOnClickListener {
                    onCellClickListener.onCellClick(item)
                }
                tvHandle.setOnClickListener {
                    onCellClickListener.onCellClick(item)
                }
            } else {
                // Zeros remove any trailing icon set by an earlier bind.
                tvHandle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // Null listeners stop a recycled row from firing clicks for a previous item.
                holderImage.setOnClickListener(null)
                tvUserName.setOnClickListener(null)
                tvHandle.setOnClickListener(null)
            }
        }

    }
}
