/*
 * Renders one ingredient row in one of two modes chosen by cell.columnEnabled. Column mode fills
 * separate quantity, suffix and content views. Single-line mode builds a bulleted,
 * multiplier-scaled description into tvContent alone. The delegate matches IngredientsContentCell
 * and hands it to the holder's bind. The holder captures the layout's starting constraints when it
 * is created. The single-line branch re-anchors tvContent, and the column branch restores the
 * captured constraints, so a recycled holder that switches modes gets the right layout back.
 */
package com.seltafen.fitness.nutrition.delegates

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardRecipeVerticalContentBinding
import com.seltafen.fitness.nutrition.IngredientsContentCell
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IngredientsContentDelegate :
  AbsListItemAdapterDelegate<IngredientsContentCell, Cell, IngredientsContentDelegate.CardAdapterViewHolder>() {

  /**
   * For this method we inflate the item view
   */
  override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.card_recipe_vertical_content, parent, false)

    return CardAdapterViewHolder(view)
  }

  /**
   * For this method we return true if the cell corresponds
   * to type that we want.
   */
  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return item is IngredientsContentCell
  }

  /**
   * For this method we bind the data to the view
   */
  override fun onBindViewHolder(
    item: IngredientsContentCell,
    holder: CardAdapterViewHolder,
    payloads: MutableList<Any>
  ) {


    holder.bind(item)
  }

  class CardAdapterViewHolder constructor(
    itemView: View,
    private val cardRecipeVerticalContentBinding: CardRecipeVerticalContentBinding = CardRecipeVerticalContentBinding.bind(
      itemView
    )
  ) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Cloned once at holder creation, before any bind alters constraints. If tvContent's parent is
     * not a ConstraintLayout, nothing is cloned, and applyTo below is skipped by the same cast.
     */
    private val defaultConstraints = ConstraintSet().apply {
      (cardRecipeVerticalContentBinding.tvContent.parent as? ConstraintLayout)?.let { clone(it) }
    }

    fun bind(cell: IngredientsContentCell) {
      cardRecipeVerticalContentBinding.apply {
        val ingredients = cell.ingredients
        (mainContent.layoutParams as RecyclerView.LayoutParams).apply {
          // The top margin is 0 for the first element, dimen_15 in column mode, and dimen_10
          // otherwise; every case is assigned so recycled holders are reset.
          if (cell.firstElement) {
            topMargin = 0
          } else {
            topMargin =
              if (cell.columnEnabled) itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_15)
              else itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_10)
          }
        }
        // This formatted string is both displayed and searched for in the span code, so both uses
        // must share the same formatting.
        val servingSize = ingredients.servingSize.format(2)
        // The font may be null, so every typeface span below is wrapped in font?.let.
        val font = ResourcesCompat.getFont(root.context, R.font.montserratsemibold)
        if (cell.columnEnabled) {
          // Column mode makes the quantity views visible again, because the single-line branch
          // sets them to false.
          true.Visibility(tvQty, tvQtySuffix)
          (tvContent.parent as? ConstraintLayout)?.let { defaultConstraints.applyTo(it) }
          // For the default serving, the ingredient name goes into tvQtySuffix with a trailing
          // space, tvQty is blanked, and the serving size and unit move into tvContent.
          if (cell.isDefaultServing) {
            tvQty.text = ""
            tvQtySuffix.text = SpannableString("${ingredients.nameLocalized} ").apply {

              ResourcesCompat.getFont(root.context, R.font.montserratmedium)?.let {
                tvQty.typeface = it
              }
            }
            // Example: if servingSize formats as "1.5", the text is "1.5 " followed by the local
            // unit. The size is omitted when servingSize is zero or negative.
            tvContent.text = StringBuilder().apply {
              //setting serving size and unit
              if (ingredients.servingSize > 0) {
                append("$servingSize ")
              }
              append(ingredients.servingUnit.localUnit())
            }.let { string ->
              SpannableString(string).apply {
                font?.let {
                  //checking till serving size and setting the typeface
                  if (ingredients.servingSize > 0) {
                    // The size is appended first, so indexOf normally returns 0. In the example
                    // the span covers indices 0 to 3, bolding only the number. A -1 result leaves
                    // the string unstyled.
                    val indexServingSize = indexOf(servingSize)
                    if (indexServingSize != -1) {
                      setSpan(
                        CustomTypefaceSpan("", font),
                        0,
                        indexServingSize + servingSize.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                      )
                    }
                  } else {
                    // With no serving size the string holds only the unit, so the whole string
                    // gets the semibold font.
                    setSpan(CustomTypefaceSpan("", it), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                  }

                }
              }
            }
          } else {
            // Non-default servings split the row into three views; tvQty is blank when servingSize
            // is zero or negative.
            tvQty.text = if (ingredients.servingSize > 0) "$servingSize " else ""
            tvQtySuffix.text = ingredients.servingUnit.localUnit()
            tvContent.text = ingredients.nameLocalized
          }
        } else {
          // The multiplier scales both the quantity and the serving amount below.
          val mult = cell.servesMultiplier

          val sb = StringBuilder()
          // The bullet is character 0; the color and font spans over [0,1) target exactly it.
          sb.append("\u00b7 ")

          val Ingredient = StringBuilder()
          // A null or non-positive quantity leaves Ingredient empty. Example: quantity 2 and mult
          // 1.5 give 3.0, which is then formatted, localized and separated, with the raw
          // servingUnit appended after a space when it is non-empty.
          if ((ingredients.quantity ?: 0.0) > 0) {
            Ingredient.append(
              ingredients.quantity?.times(mult)?.format(2)?.localeDouble()?.addSeparator()
                ?: "")
            if (ingredients.servingUnit.isNotEmpty()) {
              Ingredient.append(" ${ingredients.servingUnit}")
            }
          }

          // When servingType is set, servingSize is first converted with localUnit(servingType)
          // and then multiplied; otherwise the raw size is multiplied.
          val calorie = if (ingredients.servingType.isNotEmpty()) {
            "${
              (ingredients.servingSize.localUnit(ingredients.servingType) * mult).format(2)
                .localeDouble().addSeparator()
            }"
          } else {
            "${(ingredients.servingSize * mult).format(2).localeDouble().addSeparator()}"
          }


          // Holds the scaled amount plus a label (the localized servingType, or else the raw
          // servingUnit) with a trailing space, or is empty when servingSize is zero or negative.
          val servingUnit = if (ingredients.servingSize > 0) {
            "$calorie ${if (ingredients.servingType.isNotEmpty()) ingredients.servingType.localUnit() else ingredients.servingUnit} "
          } else {
            ""
          }

          // With the trainer's isOneServing flag, only one amount is shown, preferring the
          // quantity. If both amounts are empty, the text becomes "·  - " followed by the name.
          val trainer = TrainerRepository.trainer
          if (trainer != null && trainer.isOneServing) {
            if (Ingredient.isNotEmpty()) {
              sb.append("$Ingredient - ")
            } else {
              sb.append("$servingUnit - ")
            }
          } else {
            // Otherwise both amounts are shown, e.g. "· 200 g · 1 cup  - Name"; the double space
            // comes from servingUnit's trailing space.
            if (Ingredient.isNotEmpty()) {
              sb.append("$Ingredient \u00b7 ")
            }
            sb.append(servingUnit)
            // The dash appears only with a serving amount. With no quantity and no serving, the
            // line is just "· Name".
            if (servingUnit.isNotEmpty()) {
              sb.append(" - ")
            }
          }

          sb.append(ingredients.nameLocalized)

          tvContent.text = SpannableString(sb.toString()).apply {
            setSpan(
              ForegroundColorSpan(ConfigUtils.mealColor),
              0,
              1,
              Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            font?.let {
              setSpan(CustomTypefaceSpan("", it), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // The span from 1 to indexName applies the semibold font to everything between the
            // bullet and the first match of the name, leaving the name in the default font.
            val indexName = indexOf(ingredients.nameLocalized)
            font?.let {
              if (indexName != -1)
                setSpan(CustomTypefaceSpan("", it), 1, indexName, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

          }
          // Black is set explicitly, so the row's color does not depend on what the previous bind
          // left.
          tvContent.setTextColor(root.resources.getColor(R.color.black))
          false.Visibility(tvQty, tvQtySuffix)
          // Clones the current constraints and attaches tvContent's start to the parent's start.
          // The column branch undoes this by reapplying defaultConstraints.
          ConstraintSet().apply {
            (tvContent.parent as? ConstraintLayout)?.let { clConstraintLayout ->
              clone(clConstraintLayout);
              clear(R.id.tvContent, ConstraintSet.START)
              connect(
                R.id.tvContent,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
              );
              applyTo(clConstraintLayout);
            }

          }

        }

      }

    }


  }
}
