/*
 * Renders ProgressionMeasurementCell items inside a list of Cell through an adapter delegate, and
 * provides helpers that lay out each tile and build its texts and progress-bar numbers. The
 * delegate's view-type check writes the list size into a shared AtomicReference. adjustView later
 * reads that size to decide which tile is last, which sets the edge margins and, in horizontal
 * mode, the tile width. getValueSpan, getChangeInValueSpan and getProgressBarData each read only
 * the cell's measurement and return display-ready pairs. Missing start or end values give
 * placeholders or null rather than failing.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.adapter.MeasurementProgressionAdapter
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.toDecimalOrIntString
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHomeProgressMeasurementBinding
import com.seltafen.repository.components.localUnit
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Both flags and the listener are captured once per delegate, so every tile created by it shares
 * them; the AtomicReference below is the only state that changes across binds.
 */
fun measurementProgressionDelegate(
    isHorizontal: Boolean,
    addMeasurementAllow: Boolean,
    interactionListener: MeasurementProgressionAdapter.MeasurementInteractionListener
): AdapterDelegate<List<Cell>> {
    // Size of the list seen at the last view-type check, used when sizing the tiles
    val itemCount = AtomicReference<Int?>(0)
    // The type check stores items.size before answering, so the count adjustView sees is the size
    // from the latest check rather than a value fixed when the delegate was built.
    return adapterDelegateLayoutContainer<ProgressionMeasurementCell, Cell>(
        R.layout.cell_home_progress_measurement,
        on = { item, items, _ ->
            itemCount.set(items.size)
            item is ProgressionMeasurementCell
        }
    ) {
        // The width is read once per view holder and handed, with the holder, flags and shared
        // count, to the object given to bind.
        val screenWidth = getScreenWidth()
        bind(
            MeasurementProgressionDelegateMeasurementProgressionDelegateClosure2x1(
                this,
                isHorizontal,
                itemCount,
                screenWidth,
                addMeasurementAllow,
                interactionListener
            )
        )
    }
}

/**
 * In horizontal mode every tile gets an 8dp left margin, and only the last position also gets an
 * 8dp right margin. When there is more than one item, the tile takes 85% of the screen width: for
 * 1080 px that is 918 px. With a single item the width is left as the layout defines it. In
 * vertical mode the first tile gets an 8dp top margin and the last an 8dp bottom margin. A null
 * count is treated as 0.
 */
internal fun adjustView(
    isHorizontal: Boolean,
    it: AdapterDelegateLayoutContainerViewHolder<ProgressionMeasurementCell>,
    itemCount: AtomicReference<Int?>,
    screenWidth: Int,
    addMeasurementAllow: Boolean,
    binding: CellHomeProgressMeasurementBinding
) {
    if (isHorizontal) {
        (binding.cvMeasurement.layoutParams as RecyclerView.LayoutParams).setMargins(
            it.context.dipToPixels(8f),
            0,
            if ((itemCount.get() ?: 0) - 1 == it.adapterPosition) it.context.dipToPixels(8f) else 0,
            0
        )
        if ((itemCount.get() ?: 0) > 1)
            binding.root.layoutParams.width = (screenWidth.times(0.85)).toInt()

        Visibility(addMeasurementAllow, binding.ivActionAdd)
    } else {
        (binding.cvMeasurement.layoutParams as RecyclerView.LayoutParams).setMargins(
            it.context.dipToPixels(8f),
            if (it.adapterPosition == 0) it.context.dipToPixels(8f) else 0,
            it.context.dipToPixels(8f),
            if (it.adapterPosition == (itemCount.get() ?: 0) - 1) it.context.dipToPixels(8f) else 0
        )
        Visibility(addMeasurementAllow, binding.ivActionAdd)
    }
    // The outline shadow colour setters exist only from API 28, so older devices keep the card's
    // default elevation and shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        binding.cvMeasurement.cardElevation =
            binding.root.resources.getDimension(R.dimen.margin_6)
        binding.cvMeasurement.outlineAmbientShadowColor = ContextCompat.getColor(
            it.context,
            R.color.black_shadow
        )
        binding.cvMeasurement.outlineSpotShadowColor =
            ContextCompat.getColor(it.context, R.color.black_shadow)
    }
}

/**
 * Returns the formatted value with its date. The end value wins when present, and otherwise the
 * start value is used. When both are absent the result is ("--", "").
 */
