/*
 * Renders ExerciseCell items of a RecyclerView list of Cell, showing each exercise's name, its set
 * or round progress, a completion marker and its primary and secondary values. isForViewType
 * routes exercise cells here, onCreateViewHolder inflates item_ex_picker_cell, and
 * onBindViewHolder hands each item to CellViewHolder.bind. On every bind, bind resets the colours,
 * text and visibility of the views it touches, so a recycled row keeps nothing from its previous
 * item. Taps on the exercise area go to the optional onCellClick callback, and taps on ivInfo go
 * to exPickerItemListener.
 */
package com.seltafen.fitness.ui.workout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExPickerCellBinding
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getMinuteSecondNotation
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExerciseTypeWo
import com.seltafen.repository.data.WorkoutSetType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * When onCellClick is null, tapping a row does nothing. The adapter shares exPickerItemListener
 * across all rows.
 */
class ExPickerItemDelegate(private val onCellClick: ((Cell) -> Unit)?, private val exPickerItemListener: ExPickerItemListener) :
    AbsListItemAdapterDelegate<ExerciseCell, Cell, ExPickerItemDelegate.CellViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ex_picker_cell, parent, false)
        return CellViewHolder(view)
    }

    /**
     * Returns false for every other Cell subtype, so this delegate never binds a cell that isn't
     * an ExerciseCell.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ExerciseCell
    }

    override fun onBindViewHolder(
        item: ExerciseCell,
        holder: CellViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so even a partial change rebinds the whole row.
        holder.bind(item)
    }

    /**
     * The binding is made once from itemView when the holder is built, so bind does no view
     * lookups.
     */
    inner class CellViewHolder(
        itemView: View,
        private val itemExPickerCellBinding: ItemExPickerCellBinding = ItemExPickerCellBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(cell: ExerciseCell) {
            // Reads the theme attribute live_wo_text_color, falling back to white when the theme
            // has none. The colour goes through a hex string and back, so opaque white 0xFFFFFFFF
            // becomes "#ffffffff" and parses to the same value.
            itemExPickerCellBinding.root.context?.let { context ->
                val typedValue =
                    context.obtainStyledAttributes(intArrayOf(R.attr.live_wo_text_color))
                val textColor = "#" + Integer.toHexString(
                    typedValue.getColor(
                        0, ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                )
                itemExPickerCellBinding.tvDuration.setTextColor(Color.parseColor(textColor))
                itemExPickerCellBinding.tvSetValueText.setTextColor(Color.parseColor(textColor))
                itemExPickerCellBinding.tvName.setTextColor(Color.parseColor(textColor))
                itemExPickerCellBinding.roundCount.setTextColor(Color.parseColor(textColor))
                itemExPickerCellBinding.primaryCount.setTextColor(Color.parseColor(textColor))
                itemExPickerCellBinding.secondaryCount.setTextColor(Color.parseColor(textColor))
                // Recycled only after its last read, since a TypedArray can't be read once
                // recycled.
                typedValue.recycle()
            }

            // Focused rows get the themed live_wo_disable_arrow colour, falling back to
            // live_workout_ex_highlight_bg; other rows get a transparent background.
            itemExPickerCellBinding.root.context?.let { context ->
                val typedValue2 =
                    context.obtainStyledAttributes(intArrayOf(R.attr.live_wo_disable_arrow))
                val color = "#" + Integer.toHexString(
                    typedValue2.getColor(
                        0, ContextCompat.getColor(
                            context,
                            com.seltafen.fitness.ui.R.color.live_workout_ex_highlight_bg
                        )
                    )
                )
                itemExPickerCellBinding.exerciseInfo.setBackgroundColor(
                    if (cell.isFocused()) Color.parseColor(color) else ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                typedValue2.recycle()
            }


            // The set counter shows only on the row whose indexOfExerciseInGroup result is 0.
            Visibility(indexOfExerciseInGroup(cell) == 0, itemExPickerCellBinding.setContainer)
            Visibility(false, itemExPickerCellBinding.ivInfo)
            // A missing wrapper, detail or name shows "--".
            itemExPickerCellBinding.tvName.text = cell.exWrap()?.exDetail?.nameLocalized?.trim() ?: "--"
            // A null group type becomes "", so the string comparisons below never see null.
            val type = cell.group.type ?: ""

            // Shows progress as current over total, for example "2 / 4".
            itemExPickerCellBinding.tvSetValueText.setText(cell.currentSet.toString() +" / "+cell.group.sets())
            itemExPickerCellBinding.tvDuration.setText(getMinuteSecondNotation(cell.group.duration))
            // AMRAP groups show the group's duration in place of the set counter. The two
            // Visibility calls are opposites, so exactly one of them is shown.
            Visibility(type == WorkoutSetType.AMRAP.value, itemExPickerCellBinding.tvDuration)
            Visibility(
                type != WorkoutSetType.AMRAP.value,
                itemExPickerCellBinding.tvSetValueText,
                itemExPickerCellBinding.tvSetText
            )
            // The label reads "round" only when the segment config says false outright. An unknown
            // type or a null config falls through to "set".
            itemExPickerCellBinding.tvSetText.text = when (ExerciseTypeWo.from(type)?.segmentConfig()?.isSet()==false) {
                true -> itemExPickerCellBinding.root.context.resources.getString(com.seltafen.fitness.ui.R.string.round)
                else -> itemExPickerCellBinding.root.context.resources.getString(com.seltafen.fitness.ui.R.string.set)
            }
            // The tag text is looked up under the key "type_" plus the type, for example "type_" +
            // type. Types whose config doesn't show a tag get an empty tag.
            itemExPickerCellBinding.tvSetTagText.text = if (ExerciseTypeWo.from(type)?.segmentConfig()?.showsTag == true) keyToString(
                itemExPickerCellBinding.root.context,
                "type_" + type
            ) else ""

            // An AMRAP cell counts as done when any of its collective logs is completed. Other
            // cells rely on their single exerciseLog. A null log or null list counts as not done.
            val logCompleted = if (isAmrap(cell)) cell.collectiveLogs?.firstOrNull { it.completed } != null
            else cell.exerciseLog?.completed == true
            itemExPickerCellBinding.exCompleteMarker.setImageResource(if (logCompleted) R.drawable.ic_tick else R.drawable.ex_picker_circle)
            itemExPickerCellBinding.exCompleteMarker.setBackgroundResource(if (logCompleted) R.drawable.ex_picker_circle_filled else R.drawable.ex_picker_circle)
            // The listener is set again on each bind so it captures the cell now in this row, not
            // a recycled one.
            itemExPickerCellBinding.exerciseInfo.setOnClickListener {
                onCellClick?.invoke(cell)
            }
            // Assigned secondary value, falling back to the logged one
            val secondary = secondaryValue(cell).ifEmpty {
                // This runs only when no secondary value is assigned. A cell with no log ends up
                // with "".
                cell.exerciseLog?.let { secondaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) } ?: ""
            }
            // This also decides the dot, secondaryCount and secondaryNotation, so a logged-only
            // secondary value still shows.
            val isSecondaryAvailable = secondary.isNotEmpty()

            Visibility(
                isSecondaryAvailable,
                itemExPickerCellBinding.dot,
                itemExPickerCellBinding.secondaryCount,
                itemExPickerCellBinding.secondaryNotation
            )
            Visibility(true, itemExPickerCellBinding.primaryAssignedCount)
            Visibility(!isPrimaryDuration(cell), itemExPickerCellBinding.primaryNotation)
            // This checks only the assigned value, not the logged fallback, so the "/ assigned"
            // part is hidden when nothing was assigned.
            Visibility(secondaryValue(cell).isNotEmpty(), itemExPickerCellBinding.secondaryAssignedCount)


            if (isAmrap(cell)) {
                // The round count and its notation, dot and spacer show only when the AMRAP cell
                // has at least one collective log.
                val visibility = !cell.collectiveLogs.isNullOrEmpty()
                Visibility(
                    visibility,
                    itemExPickerCellBinding.roundCount,
                    itemExPickerCellBinding.roundCountNotation,
                    itemExPickerCellBinding.roundCountDot,
                    itemExPickerCellBinding.fakeSpace
                )

                itemExPickerCellBinding.roundCount.setText("${cell.collectiveLogs?.count()}")
                cell.collectiveLogs?.let { collectiveLogs ->
                    itemExPickerCellBinding.primaryCount.text =
                        if (collectiveLogs.count() == 1) (collectiveLogs.firstOrNull()?.let {
                            primaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context)
                        } ?: "--") else "${collectiveLogs.minByOrNull { getPrimaryValue(it, itemExPickerCellBinding.root.context) }
                            ?.let { primaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) }} - ${collectiveLogs.maxByOrNull { getPrimaryValue(it, itemExPickerCellBinding.root.context) }
                            ?.let { primaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) }}"

                    // Same rule for the secondary value, ranked by getSecondaryValue.
                    itemExPickerCellBinding.secondaryCount.text =
                        if (collectiveLogs.count() == 1) collectiveLogs.firstOrNull()
                            ?.let { secondaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) }
                            ?: "--" else "${
                            collectiveLogs.minByOrNull { getSecondaryValue(it,itemExPickerCellBinding.root.context) }?.let { secondaryLoggedDisplayValue(
                                it,itemExPickerCellBinding.root.context
                            ) }
                        } - ${collectiveLogs.maxByOrNull { getSecondaryValue(it,itemExPickerCellBinding.root.context) }?.let { secondaryLoggedDisplayValue(it,itemExPickerCellBinding.root.context) }}"
                    itemExPickerCellBinding.primaryAssignedCount.text =
                        "/ " + primaryText(cell)
                    itemExPickerCellBinding.secondaryAssignedCount.text =
                        "/ " + secondary
                }
            } else {
                // Non-AMRAP rows hide the round widgets explicitly, since a recycled view may have
                // shown them.
                Visibility(
                    false,
                    itemExPickerCellBinding.roundCount,
                    itemExPickerCellBinding.roundCountNotation,
                    itemExPickerCellBinding.roundCountDot,
                    itemExPickerCellBinding.fakeSpace
                )

                // Without a log, both counts show "--".
                itemExPickerCellBinding.primaryCount.text = cell.exerciseLog?.let { primaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) } ?: "--"
                itemExPickerCellBinding.secondaryCount.text = cell.exerciseLog?.let { secondaryLoggedDisplayValue(it, itemExPickerCellBinding.root.context) } ?: "--"
                itemExPickerCellBinding.primaryAssignedCount.text =
                    "/ " + primaryText(cell)
                itemExPickerCellBinding.secondaryAssignedCount.text =
                    "/ " + secondary
            }
            // Must run after both branches above: an incomplete exercise replaces the logged text
            // with the assigned targets and hides the "/ assigned" parts. The primary notation is
            // forced visible even when a duration hid it earlier.
            if (!logCompleted) {
                Visibility(true, itemExPickerCellBinding.primaryNotation)
                Visibility(
                    false,
                    itemExPickerCellBinding.primaryAssignedCount,
                    itemExPickerCellBinding.secondaryAssignedCount
                )
                itemExPickerCellBinding.primaryCount.text =
                    primaryText(cell)
                itemExPickerCellBinding.secondaryCount.text =
                    secondary
            }


            val perLong =
                itemExPickerCellBinding.primaryNotation.context.getString(com.seltafen.fitness.ui.R.string.perLong)
            // Looks up "perShort" by key, with the perShort resource passed as the fallback.
            val perShort = keyToString(
                itemExPickerCellBinding.primaryNotation.context, "perShort", com.seltafen.fitness.ui.R.string.perShort
            )

            // The unit is lowercased first, then each occurrence of perLong is replaced with
            // perShort. logCompleted is passed on, so the unit can differ between logged and
            // assigned values.
            itemExPickerCellBinding.primaryNotation.text =
                primaryUnit(
                    cell, itemExPickerCellBinding.primaryNotation.context,
                    false, false, logCompleted
                ).lowercase().replace(perLong, perShort)
            itemExPickerCellBinding.secondaryNotation.text = secondaryUnit(cell)

            // The vertical bar at the bottom is drawn only for cells that ask for it through
            // showBottomBar.
            Visibility(cell.showBottomBar, itemExPickerCellBinding.bVerticalBar)

            // Forwards the bound cell to onMoreInfoClick. ivInfo is hidden earlier in bind.
            itemExPickerCellBinding.ivInfo.setOnClickListener {
                exPickerItemListener.onMoreInfoClick(cell)
            }
        }

    }
}
