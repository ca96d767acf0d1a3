/*
 * Renders a section-title row in a RecyclerView list of Cell items through the AdapterDelegates
 * library. The delegate claims only IngredientsSectionTitleCell items, inflates the title layout
 * once per holder and passes each bound item to the holder. The holder's bind then writes the
 * title and the preparation time, and sets the title's top margin from the item's position flag.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellIngredientTitleBinding
import com.seltafen.fitness.nutrition.IngredientsSectionTitleCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.utils.toSpannedDurationFormat
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IngredientSectionTitleDelegate :
  AbsListItemAdapterDelegate<IngredientsSectionTitleCell, Cell, IngredientSectionTitleDelegate.CardAdapterViewHolder>() {

  /**
   * For this method we inflate the item view
   */
  override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.cell_ingredient_title, parent, false)

    return CardAdapterViewHolder(view)
  }

  /**
   * For this method we return true if the cell corresponds
   * to type that we want.
   */
  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return item is IngredientsSectionTitleCell
  }

  /**
   * For this method we bind the data to the view
   */
  override fun onBindViewHolder(
    item: IngredientsSectionTitleCell,
    holder: CardAdapterViewHolder,
    payloads: MutableList<Any>
  ) {


    holder.bind(item)
  }

  /**
   * The binding defaults to binding the inflated itemView, so view lookups happen once per holder
   * rather than on every bind.
   */
  class CardAdapterViewHolder constructor(
    itemView: View,
    private val cellIngredientTitleBinding: CellIngredientTitleBinding = CellIngredientTitleBinding.bind(
      itemView
    )
  ) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(item: IngredientsSectionTitleCell) {
      cellIngredientTitleBinding.apply {
        // A null prepTime counts as zero, so the prep-time condition is false and the duration is
        // formatted from 0.
        val prepTimeSec = item.prepTime ?: 0L
        tvCellTitle.text = item.title
        (prepTimeSec > 0).Visibility(tvPrepTime)
        // The text is set even when the condition above is false, so a recycled holder never keeps
        // the previous item's duration.
        tvPrepTime.text = prepTimeSec.toSpannedDurationFormat(root.context)
        (tvCellTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
          // Both branches assign topMargin because holders are recycled: the first element sits
          // flush at the top, and every other title gets dimen_20 instead of a margin left over
          // from an earlier bind.
          if(item.firstElement) {
            topMargin = 0
          }
          else {
            topMargin = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_20)
          }
        }

      }
    }
  }
}
