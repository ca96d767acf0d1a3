/*
 * Renders the home screen's nutrition card inside a RecyclerView through an adapter delegate. The
 * delegate claims every NutritionCell, inflates the card layout and hands the cell, its meals, its
 * first-element flag and its width to the holder's bind. bind sizes the card from that width and
 * fills consumed-versus-target bars and labels. It paints a gradient background that a
 * Glide-loaded thumbnail can replace, then picks the call-to-action and the card height by whether
 * meals exist. Callbacks given to the delegate's constructor are passed on to each holder it
 * creates.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.NutritionDelegateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.cell.homeActivity.NutritionCell
import com.seltafen.fitness.modules.home.model.NutritionModel
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.isValidForGlide
import com.seltafen.fitness.support.extension.setVisibility
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.util.ConfigUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

class NutritionDelegate(
  private val onCellClick: (Cell) -> Unit,
  private val openOnBoardingClick: () -> Unit,
  private val exploreMealPlanClick: () -> Unit,
  private val onGroceryClick: () -> Unit
) : AbsListItemAdapterDelegate<NutritionCell, Cell, NutritionDelegate.NutritionDelegateViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup): NutritionDelegateViewHolder {
    return NutritionDelegateViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.nutrition_delegate, parent, false), onCellClick, openOnBoardingClick,
      exploreMealPlanClick, onGroceryClick
    )
  }

  /**
   * Matches on item type alone; the list and position are ignored, so any NutritionCell anywhere
   * in the list uses this delegate.
   */
  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return (item is NutritionCell)
  }

  override fun onBindViewHolder(
    item: NutritionCell,
    holder: NutritionDelegateViewHolder,
    payloads: MutableList<Any>
  ) {
    // Payloads are ignored, so every rebind, partial or full, repeats the whole bind.
    holder.bind(item, item.meals, item.firstElement, item.width)
  }

  /**
   * Every view is reached through the binding created from itemView when the holder is built, so
   * each bind only reassigns state on the same views.
   */
  class NutritionDelegateViewHolder(
    itemView: View,
    private val onClick: (Cell) -> Unit,
    private val openOnBoardingClick: () -> Unit,
    private val exploreMealPlanClick: () -> Unit,
    private val onGroceryClick: () -> Unit,
    private val nutritionDelegate: NutritionDelegateBinding = NutritionDelegateBinding.bind(itemView)
  ) : RecyclerView.ViewHolder(itemView) {

    fun bind(
      cell: NutritionCell,
      item: NutritionModel?,
      firstElement: Boolean,
      width: Int,
    ) {
      // 15 dp of padding on each side, giving 30 dp in total that is taken off the card width.
      val padding = 15 + 15
      // Converts the dp padding to pixels, rounding half up. For example, at density 2.0 the
      // padding is 30*2+0.5=60.5, which becomes 60, so a width of 1080 gives 1020.
      val layoutWidth = width -
          (padding * nutritionDelegate.root.context.resources.displayMetrics.density + 0.5f).toInt()
      nutritionDelegate.nutritionLayout.requestLayout()
      // This params object is changed in place for width here and for height at the end of bind,
      // not reassigned.
      val layoutParamsMain = nutritionDelegate.nutritionLayout.layoutParams
      layoutParamsMain.width = layoutWidth
      nutritionDelegate.nutritionText.text = item?.title

      //Protein
      val percentProtein = getPercentage(item?.nutritionProgress?.protein, item?.meals?.macros?.protein)
      nutritionDelegate?.proteinProgress?.progress = (percentProtein)
      // The protein, carb and fat zero-state bars are hidden on every bind. Only the calorie one
      // below can show.
      Visibility(false, nutritionDelegate.vWorkoutProteinProgressBar)

      //Carb
      val percentCarb = getPercentage(item?.nutritionProgress?.carbs, item?.meals?.macros?.carbs)
      nutritionDelegate?.carbsProgress?.progress = (percentCarb)
      Visibility(false, nutritionDelegate.vWorkoutCarbProgressBar)

      //Fat
      val percentFat = getPercentage(item?.nutritionProgress?.fat, item?.meals?.macros?.fat)
      nutritionDelegate?.fatProgress?.progress = (percentFat)
      Visibility(false, nutritionDelegate.vWorkoutFatProgressBar)

      //Calorie
      val percentCals = getPercentage(item?.nutritionProgress?.calories, item?.meals?.macros?.calories)
      nutritionDelegate?.calsProgress?.progress = (percentCals)
      // The empty-calorie bar shows only when meals exist and the calorie percentage is exactly 0.
      Visibility(percentCals==0 && (item?.meals !=null), nutritionDelegate.vWorkoutCalsProgressBar)

      // Shows consumed calories as a rounded, formatted number, falling back to "0" when there is
      // no progress.
      nutritionDelegate.availableCalories.text =
        item?.nutritionProgress?.run { calories.roundToInt().format() } ?: "0"
      // When targets exist, the "/ target" label shows only for a calorie target above 0. Without
      // targets, a plain calories label is always shown instead.
      if (item?.meals?.macros != null) {
        Visibility(item.meals.macros!!.calories>0,nutritionDelegate.maxCalories)
        nutritionDelegate.maxCalories.text = nutritionDelegate.root.context.getString(
          com.seltafen.fitness.ui.R.string.nutrition_slash_cals,
          item.meals.macros!!.calories.roundToInt().format()
        )
      } else {
        Visibility(true, nutritionDelegate.maxCalories)
        nutritionDelegate.maxCalories.text = nutritionDelegate.root.context.getString(
          R.string.cals
        )
      }

      nutritionDelegate.proteinConsumed.text =
        item?.nutritionProgress?.run { protein.roundToInt().format() } ?: "0"
      // Each macro's target label is hidden when there are no targets or the target is 0. Its text
      // is only rewritten when the target is positive.
      if (item?.meals?.macros != null) {
        Visibility(item.meals.macros!!.protein>0,nutritionDelegate.proteinAssigned)
        if (item.meals.macros!!.protein > 0)
        nutritionDelegate.proteinAssigned.text = nutritionDelegate.root.context.getString(
          com.seltafen.fitness.ui.R.string.text_slashValues,
          item.meals.macros!!.protein.roundToInt().format()
        )
      } else {
        Visibility(false, nutritionDelegate.proteinAssigned)
      }

      nutritionDelegate.fatConsumed.text =
        item?.nutritionProgress?.run { fat.roundToInt().format() } ?: "0"
      if (item?.meals?.macros != null) {
        Visibility(item.meals.macros!!.fat>0,nutritionDelegate.fatAssigned)
        if (item.meals.macros!!.fat > 0)
          nutritionDelegate.fatAssigned.text = nutritionDelegate.root.context.getString(
          com.seltafen.fitness.ui.R.string.text_slashValues,
          item.meals.macros!!.fat.roundToInt().format()
        )
      } else {
        Visibility(false, nutritionDelegate.fatAssigned)
      }
      nutritionDelegate.carbsConsumed.text =
        item?.nutritionProgress?.run { carbs.roundToInt().format() } ?: "0"
      if (item?.meals?.macros != null) {
        Visibility(item.meals.macros!!.carbs>0,nutritionDelegate.carbsAssigned)
        if (item.meals.macros!!.carbs > 0)
          nutritionDelegate.carbsAssigned.text = nutritionDelegate.root.context.getString(
          com.seltafen.fitness.ui.R.string.text_slashValues,
          item.meals.macros!!.carbs.roundToInt().format()
        )
      } else {
        Visibility(false, nutritionDelegate.carbsAssigned)
      }

      // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28, so older
      // devices keep the layout's default elevation and shadow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        nutritionDelegate.nutritionLayout.cardElevation =
          nutritionDelegate.root.resources.getDimension(R.dimen.margin_6)
        nutritionDelegate.nutritionLayout.outlineAmbientShadowColor =
          ContextCompat.getColor(nutritionDelegate.root.context, R.color.black_shadow)
        nutritionDelegate.nutritionLayout.outlineSpotShadowColor =
          ContextCompat.getColor(nutritionDelegate.root.context, R.color.black_shadow)
      }

      // Built on every bind from the configured meal colors, running top-right to bottom-left,
      // with 12 dp converted to pixels as its last argument.
      val gradientDrawable = ViewUtils.getGradientDrawable(
        ConfigUtils.getMealColors(),
        GradientDrawable.Orientation.TR_BL,
        nutritionDelegate.root.context.dipToPixels(12f).toFloat()
      )

      Visibility(cell.showsHomeCardPattern,nutritionDelegate.ivOverlayIcon, nutritionDelegate.ivOverlayGloss)
      // A null or empty thumbnail keeps the gradient and shows the white outline icon.
      if (item?.meals?.thumbnail.isNullOrEmpty()) {
        nutritionDelegate.clMeal.background = gradientDrawable
        nutritionDelegate.gradientBefore.setVisibility(View.GONE)
        nutritionDelegate.ivOverlayIcon.setImageDrawable(
          ContextCompat.getDrawable(
            nutritionDelegate.root.context,
            R.drawable.ic_nutrition_outline_white
          )
        )

      } else {
        // The gradient is set first so the card has a background while the thumbnail loads.
        nutritionDelegate.gradientBefore.setVisibility(View.GONE)
        nutritionDelegate.clMeal.background = gradientDrawable
        // Posted so the view has been laid out and its width and height are real when they size
        // the Glide target.
        nutritionDelegate.clMeal.post {
          // The load is skipped entirely when isValidForGlide does not return true, leaving the
          // gradient in place.
          if (nutritionDelegate.clMeal.context?.isValidForGlide() == true) {
            Glide.with(nutritionDelegate.clMeal)
              .load(ViewUtils.optimizedImageUrl(item?.meals?.thumbnail ?: "")).centerCrop()
              .into(
                object : CustomTarget<Drawable>(
                  nutritionDelegate.clMeal.width,
                  nutritionDelegate.clMeal.height
                ) {
                  // The loaded image replaces the gradient as the card background.
                  override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    nutritionDelegate.clMeal.background = resource
                  }

                  // Nothing is done on clear, so whatever background was last set stays on the
                  // view.
                  override fun onLoadCleared(placeholder: Drawable?) {}
                }
              )
          }
        }
      }

      // The click passes a new NutritionCell built from the meals, the first-element flag and the
      // width, not the bound cell itself.
      itemView.setOnClickListener {
        onClick(
          NutritionCell(
              item, firstElement,width = width
          )
        )
      }


      // Without meals the target-calories area shows. showCalcTargetView wins over
      // showExploreNutritionView, and when neither is set the area is hidden again.
      if (item?.meals == null) {
        nutritionDelegate.clTargetCalories.setVisibility(true)
        if(cell.showCalcTargetView){
          nutritionDelegate.ctaNutrition.text =
            nutritionDelegate.root.context.keyToString("completeProfile",com.seltafen.fitness.ui.R.string.completeProfile)
          nutritionDelegate.inCompleteOnBoardingText.setVisibility(true)
          nutritionDelegate.inCompleteOnBoardingText.text =
            nutritionDelegate.root.context.keyToString("getRecommendedPlanTitle",com.seltafen.fitness.ui.R.string.getRecommendedPlanTitle)
          // Dividing by 1 makes the card square: a width of 1020 gives a height of 1020.
          layoutParamsMain.height = layoutWidth.div(1f).toInt()

        }else if(cell.showExploreNutritionView){
          nutritionDelegate.inCompleteOnBoardingText.setVisibility(false)
          nutritionDelegate.ctaNutrition.text =
            nutritionDelegate.root.context.keyToString("exploreMealPlans",com.seltafen.fitness.ui.R.string.exploreMealPlans)
          // For example, 1020/1.10 is about 927.3, which toInt truncates to 927.
          layoutParamsMain.height = layoutWidth.div(1.10f).toInt()
        }
        else{
          nutritionDelegate.clTargetCalories.setVisibility(false)
          // For example, 1020/1.33 is about 766.9, which truncates to 766. This is the same ratio
          // used when meals exist.
          layoutParamsMain.height = layoutWidth.div(1.33f).toInt()
        }

        // The listener is set again on every bind and checks the same flags in the same order, so
        // it does nothing when neither flag is set.
        nutritionDelegate.ctaNutrition.setOnClickListener {
          if(cell.showCalcTargetView){
            openOnBoardingClick()
          }else if(cell.showExploreNutritionView){
            exploreMealPlanClick()
          }
        }
      } else {
        // With meals present the call-to-action area is always hidden.
        nutritionDelegate.clTargetCalories.setVisibility(false)
        layoutParamsMain.height = (layoutWidth.div(1.33f)).toInt()

      }
    }
  }
}
