/*
 * Adapter delegate for StatsExerciseCell rows in a mixed Cell list. It inflates cell_stats_log,
 * binds the date, the middle and last value texts and the two dividers, and reports row taps
 * through onCellClick. Both value texts go through getSpannedString, which bolds the numeric parts
 * using a rule chosen by the exercise type key.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.progress.cell.StatsExerciseCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellStatsLogBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.platform.data.domain.ExerciseTypeKeys
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StatsExerciseDelegate(
    private val onCellClick: (Cell) -> Unit
) : AbsListItemAdapterDelegate<StatsExerciseCell, Cell, StatsExerciseDelegate.StatsLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): StatsLogViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.cell_stats_log, parent, false)
        return StatsLogViewHolder(view, onCellClick)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is StatsExerciseCell
    }

    override fun onBindViewHolder(
        item: StatsExerciseCell,
        holderStats: StatsLogViewHolder,
        payloads: MutableList<Any>
    ) {
        holderStats.bind(item)
    }

    /**
     * Bolds parts of s according to type and returns the span; callers pass the value and unit
     * joined by a single space.
     */
    private fun getSpannedString(
        context: Context,
        type: String?,
        s: String
    ): SpannableString {
        // Trimming drops the leading space left when the value is blank, so the unit becomes the
        // first word.
        val string = SpannableString(s.trim())
        // Duration and pace strings can mix several numbers and units, so each space-separated
        // token is checked on its own.
        if (type == ExerciseTypeKeys.DURATION.value || type == ExerciseTypeKeys.PACE.value) {
            val part = string.split(" ")
            // A token is bolded only if it contains neither the localized or literal minute and
            // second keys nor any m or s; e.g. "12 min 30 sec" bolds 12 and 30.
            part.forEach { it1 ->
                if (!it1.contains(
                        context.keyToString("min") ?: "min", ignoreCase = true
                    ) && !it1.contains("m", ignoreCase = true)
                ) {
                    if (!it1.contains(
                            context.keyToString("sec") ?: "sec",
                            ignoreCase = true
                        ) && !it1.contains("s", ignoreCase = true)
                    ) {
                        // The token's position is looked up with indexOf on the whole string, and
                        // a token that is not found gives -1 and is skipped below.
                        val startIndex = string.indexOf(it1)
                        val endIndex =
                            if (string.indexOf(it1) + it1.length <= string.length) string.indexOf(it1) + it1.length else startIndex

                        if (startIndex > -1)
                            string.setSpan(
                                StyleSpan(Typeface.BOLD), startIndex, endIndex,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                    }
                }
            }
        } else {
            // Other types bold only the text before the first space, e.g. "80 kg" bolds 80; with
            // no space the whole string is bold.
            string.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                if (string.indexOf(" ") == -1) string.length else string.indexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    inner class StatsLogViewHolder(itemView: View, private val onClick: (Cell) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: StatsExerciseCell) {
            val binding = CellStatsLogBinding.bind(itemView)
            binding.tvDate.text = item.date
            Visibility(item.middleValue.isNotBlank(), binding.tvMiddle)
            // When middleType is null, lastType decides the bold rule for the middle text.
            binding.tvMiddle.text = getSpannedString(
                binding.root.context,
                item.middleType ?: item.lastType, item.middleValue + " " + item.middleUnit
            )

            // A blank last value is shown as a dash, so the text never reads as just a unit.
            binding.tvLast.text = getSpannedString(
                binding.root.context,
                item.lastType, item.lastValue.ifBlank { "-" } + " " + item.lastUnit
            )
            // isLast sets dividerFull and divider to opposite states, so the last row gets the
            // full-width divider and other rows the regular one.
            Visibility(item.isLast, binding.dividerFull)
            Visibility(!item.isLast, binding.divider)
            binding.root.setSafeOnClickListener {
                onCellClick(item)
            }
        }
    }
}
