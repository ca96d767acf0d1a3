/*
 * Shows BmrTileCell items as tappable text tiles in a RecyclerView built from adapter delegates.
 * onCreateViewHolder inflates the tile layout, and isForViewType sends every BmrTileCell to this
 * delegate. onBindViewHolder sets the title and a click handler, then applies selected or
 * unselected styling based on the cell's buttonClicked flag. Taps go to the owner through onClick
 * with the holder's adapter position, and the owner updates the cells and rebinds.
 */
package com.seltafen.fitness.modules.profile.onboarding.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.onboarding.cell.BmrTileCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TilesDelegateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BmrTilesDelegate (
    private val onClick: (Int, Boolean) -> Unit,
    private val onCurrentTileSelected: (Int?) -> Unit
) : AbsListItemAdapterDelegate<BmrTileCell, Cell, BmrTilesDelegate.TilesViewHolder>() {
    /**
     * Reassigned on every bind, so it always points to the most recently bound holder, not to any
     * particular tile.
     */
    private lateinit var viewHolder : TilesViewHolder
    private var getAddedDataArr = ArrayList<String>()

    fun getArrayData(arrayList: ArrayList<String>) {
        getAddedDataArr = arrayList
    }

    override fun onBindViewHolder(item: BmrTileCell, holder: TilesViewHolder, payloads: MutableList<Any>) {
        viewHolder = holder
        viewHolder.binding.apply {
            tvTile.text = item.tileData.title
            // A tap hides the delete icon and resets the card background before it reports.
            // adapterPosition is read at tap time, so it reflects moves since binding, and it is
            // -1 if the item has been removed.
            tvTile.setOnClickListener {
                ivDelete.visibility = View.GONE
                cvTile.setBackgroundResource(R.drawable.grid_default_background)
                onClick(holder.adapterPosition, false)
            }

            // Both branches set text color, background and font because recycled holders keep the
            // previous tile's styling; removing a setter from one branch would let a selected look
            // leak onto unselected tiles.
            if (item.buttonClicked) {
                tvTile.setTextColor(root.resources.getColor(R.color.black))
                tvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
                tvTile.typeface = ResourcesCompat.getFont(
                    root.context,
                    R.font.montserratsemibold
                )
            } else {
                tvTile.setTextColor(root.resources.getColor(R.color.color_text_black))
                tvTile.setBackgroundResource(R.drawable.grid_default_background)
                tvTile.typeface = ResourcesCompat.getFont(root.context, R.font.montserratmedium)
            }
        }
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is BmrTileCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TilesViewHolder {
        val binding = TilesDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TilesViewHolder(binding)
    }

    class TilesViewHolder (val binding: TilesDelegateBinding)
        : AppHolder<TilesDelegateBinding, BmrTileCell>(binding) {
            private var cvTile: CardView = binding.cvTile
            private var tvTile: AppCompatTextView = binding.tvTile
            private var etTile: AppCompatEditText = binding.etTile
            private var ivDelete: AppCompatImageView = binding.ivDelete
        override fun TilesDelegateBinding.compose(item: BmrTileCell) {
        }

    }
}
