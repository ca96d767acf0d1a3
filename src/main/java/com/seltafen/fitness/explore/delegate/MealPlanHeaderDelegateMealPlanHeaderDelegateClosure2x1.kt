/*
 * Binds a meal header cell from the adapter-delegates list to its view binding each time the item
 * is bound. The item's background flag picks the row colour and which separators are toggled. Its
 * notes and calorie values decide whether those two text views are toggled on. It then fills the
 * title, time, notes and a calorie line, which is set in a semibold font when that font loads.
 */
package com.seltafen.fitness.explore.delegate

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemMealHeaderBinding
import com.seltafen.fitness.explore.cell.MealHeaderCell
import com.seltafen.fitness.support.extension.toCommaReadableValue
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.toNumberBold
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import kotlin.math.roundToInt

internal class MealPlanHeaderDelegateMealPlanHeaderDelegateClosure2x1(
    private val binding: ItemMealHeaderBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<MealHeaderCell>
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {


        // The row is off-white when the item has a background and white otherwise.
        val bg = if (holder.item.hasBackground) ContextCompat.getColor(holder.context, R.color.off_white)
        else ContextCompat.getColor(holder.context, R.color.white)
        binding.viewBackground.setBackgroundColor(bg)
        Visibility(
            holder.item.hasBackground, binding.topSepearator,
            binding.bottomSepearator
        )

        Visibility(
            holder.item.hasBackground.not(), binding.bottomSepearatorSmall
        )

        // This runs after the earlier call for the same view, so this top separator setting is
        // applied last and it follows hasTopSeparator.
        Visibility(
            holder.item.hasTopSeparator, binding.topSepearator
        )
        // A null calorie value counts as 0.0, so the calorie view's flag is false for null, zero
        // or negative values.
        Visibility((holder.item.calories ?: 0.0) > 0.0, binding.tvCals)

        Visibility(!holder.item.notes.isNullOrEmpty(), binding.tvMealNotes)
        binding.textMealType.setText(
            holder.item.title
        )
        binding.textMealTime.setText(holder.item.time)
        val font = ResourcesCompat.getFont(holder.context, R.font.montserratsemibold)

        // The text is built whenever calories are non-null, even for 0.0. The value is rounded
        // first, so 99.6 becomes 100, then formatted, then followed by the localized suffix.
        val text = if (holder.item.calories != null) {
            "${holder.item.calories?.roundToInt()?.toCommaReadableValue()} ${holder.context.getString(R.string.cals)}"

        } else {
            ""
        }
        // If the font cannot be loaded, the plain string is used without the bold styling.
        binding.tvCals.setText(
            if (font == null) text else text.toNumberBold(font)
        )
        binding.tvMealNotes.setText(holder.item.notes)
    }
}
