/*
 * Renders image tiles that show a title and description from item.modelResponse. A tap on the row
 * reports the holder position to onClick. The buttonClicked flag chooses between a highlighted
 * background with dark text and a default background with lighter text.
 */
package com.seltafen.fitness.modules.profile.onboarding.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.onboarding.cell.TileWithImageCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TileWithImageItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TileWithImageDelegate(
    private val onClick: (Int, Boolean) -> Unit
) :
    AbsListItemAdapterDelegate<TileWithImageCell, Cell, TileWithImageDelegate.TilesViewHolder>() {


    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        // Matches only TileWithImageCell entries; all other cell types are left to other
        // delegates.
        return item is TileWithImageCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TilesViewHolder {
        return TilesViewHolder(
            TileWithImageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClick
        )
    }


    override fun onBindViewHolder(
        item: TileWithImageCell,
        holder: TilesViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class TilesViewHolder(
        binding: TileWithImageItemBinding,
        private val onClick: (Int, Boolean) -> Unit,
    ) :
        AppHolder<TileWithImageItemBinding, TileWithImageCell>(binding) {

        override fun TileWithImageItemBinding.compose(item: TileWithImageCell) {
            tvHeader.text=item.modelResponse.title
            tvDesc.text=item.modelResponse.desc
            root.setOnClickListener {
                // The position is read when the click happens, not at bind time, and the second
                // argument is always false, so the receiver decides what selection means.
                onClick.invoke(position, false)
            }
            // Both branches set the background and both text colours, so a recycled holder never
            // keeps another row's highlight.
            if (item.buttonClicked) {
                cvTile.setBackgroundResource(R.drawable.onboarding_tile_background)

                tvHeader.setTextColor(
                    root.resources.getColor(
                        R.color
                            .black
                    )
                )
                tvDesc.setTextColor(
                    root.resources.getColor(
                        R.color
                            .color_text_black
                    )
                )

            } else {
                cvTile.setBackgroundResource(R.drawable.grid_default_background)
                tvHeader.setTextColor(root.resources.getColor(R.color.black_text))
                tvDesc.setTextColor(root.resources.getColor(R.color.grey))

            }
        }
    }
}
