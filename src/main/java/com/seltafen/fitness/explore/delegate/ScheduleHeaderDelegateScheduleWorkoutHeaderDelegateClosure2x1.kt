/*
 * Builds the title line of a schedule detail header from the cell's title and text and sets it on
 * one text view on every bind.
 */
package com.seltafen.fitness.explore.delegate

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailHeaderBinding
import com.seltafen.fitness.explore.cell.ScheduleDetailHeaderCell
import com.seltafen.fitness.support.utils.setColor
import com.seltafen.fitness.support.utils.setFontSize
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ScheduleHeaderDelegateScheduleWorkoutHeaderDelegateClosure2x1(
    private val binding: ItemScheduleDetailHeaderBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ScheduleDetailHeaderCell>
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        val title = holder.item.title
        val text = holder.item.text
        // With no title, only the text is shown, and a null text becomes an empty string.
        val t: CharSequence = if (title.isNullOrEmpty()) {
            SpannableString(text ?: "")
        } else {
            // Only an explicit false hides the text, so a null showWText still takes the combined
            // branch.
            if (holder.item.showWText == false) {
                SpannableString(title)

            } else {
                // Title followed by the text in a smaller, muted style
                SpannableString("${title}  ${text}").apply {
                    // The span runs from the end of the title to the end of the string, so it
                    // covers the two spaces and the text. For example, "Day 1" plus "Legs" gives a
                    // length of 11 and styles positions 5 to 11 at 0.775 size.
                    setFontSize(0.775f, title.length, length)
                    setColor(ContextCompat.getColor(holder.context, R.color.color_6F8099), title.length, length)
                }

            }
        }
        binding.tvTitle.setText(t)
    }

}
