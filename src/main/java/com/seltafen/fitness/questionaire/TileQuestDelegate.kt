/*
 * Draws OptionCell items as tappable tiles, acting as one delegate of an AdapterDelegates adapter
 * whose list holds Cells. Each bind styles the tile by its selection state and shows the delete
 * icon only for user-added options. Taps go to the two listeners given at construction: taps on
 * the tile text and on the edit field go to onCellClickListner, and taps on the delete icon go to
 * tileQuestListener.onDelete.
 */
package com.seltafen.fitness.questionaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TilesDelegateBinding
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.repository.data.OptionCell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TileQuestDelegate(
    val onCellClickListner: OnCellClickListner,
    val tileQuestListener: TileQuestAdapter.TileQuestListener
) :
    AbsListItemAdapterDelegate<OptionCell, Cell, TileQuestDelegate.CardAdapterViewHolder>() {
    /**
     * Any other Cell subtype is left for the adapter's other delegates.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is OptionCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(
                com.seltafen.fitness.R.layout.tiles_delegate,
                parent,
                false
            )
        return CardAdapterViewHolder(view)
    }

    /**
     * Payloads are ignored, so every bind, partial updates included, redraws the whole tile.
     */
    override fun onBindViewHolder(
        item: OptionCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The binding defaults to one bound to the inflated view, so its views are looked up once per
     * holder rather than on each bind.
     */
    inner class CardAdapterViewHolder(
        itemView: View,
        private val tilesDelegateBinding: TilesDelegateBinding = TilesDelegateBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: OptionCell) {
            tilesDelegateBinding.run {
                tilesDelegateBinding.tvTile.text = item.option
                // isSelected is nullable, and null is styled the same as false, as unselected.
                if (item.isSelected == true) {
                    tilesDelegateBinding.tvTile.setTextColor(root.resources.getColor(R.color.black))
                    tilesDelegateBinding.tvTile.setBackgroundResource(R.drawable.onboarding_tile_background)
                    tilesDelegateBinding.tvTile.typeface =
                        ResourcesCompat.getFont(root.context, R.font.montserratsemibold)
                } else {
                    tilesDelegateBinding.tvTile.setTextColor(root.resources.getColor(R.color.color_text_black))
                    tilesDelegateBinding.tvTile.setBackgroundResource(R.drawable.grid_default_background)
                    tilesDelegateBinding.tvTile.typeface =
                        ResourcesCompat.getFont(root.context, R.font.montserratmedium)
                }
                // Only options with isUserAdded exactly true pass true here; null and false both
                // pass false.
                Visibility(item.isUserAdded == true, ivDelete)
                // Listeners are set again on every bind, so a recycled holder always reports the
                // item it currently shows.
                ivDelete.setOnClickListener {
                    tileQuestListener.onDelete(item)
                }
                tvTile.setOnClickListener {
                    onCellClickListner.onCellClick(item)
                }
                // Taps on the edit field report the same item click as taps on the tile text.
                tilesDelegateBinding.etTile.setOnClickListener {
                    onCellClickListner.onCellClick(item)
                }
            }
        }
    }
}
