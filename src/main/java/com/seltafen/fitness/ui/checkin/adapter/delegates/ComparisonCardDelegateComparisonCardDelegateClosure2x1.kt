/*
 * Fills a comparison card for one measurement, with value1 on the left and value2 on the right,
 * each converted through localUnit with the lowercased unitType name. When both values exist, it
 * shows their change with an up, down or neutral arrow. The title, change text and arrow tint all
 * use the first progression measurement color, and a tap on the card passes the measurement model
 * to the listener.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.content.res.ColorStateList

import androidx.core.widget.TextViewCompat

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemComparisonCardBinding
import com.seltafen.fitness.modules.checkin.delegate.MeasurementCardCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.ui.checkin.adapter.ComparisonMeasurementAdapter
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

import java.util.Locale

import kotlin.math.roundToInt

internal class ComparisonCardDelegateComparisonCardDelegateClosure2x1(
  private val binding: ItemComparisonCardBinding,
  private val holder: AdapterDelegateLayoutContainerViewHolder<MeasurementCardCell>,
  private val listener: ComparisonMeasurementAdapter.CellClickListener
) : (List<Any>) -> Unit {

  /**
   * Binds the data to UI for given item.
   */
  override operator fun invoke(it: List<Any>): Unit = with(binding) {
    tvTitle.text = holder.item.measurementValueModel.name ?: "-"

    // A missing value shows "-" with an empty unit label, so the card still renders when only one
    // side was recorded.
    tvValueLeft.text =
      if (holder.item.measurementValueModel.value1 == null) "-" else NumberFormatter.formatNumber(
        holder.item.measurementValueModel.value1?.let {
          it.localUnit(holder.item.measurementValueModel.unitType.toString().lowercase(Locale.getDefault()))
        } ?: 0.0)

    tvUnitLeft.text = if (holder.item.measurementValueModel.value1 == null) "" else holder.item.measurementValueModel.unitType.unit

    tvValueRight.text =
      if (holder.item.measurementValueModel.value2 == null) "-" else NumberFormatter.formatNumber(
        holder.item.measurementValueModel.value2?.let {
          it.localUnit(holder.item.measurementValueModel.unitType.toString().lowercase(Locale.getDefault()))
        } ?: 0.0)

    tvUnitRight.text = if (holder.item.measurementValueModel.value2 == null) "" else holder.item.measurementValueModel.unitType.unit

    if (holder.item.measurementValueModel.value1 == null || holder.item.measurementValueModel.value2 == null) {
      tvVariation.text = ""
      tvVariation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    } else {
      val m1 = holder.item.measurementValueModel.value1?.let {
        it.localUnit(holder.item.measurementValueModel.unitType.toString().lowercase(Locale.getDefault()))
      } ?: 0.0
      val m2 = holder.item.measurementValueModel.value2?.let {
        it.localUnit(holder.item.measurementValueModel.unitType.toString().lowercase(Locale.getDefault()))
      } ?: 0.0

      // The change is rounded to two decimals, formatted to one decimal with the default locale
      // and parsed back through localeDouble, so the zero check sees the shown value: m1 70.0 and
      // m2 71.26 give 1.3, while a change of 0.04 becomes 0.0.
      var diff: Double = m2 - m1
      diff = String.format("%.1f", ((diff * 100.0).roundToInt() / 100.0))
        .localeDouble()

      // Zero shows "0" with the neutral arrow; the else-if chain below matches neither branch, so
      // this result stands.
      if (diff == 0.0) {
        tvVariation.text = "0"
        val icon =
          root.resources
            .getDrawable(R.drawable.drawable_normal_arrow)
        tvVariation.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
      }
      if (diff > 0) {
        tvVariation.text = "+ ${diff.format(1)}"
        val icon =
          root.resources
            .getDrawable(com.seltafen.fitness.ui.R.drawable.drawable_up_arrow)
        tvVariation.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
      } else if (diff < 0) {
        tvVariation.text = diff.format(1)
        val icon =
          root.resources
            .getDrawable(com.seltafen.fitness.ui.R.drawable.drawable_down_arrow)
        tvVariation.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
      }
    }

    // Colors are set after the branches, so every card uses the same tint, with or without a
    // change.
    tvVariation.setTextColor(ConfigUtils.progressionMeasurementColors[0])

    tvTitle.setTextColor(ConfigUtils.progressionMeasurementColors[0])

    TextViewCompat.setCompoundDrawableTintList(
      tvVariation,
      ColorStateList.valueOf(ConfigUtils.progressionMeasurementColors[0])
    )

    root.setOnClickListener {
      listener.onCellClick(holder.item.measurementValueModel)
    }

    Unit
  }
}