internal fun getValueSpan(
    holder: AdapterDelegateLayoutContainerViewHolder<ProgressionMeasurementCell>,
    cell: ProgressionMeasurementCell
): Pair<CharSequence, CharSequence> {

    if (cell.measurement.startValue == null && cell.measurement.endValue == null) return Pair(
        "--",
        ""
    )

    // The date comes from the same reading as the shown value and is reformatted from yyyyMMdd to
    // dd MMM yyyy. If formatting yields null, the date is an empty string.
    val displayDate =
        DateHelper.formatDate(
            "yyyyMMdd",
            "dd MMM yyyy",
            if (cell.measurement.endValue == null) cell.measurement.startValue?.date else cell.measurement.endValue?.date
        ) ?: ""

    // The value is converted to the local unit, rounded to a one-decimal string, then parsed back
    // to a Double, so later formatting starts from the rounded number.
    val startVal = (if (cell.measurement.startValue == null) null else cell.measurement.startValue?.value?.localUnit(
        cell.measurement.unitType
    )?.toDecimalOrIntString(1))?.localeDouble()

    val endVal = (if (cell.measurement.endValue == null) null else cell.measurement.endValue?.value?.localUnit(
        cell.measurement.unitType
    )?.toDecimalOrIntString(1))?.localeDouble()

    val displayUnit =
        cell.measurement.unitType.localUnit()
    // Builds text of the form "72.5 kg". If the chosen value cannot be produced, it becomes " - ",
    // whose leading space makes the spans below cover the whole text.
    val value =
        TextUtils.concat(
            if (cell.measurement.endValue == null) {
                startVal?.toDecimalOrIntString(
                    1
                ) ?: " - "
            } else {
                endVal?.toDecimalOrIntString(
                    1
                ) ?: " - "
            },
            " ",
            displayUnit
        )

    // Both spans run from the first space to the end, so the unit appears at half size in the
    // medium font. The font span is skipped when the font cannot be loaded.
    val spannableValue = SpannableString(value)
    val fontFactory = ResourcesCompat.getFont(holder.context, R.font.montserratmedium)
    if (fontFactory != null)
        spannableValue.setSpan(
            CustomTypefaceSpan("", fontFactory),
            spannableValue.indexOf(" "),
            spannableValue.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    spannableValue.setSpan(
        RelativeSizeSpan(0.5f),
        spannableValue.indexOf(" "),
        spannableValue.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    return Pair(spannableValue, displayDate)
}

/**
 * Returns the change text and a day-count label, or ("", "") when there is no end value. The
 * change is |end − start|, and a missing start counts as 0. A target of null or 0 means there is
 * no target. The target distance needs a start value and appears only when isPositiveChange is not
 * false. Example: start 80, end 76, target 70 gives "4 / 10 kg". Because the span starts at the
 * first space, " / 10 kg" is shown at 0.75 size.
 */
internal fun getChangeInValueSpan(
    cell: ProgressionMeasurementCell,
    context: Context
): Pair<CharSequence, CharSequence> {

    if (cell.measurement.endValue == null) return Pair("", "")

    // The days between the start and end dates are turned by ProgressUtils into the label returned
    // as the pair's second element.
    val numberOfDays = DateHelper.getDaysDifference(
        cell.measurement.endValue?.date,
        cell.measurement.startValue?.date,
        "yyyyMMdd"
    )

    val days = ProgressUtils.getProgressionDayDurationValue(numberOfDays)
    val startVal = (if (cell.measurement.startValue == null) null else cell.measurement.startValue?.value?.localUnit(
        cell.measurement.unitType
    )?.toDecimalOrIntString(1))?.localeDouble()

    val endVal = cell.measurement.endValue?.value?.localUnit(cell.measurement.unitType)
        ?.toDecimalOrIntString(1)?.localeDouble()

    val targetValue =
        if (cell.measurement.target == null || cell.measurement.target == 0.0) null else cell.measurement.target?.localUnit(
            cell.measurement.unitType
        )?.toDecimalOrIntString(1)?.localeDouble()
    val change = abs((endVal ?: 0.0) - (startVal ?: 0.0))
    val targetChange = if (targetValue == null || cell.measurement.startValue == null) {
        null
    } else {
        abs(targetValue - (startVal ?: 0.0))
    }

    val displayUnit =
        cell.measurement.unitType.localUnit()

    val actualChange =
        if (cell.measurement.isPositiveChange != false) targetChange else null

    val value = TextUtils.concat(
        change.toDecimalOrIntString(1),
        " ",
        if (actualChange != null && actualChange != 0.0) TextUtils.concat(
            "/",
            " ",
            actualChange.toDecimalOrIntString(1)
        ) else "",
        " ",
        displayUnit
    )
    val spannableValue = SpannableString(value)
    val fontFactory = ResourcesCompat.getFont(context, R.font.montserratmedium)
    if (fontFactory != null)
        spannableValue.setSpan(
            CustomTypefaceSpan("", fontFactory),
            spannableValue.indexOf(" "),
            spannableValue.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    spannableValue.setSpan(
        RelativeSizeSpan(0.75f),
        spannableValue.indexOf(" "),
        spannableValue.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    return Pair(spannableValue, days)
}

/**
 * Returns (distance from start to target, distance from start to end), both rounded, or null when
 * the target is null or 0 or either value is missing. This uses the raw stored values, not local
 * units.
 */
internal fun getProgressBarData(
    cell: ProgressionMeasurementCell,
    context: Context
): Pair<Int, Int>? {
    return if (cell.measurement.target == null || cell.measurement.target == 0.0)
        null
    else {
        if (cell.measurement.endValue == null || cell.measurement.startValue == null) {
            null
        } else {
            val first = abs(cell.measurement.target!! - cell.measurement.startValue!!.value)
            val second = abs(cell.measurement.endValue!!.value - cell.measurement.startValue!!.value)
            // If isPositiveChange is not true, the real distances are used only when the target
            // lies strictly between start and end. For start 80, target 70, end 65 the result is
            // (10, 15). For end 75 the fixed pair (100, 1) is returned instead.
            if (cell.measurement.isPositiveChange == true) {
                Pair(first.roundToInt(), second.roundToInt())
            } else {
                if (cell.measurement.endValue!!.value > cell.measurement.target!! && cell.measurement.target!! > cell.measurement.startValue!!.value || cell.measurement.endValue!!.value < cell.measurement.target!! && cell.measurement.target!! < cell.measurement.startValue!!.value) {
                    Pair(
                        first.roundToInt(),
                        second.roundToInt()
                    )
                } else {
                    Pair(
                        100,
                        1
                    )
                }
            }
        }
    }
}
