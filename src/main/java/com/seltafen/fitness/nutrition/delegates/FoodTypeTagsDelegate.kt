/*
 * Renders a FoodTypeTagCell as a row of tag labels. The delegate claims those cells and inflates a
 * container layout. bind then fills that container with one inflated item_food_type_tag view per
 * string in the cell's list.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemFoodTypeTagsContainerBinding
import com.seltafen.fitness.nutrition.FoodTypeTagCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FoodTypeTagsDelegate :
    AbsListItemAdapterDelegate<FoodTypeTagCell, Cell, FoodTypeTagsDelegate.CardAdapterViewHolder>() {

  /**
   * Only FoodTypeTagCell entries are claimed from the mixed Cell list.
   */
  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return item is FoodTypeTagCell
  }

  override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
    return CardAdapterViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_food_type_tags_container, parent, false)
    )
  }

  override fun onBindViewHolder(
    item: FoodTypeTagCell,
    holder: CardAdapterViewHolder,
    payloads: MutableList<Any>
  ) {
    holder.bind(item)
  }

  inner class CardAdapterViewHolder(
    itemView: View,
    private val itemFoodTypesTagsContainerBinding: ItemFoodTypeTagsContainerBinding = ItemFoodTypeTagsContainerBinding.bind(
      itemView
    )
  ) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: FoodTypeTagCell) {
      with(itemFoodTypesTagsContainerBinding) {
        // Old tags are removed first because a reused holder would otherwise keep the previous
        // cell's tags; an empty list leaves the container empty.
        this.foodTypeTagsContainer.removeAllViews()
        for (foodType in item.list) {
          // Because it is inflated with a null parent, the layout_ attributes on the tag's root
          // are not applied, and addView gives it the container's default layout params.
          val foodTypeTagView = LayoutInflater.from(root.context)
            .inflate(R.layout.item_food_type_tag, null, false)
          foodTypeTagView.findViewById<TextView>(R.id.foodTypeTag).text = foodType
          this.foodTypeTagsContainer.addView(foodTypeTagView)
        }
      }
    }
  }
}
