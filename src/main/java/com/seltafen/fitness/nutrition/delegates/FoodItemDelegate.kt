/*
 * Renders one food entry in a RecyclerView list built from adapter delegates. The delegate claims
 * FoodItemCell items, inflates item_food_cell and passes each cell to its holder's bind. Binding
 * builds a one-line summary from the serving count, the weight in the local unit and the calories.
 * It sets the add button, checkbox, dimming and lock from the cell's deletion, added and lock
 * state, and sends taps to the two optional listeners from the constructor. A cell with no food
 * gets placeholder text and a hidden add control instead.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemFoodCellBinding
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.getDimenFromRes
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.UnitSystem
import com.seltafen.repository.components.getUnitSystem
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ConsumptionType
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.model.search.SearchFoodItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * Both listeners are optional; when one is null, the matching taps do nothing. showImages sets the
 * icon's visibility and also makes recipe wraps use their day-wise serving.
 */
class FoodItemDelegate(
  val onCellSelectListener: FoodListAdapter.OnCellActionListener? = null,
  val onAddRemoveMealListener: FoodListAdapter.AddRemoveMealListener? = null,
  val showImages: Boolean = false,
  val showLargeImage: Boolean = false
) : AbsListItemAdapterDelegate<FoodItemCell, Cell, FoodItemDelegate.CardAdapterViewHolder>() {

  /**
   * Only FoodItemCell entries in the mixed Cell list are claimed, so other cell types fall through
   * to other delegates.
   */
  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return item is FoodItemCell
  }

  override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
    return CardAdapterViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_food_cell, parent, false)
    )
  }

  override fun onBindViewHolder(
    item: FoodItemCell,
    holder: CardAdapterViewHolder,
    payloads: MutableList<Any>
  ) {
    holder.bind(item)
  }

  /**
   * It is an inner class so that bind can read showImages and the listeners of the enclosing
   * delegate; the binding defaults to binding the given itemView.
   */
  inner class CardAdapterViewHolder(
    itemView: View,
    private val itemFoodCellBinding: ItemFoodCellBinding = ItemFoodCellBinding.bind(itemView)
  ) : RecyclerView.ViewHolder(itemView) {

    fun bind(cell: FoodItemCell) {
      with(itemFoodCellBinding) {
        cell.food?.let { food ->
          root.context.run {
            // The add container is shown again on each bind because the null-food branch hides it
            // and the holder may be reused.
            Visibility(true, itemFoodCellBinding.ivAddCont)

            // For view-only foods this whole block is skipped, so checkbox, add button, alpha and
            // elevation are not touched here.
            if (food.isViewOnlyFood.not()) {
              // isMarkedForDeletion has three states: null is normal mode; false is selection mode
              // with the row unchecked and dimmed to 0.4, with the checkbox hidden for recipe
              // wraps; true is checked, at full alpha and raised by dimen_10.
              when (cell.isMarkedForDeletion) {
                null -> {
                  Visibility(false, itemFoodCellBinding.checkBox)
                  Visibility(true, itemFoodCellBinding.ivAdd)
                  itemView.alpha = 1F
                  ViewCompat.setElevation(itemView, 0F)
                }
                false -> {
                  Visibility(cell.food !is FoodRecipeWrap, itemFoodCellBinding.checkBox)
                  Visibility(false, itemFoodCellBinding.ivAdd)
                  itemFoodCellBinding.checkBox.isChecked = false
                  itemView.alpha = 0.4F
                  ViewCompat.setElevation(itemView, 0F)
                }
                else -> {
                  Visibility(true, itemFoodCellBinding.checkBox)
                  Visibility(false, itemFoodCellBinding.ivAdd)
                  itemFoodCellBinding.checkBox.isChecked = true
                  itemView.alpha = 1F
                  ViewCompat.setElevation(
                    itemView,
                    itemView.context.getDimenFromRes(R.dimen.dimen_10)
                  )
                }
              }
            }

            val bullet = root.resources.getString(R.string.bullet)
            var servingCount = 1.0
            var grams = 0.0

            // The serving may be null; a recipe wrap shown with images uses its day-wise serving
            // for the cell's category, and any other food uses getServing for that category.
            val serving= if (cell.food is FoodRecipeWrap && showImages) (cell.food as FoodRecipeWrap).getDayWiseServing(cell.category)
            else cell.food?.getServing(cell.category)

            // A null serving gives a count of 1.0 and a size of 0.0, so the weight part is dropped
            // later.
            servingCount = serving?.qty ?: 1.0
            grams = serving?.servingSize ?: 0.0

            tvFoodName.text = cell.food?.name?.trim()
            var servingSizeText = ""

            // Count text is only built when the type is serving or empty. Recipe wraps and
            // unlogged cells read the type from the serving, where a null type gives no text;
            // logged items read it from the logged entry, where null counts as serving.
            if (cell.food is FoodRecipeWrap || cell.loggedItem == null) {
              if (serving?.selectedType?.isEmpty() == true || serving?.selectedType == ConsumptionType.SERVING.value) {
                servingSizeText = "${format(servingCount,2)} ${serving?.label}"
              }
            } else {
              if (cell.loggedItem?.selectedType.isNullOrEmpty() || cell.loggedItem?.selectedType == ConsumptionType.SERVING.value) {
                servingSizeText = "${format(servingCount,2)} ${serving?.label}"
              }
            }

            dump("ServingTesting 1 : $servingSizeText")

            // The size is converted by localUnit and then scaled by the count: if localUnit
            // returns 100 and the count is 2, grams becomes 200.
            grams = if(cell.food != null) localUnit(grams, cell.food?.servingUnit) * servingCount else 0.0
            Visibility(false, tvServingSize)
            // Calories scale by the serving's macro multiplier, or by the serving count when it has none
            val multiplier = serving?.macroMultiplier ?: servingCount
            val calorieCount = serving?.macros?.calories ?: 0.0

            // For example, a multiplier of 1.5 and 120 calories gives 180; a result that rounds to
            // 0 leaves the calorie part out.
            val calorie = (multiplier * calorieCount).roundToInt()

            // The weight is added only when it is positive and the trainer's isOneServing is not
            // true, and null counts as not true. Metric units show one decimal and others show
            // two; a bullet separates it from any earlier text.
            if (grams > 0 && TrainerRepository.trainer?.isOneServing != true) {
              servingSizeText = "$servingSizeText${
                if (servingSizeText.isNotEmpty()) " " + bullet + " " else ""
              }${if(cell.food?.servingUnit?.let { localUnit(it) }?.getUnitSystem() == UnitSystem.METRIC) addSeparator(localeDouble(format(grams, 1))) else addSeparator(localeDouble(format(grams, 2)))} ${cell.food?.servingUnit?.let { localUnit(it) }}"
            }


            // The summary reads count and label, then weight and unit, then calories, with bullets
            // between only the parts that are present.
            if (calorie > 0) {
              servingSizeText = "$servingSizeText${
                if (servingSizeText.isNotEmpty()) " " + bullet + " " else ""}${addSeparator(localeDouble(format(calorie)))} ${root.resources.getString(R.string.calories_notation)}"

            }

            tvServing.text = servingSizeText

            // The image is loaded whether or not the icon is visible.
            Visibility(showImages, ivIcon)
            ivIcon.loadShapeableImage(
              cell.food?.picUrl,
              PlaceHolderVariant.SMALL,
              PlaceHolderVariant.LOGO,
              itemFoodCellBinding.root.resources.getDimension(R.dimen.dimen_30)
            )
            // The right arrow is hidden in both states here; only the search-item check below
            // shows it.
            if (cell.isAdded) {
              ivAdd.setImageResource(R.drawable.ic_tick)
              ivAdd.setBackgroundResource(R.drawable.add_item_btn_background)
              ivRightArrowContainer.visibility = View.GONE
            } else {
              ivAdd.setBackgroundResource(R.drawable.remove_item_btn_background)
              ivAdd.setImageResource(R.drawable.ic_add_icon_blue)
              ivRightArrowContainer.visibility = View.GONE
            }

            // Search results swap the add control for the arrow, and this overrides the visibility
            // set above.
            if (cell.food is SearchFoodItem) {
              itemFoodCellBinding.ivAddCont.visibility = View.GONE
              itemFoodCellBinding.ivRightArrowContainer.visibility = View.VISIBLE
            }

            // Only ExploreFood items with isLock true are locked; a null isLock counts as
            // unlocked.
            var isLockState = false
            if (cell.food is ExploreFood) {
              if ((cell.food as ExploreFood).isLock == true) {
                isLockState = true
              }
            }

            // A new listener is set on each bind so that it captures the current cell. The tap
            // removes the cell if it was added and adds it otherwise, and it does nothing while
            // locked.
            ivAdd.setOnClickListener {
              if (!isLockState){
                if (cell.isAdded)
                  onAddRemoveMealListener?.onItemRemoved(cell)
                else
                  onAddRemoveMealListener?.onItemAdded(cell)
              }
            }
            // Selection fires on tap even for locked items.
            itemView.setOnClickListener { v ->
              onCellSelectListener?.onCellSelected(cell)
            }
            // The long press is consumed only when unlocked; returning false lets a locked row's
            // press go on to other handlers.
            itemView.setOnLongClickListener {
              if(isLockState.not()) {
                onCellSelectListener?.onCellLongPress(cell)
                true
              }
              else{
                false
              }
            }

            Visibility(isLockState,itemFoodCellBinding.ivLock)
          }
        } ?: run {
          // With no food, the row shows the NA name and "--", hides the add container and clears
          // the item click listener.
          root.context.run {
            Visibility(showImages, ivIcon)
            ivIcon.loadShapeableImage(
              null,
              PlaceHolderVariant.SMALL,
              PlaceHolderVariant.LOGO,
            )

            tvFoodName.text = root.context.getString(R.string.naText)
            tvServingSize.text = "--"
            tvServing.text = "--"
            Visibility(false, tvServingSize)
            Visibility(false, itemFoodCellBinding.ivAddCont)
            itemView.setOnClickListener(null)
          }
        }
      }
    }
  }
}
