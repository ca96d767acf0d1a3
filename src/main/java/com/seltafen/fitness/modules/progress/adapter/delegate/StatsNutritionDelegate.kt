/*
 * Supplies the RecyclerView adapter delegate that picks out StatsNutritionCell items from a mixed
 * list of Cell and draws them into the cell_stats_nutrition card. The adapter routes items through
 * isForViewType, inflates the card in onCreateViewHolder, and then calls onBindViewHolder, which
 * hands the item to the holder's bind. bind fills the card from the item's completed and goal
 * values for calories, protein, fat and carbs. Three private helpers build the styled
 * SpannableStrings for this. getCompliance also returns the numeric percentage that drives the
 * status label, its colors and the progress bar, and tapping the card passes the bound item to
 * onCellClick.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.StatsNutritionCell
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.HomeViewType
import com.seltafen.fitness.ui.databinding.CellStatsNutritionBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlin.math.roundToInt

/**
 * Handles only StatsNutritionCell within a list of Cell. onCellClick is kept as a property so the
 * inner view holder can reach it when a card is tapped.
 */
class StatsNutritionDelegate(
    val onCellClick: ((item: Cell?) -> Unit),
    statsRangeType: StatsRangeType
) :
    AbsListItemAdapterDelegate<StatsNutritionCell, Cell, StatsNutritionDelegate.StatsNutritionViewHolder>() {

    /**
     * Inflates cell_stats_nutrition without attaching it to parent, because RecyclerView attaches
     * holder views itself. onCellClick is also passed to the holder as its onClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup): StatsNutritionViewHolder {
        return StatsNutritionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_stats_nutrition, parent, false), onCellClick
        )
    }

    /**
     * Claims an item by its runtime type alone and does not look at the list or the position.
     */
    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is StatsNutritionCell
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole card from the item.
     */
    override fun onBindViewHolder(
        item: StatsNutritionCell,
        holderStats: StatsNutritionViewHolder,
        payloads: MutableList<Any>
    ) {
        holderStats.bind(item)
    }

    /**
     * Declared inner so bind can reach the delegate's onCellClick. The click handler set in bind
     * calls that property, not the onClick parameter.
     */
    inner class StatsNutritionViewHolder(itemView: View, private val onClick: (item: Cell?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * A new binding is made from itemView on every call, and each view below is set from the
         * item passed in.
         */
        fun bind(item: StatsNutritionCell) = with(CellStatsNutritionBinding.bind(itemView)) {

            // The calories text depends only on caloriesGoal and completedCalories; see
            // getCalories.
            tvCaloriesValue.text = getCalories(itemView, item)

            // The first value is -1.0 when no percentage could be computed, otherwise the adjusted
            // compliance. The second is the styled text shown next to the compliance label.
            val (complianceInDouble, complianceText) = getCompliance(itemView, item)
            tvNutritionCompliance.text = complianceText
            // A negative value comes only from the -1.0 that getCompliance returns, so a missing
            // goal or zero intake hides the status chip, the percentage and its label together.
            if (complianceInDouble < 0) {
                Visibility(false, tvStatus, tvNutritionCompliance, tvNutritionComplianceLabel)
            } else {
                // The status lookup gets the rounded percentage, so 89.6 becomes 90, together with
                // NUTRITION so the thresholds for that category apply.
                val statsStatusPair = ProgressUtils.getStatsStatusTextColor(
                    complianceInDouble.roundToInt(), HomeViewType.NUTRITION
                )
                // The views are shown and styled only when the lookup returns a pair; first is the
                // status text and second is the color.
                statsStatusPair?.let {
                    Visibility(true, tvStatus, tvNutritionCompliance, tvNutritionComplianceLabel)
                    tvStatus.text = it.first
                    // A '#' is added in front of the color value here, so it has to arrive as bare
                    // hex digits. Color.parseColor throws IllegalArgumentException on text it
                    // cannot parse.
                    tvStatus.setTextColor(Color.parseColor("#${it.second}"))
                    // The background is built from the same rounded percentage and color, and an
                    // empty string is passed when the color is null.
                    tvStatus.setBackgroundDrawable(
                        ProgressUtils.getStatsStatusBackground(
                            complianceInDouble.roundToInt(), it.second ?: ""
                        )
                    )
                }
            }

            // Colored outline shadows exist only from API 28, so elevation and shadow colors are
            // set only on those versions. Older devices keep whatever the layout defines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                nutritionLayout.cardElevation = root.resources.getDimension(R.dimen.margin_6)
                nutritionLayout.outlineAmbientShadowColor =
                    ContextCompat.getColor(root.context, R.color.black_shadow)
                nutritionLayout.outlineSpotShadowColor =
                    ContextCompat.getColor(root.context, R.color.black_shadow)
            }
                    // The meal color from ConfigUtils tints the progress bar. Any exception from
                    // that lookup is caught and dropped, and the current tint stays as it is.
                    try {
                        pbNutrition.progressTintList = ColorStateList.valueOf(ConfigUtils.getMealColor())
                    } catch (e: Exception) {
                    }
                    // For the -1.0 marker or an exact 0.0 the progress is set to 1 rather than 0.
                    // Otherwise the rounded adjusted compliance is used, so 72.4 gives 72.
                    pbNutrition.progress =
                        if (complianceInDouble == -1.0 || complianceInDouble == 0.0) 1
                        else complianceInDouble.roundToInt()

                    // Protein, fat and carbs each get their own styled text from
                    // getNutritionValues, returned in that order.
                    val (proteinString, fatString, carbsString) = getNutritionValues(itemView, item)
                    tvProteinValue.text = proteinString
                    tvFatValue.text = fatString
                    tvCarbsValue.text = carbsString
                    // The lambda captures the item passed to this bind, so a tap reports the cell
                    // that is shown now.
                    root.setSafeOnClickListener {
                        onCellClick.invoke(item)
                    }
                }

                /**
                 * Builds the calories line. With no goal it shows only the rounded intake, or "- "
                 * when that rounds to 0. With a goal it fills nutrition_avg_cals with the rounded
                 * intake and goal, both passed through format, and the intake also through
                 * checkZeroProgress.
                 */
                private fun getCalories(
                        itemView: View, item: StatsNutritionCell
                    ): SpannableString {
                        val caloriesString: String
                        // Only a goal of exactly 0.0 selects the no-goal strings; any other value,
                        // negative included, takes the goal branch.
                        if (item.caloriesGoal == 0.0) {
                            // Rounding happens before the zero test, so an intake of 0.4 counts as
                            // 0 and gives "- ", while 0.5 rounds to 1 and is shown. roundToInt
                            // throws on NaN.
                            caloriesString = if (item.completedCalories.roundToInt() == 0) {
                                "- "
                            } else {
                                itemView.context.getString(
                                    R.string.nutrition_avg_cals_no_goal,
                                    ProgressUtils.checkZeroProgress(
                                        (item.completedCalories.roundToInt().format())
                                    ),
                                )
                            }
                        } else caloriesString = itemView.context.getString(
                            R.string.nutrition_avg_cals,
                            ProgressUtils.checkZeroProgress(item.completedCalories.roundToInt().format()),
                            item.caloriesGoal.roundToInt().format()
                        )
                        // The styling keys off the first '/' or, failing that, the first space in
                        // the final text, so it follows whatever the resolved string resource
                        // contains.
                        return SpannableString(caloriesString).apply {
                            // With a slash, the text before it is bold, and the slash plus
                            // everything after it is drawn at half size.
                            if (contains("/")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    caloriesString.indexOf("/"),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.5f),
                                    caloriesString.indexOf("/"),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else if (contains(" ")) {
                                // Without a slash, the first space splits the text instead: for "-
                                // " the dash is bold and the trailing space is half size. Text
                                // with neither character gets no spans.
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    caloriesString.indexOf(" "),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.5f),
                                    caloriesString.indexOf(" "),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }

                /**
                 * Returns the numeric compliance that bind uses together with its display text.
                 * The percentage is completedCalories divided by caloriesGoal times 100, then
                 * passed through ProgressUtils.parabolicCompliance.
                 */
                private fun getCompliance(
                        itemView: View, item: StatsNutritionCell
                    ): Pair<Double, SpannableString> {
                        // -1.0 marks "no value" and is kept only when the goal or the intake is
                        // not positive.
                        var complianceInPercentage = -1.0
                        if (item.caloriesGoal > 0.0 && item.completedCalories > 0.0) {
                            // For example, 1800 against a 2000 goal gives 90.0 before adjustment,
                            // and 2400 against 2000 gives 120.0.
                            val compliance = item.completedCalories / item.caloriesGoal * 100
                            complianceInPercentage = compliance
                        }
                        // This is called even for the -1.0 marker, but the return below drops its
                        // result in that case.
                        val actualCompliance =
                            ProgressUtils.parabolicCompliance(complianceInPercentage)
                        // Both the marker and an exact 0.0 show the summary_dash text. Otherwise
                        // the adjusted value, rounded to an integer, fills the percentage string.
                        val currentWeightString =
                            if (complianceInPercentage == -1.0) itemView.context.getString(
                                R.string.summary_dash
                            )
                            else if (complianceInPercentage == 0.0) itemView.context.getString(
                                R.string.summary_dash
                            )
                            else itemView.context.getString(
                                R.string.percentage,
                                actualCompliance.roundToInt().toString()
                            )
                        // The marker passes through unchanged so bind can hide the status views.
                        // Every other case reports the adjusted value, not the raw ratio.
                        return Pair(
                            if (complianceInPercentage == -1.0) -1.0 else actualCompliance,
                            SpannableString(currentWeightString).apply {
                                // Bold runs from the start to the first '%', or over the whole
                                // text when there is none, as with the dash.
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    if (currentWeightString.indexOf("%") == -1) currentWeightString.length else currentWeightString.indexOf(
                                        "%"
                                    ),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                // Only text that contains '%' gets the half-size tail, starting at
                                // that sign.
                                if (currentWeightString.contains("%")) {
                                    setSpan(
                                        RelativeSizeSpan(.5f),
                                        currentWeightString.indexOf("%"),
                                        length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            })
                    }

                /**
                 * Builds the protein, fat and carbs lines with one repeated rule. A 0.0 goal shows
                 * only the rounded intake, or "- " when it rounds to 0, and any other goal fills
                 * nutrition_value with the rounded intake and goal. Numbers become text through
                 * toString here, unlike the calories line, which uses format.
                 */
                private fun getNutritionValues(
                        itemView: View, item: StatsNutritionCell
                    ): Triple<CharSequence, CharSequence, CharSequence> {
                        // The "- " start value is overwritten in every branch below.
                        var proteinString = "- "
                        if (item.proteinGoal == 0.0) {
                            proteinString = if (item.completedProtein.roundToInt() == 0) {
                                "- "
                            } else {
                                itemView.context.getString(
                                    R.string.nutrition_value_no_goal,
                                    ProgressUtils.checkZeroProgress(
                                        item.completedProtein.roundToInt().toString()
                                    ),
                                )
                            }
                        } else proteinString = itemView.context.getString(
                            R.string.nutrition_value,
                            ProgressUtils.checkZeroProgress(item.completedProtein.roundToInt().toString()),
                            item.proteinGoal.roundToInt().toString()
                        )
                        // Uses the same split as the calories line, on the first '/' or else the
                        // first space, but the tail is drawn at 0.8 size instead of half.
                        val proteinSpannableString = SpannableString(proteinString).apply {
                            if (contains("/")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    proteinString.indexOf("/"),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    proteinString.indexOf("/"),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else if (contains(" ")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    proteinString.indexOf(" "),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    proteinString.indexOf(" "),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                        // Fat follows the protein rules exactly, using completedFat and fatGoal.
                        var fatString = "- "

                        if (item.fatGoal == 0.0) {
                            fatString = if (item.completedFat.roundToInt() == 0) "- " else {
                                itemView.context.getString(
                                    R.string.nutrition_value_no_goal,
                                    ProgressUtils.checkZeroProgress(
                                        item.completedFat.roundToInt().toString()
                                    ),
                                )
                            }
                        } else fatString = itemView.context.getString(
                            R.string.nutrition_value,
                            ProgressUtils.checkZeroProgress(item.completedFat.roundToInt().toString()),
                            item.fatGoal.roundToInt().toString()
                        )

                        val fatSpannableString = SpannableString(fatString).apply {
                            if (contains("/")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    fatString.indexOf("/"),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    fatString.indexOf("/"),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else if (contains(" ")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    fatString.indexOf(" "),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    fatString.indexOf(" "),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                        // Carbs follow the same rules, using completedCarbs and carbsGoal.
                        var carbsString = "- "

                        if (item.carbsGoal == 0.0) {
                            carbsString = if (item.completedCarbs.roundToInt() == 0) "- " else {
                                itemView.context.getString(
                                    R.string.nutrition_value_no_goal,
                                    ProgressUtils.checkZeroProgress(
                                        item.completedCarbs.roundToInt().toString()
                                    ),
                                )
                            }
                        } else carbsString = itemView.context.getString(
                            R.string.nutrition_value,
                            ProgressUtils.checkZeroProgress(item.completedCarbs.roundToInt().toString()),
                            item.carbsGoal.roundToInt().toString()
                        )

                        // Uses the same 0.8-size styling as protein and fat.
                        val carbsSpannableString = SpannableString(carbsString).apply {
                            if (contains("/")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    carbsString.indexOf("/"),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    carbsString.indexOf("/"),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else if (contains(" ")) {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    carbsString.indexOf(" "),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                setSpan(
                                    RelativeSizeSpan(.8f),
                                    carbsString.indexOf(" "),
                                    length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                        // The order matches the destructuring in bind: protein, fat, carbs.
                        return Triple(proteinSpannableString, fatSpannableString, carbsSpannableString)
                    }
            }
        }
