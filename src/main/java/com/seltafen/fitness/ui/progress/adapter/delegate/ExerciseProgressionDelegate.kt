/*
 * Renders a ProgressionExerciseCell as an exercise card in a RecyclerView: the latest recorded max
 * with its date, the change since the first record, the days between them, an up/down/no-change
 * arrow and a bookmark icon. The `on` predicate stores the list size in a captured counter that
 * all view holders share, and `adjustView` reads it to give only the edge cards their outer
 * margin. Each `bind` applies the layout, builds the two styled texts through the exercise type's
 * tracker, sets the icons and reattaches the click listeners that forward to the interaction
 * listener.
 */
package com.seltafen.fitness.ui.progress.adapter.delegate

import android.os.Build
import android.text.Spannable
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellHomeProgressExerciseBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseValueModel
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R as UiR
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setImageDrawableWithAnimation
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.progress.adapter.ExerciseProgressionAdapter
import com.seltafen.repository.data.ExerciseMax
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * isHorizontal picks between a carousel layout (fixed-width cards side by side) and a vertical
 * list layout; interactionListener receives tile and bookmark taps.
 */
fun exerciseProgressionDelegate(isHorizontal: Boolean,
    interactionListener: ExerciseProgressionAdapter.ExerciseInteractionListener): AdapterDelegate<List<Cell>> {

    // Captured by the predicate and by every holder this delegate creates, so it holds the size of
    // the list most recently checked by `on`, not one size per holder.
    var itemCount = 0

    // The predicate matches only ProgressionExerciseCell items, and updates itemCount on each
    // check as a side effect.
    return adapterDelegateLayoutContainer<ProgressionExerciseCell, Cell>(R.layout.cell_home_progress_exercise,
        on = { item, items, _ ->
            // remember the list size so the first and last cells get edge margins
            itemCount = items.size
            item is ProgressionExerciseCell
        }) {

        // Read once when the holder is created; later binds reuse this width.
        val screenWidth = getScreenWidth()
        // Bound once per holder and reused by every bind, so each bind must reset any property it
        // sets conditionally.
        val binding = CellHomeProgressExerciseBinding.bind(itemView)

        fun adjustView(binding: CellHomeProgressExerciseBinding) {

            // Horizontal: every card gets an 8dp left margin and only the last card also gets an
            // 8dp right margin, so the row ends with the same gap it starts with.
            if (isHorizontal) {
                (binding.cvExercise.layoutParams as RecyclerView.LayoutParams).setMargins(
                    context.dipToPixels(
                        8f), 0, if (itemCount - 1 == adapterPosition) context.dipToPixels(
                    8f) else 0, 0)
                // With a single card the layout's own width is kept; otherwise each card is 85% of
                // the screen, e.g. 1080 px gives 918 px, so the next card peeks in.
                if (itemCount > 1) {
                    binding.root.layoutParams.width = (0.85 * screenWidth).toInt()
                }

                binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
                Visibility(false, binding.ivBookmark)
            } else {
                (binding.cvExercise.layoutParams as RecyclerView.LayoutParams).setMargins(
                    context.dipToPixels(8f),
                    if (adapterPosition == 0) context.dipToPixels(8f) else 0,
                    context.dipToPixels(8f),
                    if (adapterPosition == itemCount - 1) context.dipToPixels(
                        8f
                    ) else 0)

                (binding.cvExercise.layoutParams as RecyclerView.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT

                binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
            }

            // The outline shadow colour setters exist only from API 28, so elevation and shadow
            // tint are applied together only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.cvExercise.cardElevation =
                    binding.root.resources.getDimension(R.dimen.margin_6)
                binding.cvExercise.outlineAmbientShadowColor =
                    ContextCompat.getColor(context, R.color.black_shadow)
                binding.cvExercise.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.black_shadow)
            }
        }

        // Returns the change text, the elapsed-days text and the direction: null when the
        // tracker's two compared values are equal, true when the second is greater. With no end
        // value it returns empty texts and null, which bind turns into a cleared arrow.
        fun getChangeInValueSpan(pair: Pair<String, ProgressionExerciseValueModel>): Triple<CharSequence, CharSequence, Boolean?> {

            if (pair.second.endValue == null) {
                return Triple("", "", null)
            }

            // Both values are cast to ExerciseMax; any other stored type throws
            // ClassCastException.
            val startExerciseMax = pair.second.startValue.second as ExerciseMax
            val endExerciseMax = pair.second.endValue?.second as ExerciseMax
            val type = pair.first
            val tracker = ExTracker.getTrackerType(context, type, null)
            val valueResponse = tracker.getTrackerChangeInValueSpanForExProgression(
                startExerciseMax,
                endExerciseMax
            )

            val fontMedium = ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)
            // Spans are set directly on the tracker's text, so it is styled in place and returned
            // as is.
            val changeInValue = valueResponse.third

            // Duration: each space-separated "m" or "s" token gets medium font at 0.75 size over
            // one character, located by its first occurrence in the whole text. For "+2 m 30 s",
            // "m" spans 3..4 and "s" spans 8..9.
            if (type == ExerciseType.DURATION.value) {
                changeInValue.split(" ").forEach {
                    if (it.equals("m", true) || it.equals("s", true)) {
                        val startIndex = changeInValue.indexOf(it)
                        val endIndex = if (changeInValue.indexOf(it) + 1 <= changeInValue.length) {
                            changeInValue.indexOf(it) + 1
                        } else {
                            startIndex
                        }
                        // A token that is not found gives startIndex -1 and endIndex 0; this check
                        // skips it.
                        if(startIndex > -1) {
                            fontMedium?.let {
                                changeInValue.setSpan(
                                    CustomTypefaceSpan("", it), startIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                            changeInValue.setSpan(
                                RelativeSizeSpan(0.75f),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
            } else if (changeInValue.contains(" ")) {
                fontMedium?.let {
                    changeInValue.setSpan(
                        CustomTypefaceSpan("", it), changeInValue.indexOf(" "),
                        changeInValue.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                changeInValue.setSpan(
                    RelativeSizeSpan(0.75f), changeInValue.indexOf(
                        " "
                    ), changeInValue.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Days between the end and start dates, both parsed as yyyyMMdd, then turned into
            // display text.
            val days =
                DateHelper.getDaysDifference(pair.second.endValue?.first,
                    pair.second.startValue.first, "yyyyMMdd")
            val duration = ProgressUtils.getProgressionDayDurationValue(days)

            return Triple(changeInValue,
                duration,
                if (valueResponse.second == valueResponse.first) null else valueResponse.second > valueResponse.first)
        }

        // Shows the end value when present, otherwise the start value, together with its date
        // reformatted from yyyyMMdd to "dd MMM yyyy"; an unparseable date gives an empty string.
        fun getValueSpan(pair: Pair<String, ProgressionExerciseValueModel>): Pair<CharSequence, CharSequence> {

            val exerciseMax = if (pair.second.endValue != null) {
                pair.second.endValue?.second as ExerciseMax
            } else {
                pair.second.startValue.second as ExerciseMax
            }
            val date = if (pair.second.endValue != null) {
                pair.second.endValue?.first as String
            } else {
                pair.second.startValue.first
            }
            val formattedDate = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", date) ?: ""
            val type = pair.first

            val tracker = ExTracker.getTrackerType(context, type, null)
            val valueResponse = tracker.getTrackerValueSpanForExProgression(exerciseMax)
            val value = valueResponse.third
            val fontMedium = ResourcesCompat.getFont(this.itemView.context, R.font.montserratmedium)

            // Unlike the change text, duration units here also match the localized "min" and "sec"
            // keys, and the span covers the whole token at half size; a three-letter token at
            // index 3 spans 3..6.
            if (type == ExerciseType.DURATION.value) {
                value.split(" ").forEach {
                    if (it.equals(keyToString(context, "min"), true) || it.equals("m", true) || it.equals(keyToString(context, "sec"), true) || it.equals("s", true)) {
                        val startIndex = value.indexOf(it)
                        val endIndex = if (value.indexOf(it) + it.length <= value.length) {
                            value.indexOf(it) + it.length
                        } else {
                            startIndex
                        }
                        if(startIndex > -1) {
                            fontMedium?.let {
                                value.setSpan(
                                    CustomTypefaceSpan("", it), startIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                            value.setSpan(
                                RelativeSizeSpan(0.5f),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
            } else if (value.contains(" ")) {
                fontMedium?.let {
                    value.setSpan(
                        CustomTypefaceSpan("", it), value.indexOf(" "),
                        value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                value.setSpan(
                    RelativeSizeSpan(0.5f), value.indexOf(
                        " "
                    ), value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            return Pair(value, formattedDate)
        }

        // Both states use the same bookmark drawable, themed as bookmarked or not; if the themed
        // drawable is null, the previous image stays.
        fun setupBookmark(binding: CellHomeProgressExerciseBinding) {
            if (item.exercise.isBookmarked) {
                getDrawableWithTheme(context,
                    UiR.drawable.ic_bookmark,
                    UiR.style.Custom_View_Theme_Bookmarked)?.let {
                    binding.ivBookmark.setImageDrawableWithAnimation(it)
                }
            } else {
                getDrawableWithTheme(context,
                    UiR.drawable.ic_bookmark,
                    UiR.style.Custom_View_Theme_Bookmark)?.let {
                    binding.ivBookmark.setImageDrawableWithAnimation(it)
                }
            }
        }

        bind {

            // Runs first on every bind because the edge margins depend on adapterPosition and
            // itemCount at that moment.
            adjustView(binding)

            binding.tvTitle.text = item.exercise.exName.trim()

            // The value model is looked up by the exercise's own type; a missing entry throws
            // NullPointerException through `!!`.
            val (value, date) = getValueSpan(Pair(item.exercise.type,
                item.exercise.typeValue[item.exercise.type]!!))

            binding.tvValue.text = value
            binding.tvDate.text = date

            val (changesInValue, duration, updown) = getChangeInValueSpan(Pair(item.exercise.type,
                item.exercise.typeValue[item.exercise.type]!!))

            binding.tvChangeValue.text = changesInValue
            binding.tvDuration.text = duration

            // Up arrow with the positive theme when the value rose, down arrow with the negative
            // theme when it fell.
            if (updown != null) {
                binding.ivChangeValue.setImageDrawable(if (updown) getDrawableWithTheme(context,
                    R.drawable.ic_up_arrow_full,
                    R.style.Custom_View_Theme_PositiveProgression) else getDrawableWithTheme(context,
                    R.drawable.ic_down_arrow_full,
                    R.style.Custom_View_Theme_NegativeProgression))
            } else {
                // Equal values show the no-progression icon, while an empty change text (no end
                // value) clears the image with resource 0.
                binding.ivChangeValue.setImageResource(if (changesInValue.isEmpty()) 0 else R.drawable.ic_no_progression)
            }

            // Reattached on every bind so the lambda captures the current item rather than one
            // from a recycled position.
            binding.cvExercise.setSafeOnClickListener {
                interactionListener.onTileClicked(item, item.exercise.type)
            }

            // Rerun on each bind because a recycled holder may still show the previous item's
            // bookmark state.
            setupBookmark(binding)

            binding.ivBookmark.setSafeOnClickListener {
                interactionListener.onBookmarkClicked(item)
            }

        }
    }
}
