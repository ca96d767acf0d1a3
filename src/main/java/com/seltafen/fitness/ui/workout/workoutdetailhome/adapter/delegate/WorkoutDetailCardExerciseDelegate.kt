/*
 * Renders one exercise row of a workout detail list as a RecyclerView adapter delegate. The
 * delegate claims every WorkoutDetailCardExerciseCell, inflates the exercise card layout and hands
 * each bound cell to its inner view holder. The holder fills the name, thumbnail, corner radius,
 * bars, badges and alternative/info buttons from the cell. It also builds a styled reps/duration
 * line in which each notation is shrunk. The three constructor callbacks are captured per bind, so
 * clicks always report the cell currently shown.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailCardExerciseBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@Suppress("DEPRECATION")
class WorkoutDetailCardExerciseDelegate(
    private val onExerciseClick: (WorkoutDetailCardExerciseCell) -> Unit,
    private val onAltClicked: ((WorkoutDetailCardExerciseCell) -> Unit)?,
    private val onInfoClicked: ((WorkoutDetailCardExerciseCell) -> Unit)? = null
) :
    AbsListItemAdapterDelegate<WorkoutDetailCardExerciseCell, Cell, WorkoutDetailCardExerciseDelegate.WorkoutDetailCardHeaderViewHolder>() {
    /**
     * Passes the exercise callback in explicitly, while the alt and info callbacks reach the
     * holder through the outer instance because the holder is an inner class.
     */
    override fun onCreateViewHolder(parent: ViewGroup): WorkoutDetailCardExerciseDelegate.WorkoutDetailCardHeaderViewHolder {
        return WorkoutDetailCardHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.workout_detail_card_exercise, parent, false), onExerciseClick
        )
    }

    /**
     * Decides by type alone; the list and position are not consulted.
     */
    override fun isForViewType(
        item: Cell,
        items: List<Cell>,
        position: Int
    ): Boolean {
        return item is WorkoutDetailCardExerciseCell
    }

    /**
     * Payloads are ignored, so every update, partial or not, does a full rebind.
     */
    override fun onBindViewHolder(
        item: WorkoutDetailCardExerciseCell,
        holder: WorkoutDetailCardHeaderViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    inner class WorkoutDetailCardHeaderViewHolder(
        itemView: View,
        private val onExerciseClick: (WorkoutDetailCardExerciseCell) -> Unit,
        private val workoutDetailCardExerciseBinding: WorkoutDetailCardExerciseBinding = WorkoutDetailCardExerciseBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Every view property set here is set in both states, because recycled holders would
         * otherwise keep the previous cell's look.
         */
        fun bind(cell: WorkoutDetailCardExerciseCell) {
            with(workoutDetailCardExerciseBinding) {
                tvExerciseType.text = cell.name
                ivIcon.loadShapeableImage(
                    cell.thumbnail,
                    PlaceHolderVariant.SMALL,
                    PlaceHolderVariant.LOGO,
                )
                // Any null in the trainer chain counts as not square, so the larger dimen_34
                // radius applies unless sqrImg is exactly true.
                if (TrainerRepository.getTrainer()?.trainer?.appConfig?.sqrImg == true) {
                    holderImage.radius =
                        root.resources.getDimension(R.dimen.dimen_8)
                } else {
                    holderImage.radius =
                        root.resources.getDimension(R.dimen.dimen_34)
                }
                // The inner layout and the whole item view both fire the same exercise callback
                // with this cell.
                clExerciseLayout.setOnClickListener {
                    onExerciseClick.invoke(cell)
                }

                tvExerciseReps.text =
                    getExerciseTypeInfoSpanned(root.context, cell)
                Visibility(cell.showBottomBar, bVerticalBar)
                Visibility(cell.showTopBar, tVerticalBar)
                Visibility(cell.showAlts, altCTA)
                Visibility(cell.label.isNotEmpty(), tvLabel)
                // The divider is passed false on every bind, whatever the cell holds.
                Visibility(false, divider)
                tvLabel.setText(cell.label)

                // A selected alternative shows a white icon on a black circle. Otherwise it shows
                // a black icon on a grey circle.
                if (cell.showAltSelected) {
                    altCTA.setColorFilter(Color.WHITE)
                    altCTA.background =
                        ContextCompat.getDrawable(
                            root.context,
                            com.seltafen.fitness.ui.R.drawable.circle_black_background
                        )
                } else {
                    altCTA.setColorFilter(Color.BLACK)
                    altCTA.background =
                        ContextCompat.getDrawable(
                            root.context,
                            com.seltafen.fitness.ui.R.drawable.circle_grey_background
                        )
                }

                Visibility(cell.showInfo, infoIcon)
                Visibility(
                    cell.showSelected,
                    selectedBg,
                    ivSelectedIcon,
                    vSelectedBg
                )
                // The icon container is shown if either of its child actions is enabled.
                Visibility(cell.showInfo || cell.showAlts, iconContainer)

                itemView.setOnClickListener {
                    onExerciseClick.invoke(cell)
                }
                // With no alt or info callback supplied, these taps do nothing.
                altCTA.setOnClickListener {
                    onAltClicked?.invoke(cell)
                }
                infoIcon.setOnClickListener {
                    onInfoClicked?.invoke(cell)
                }
            }
        }

        // Primary value and notation (with the side, if any), followed by the secondary part after a bullet when present
        private fun getExerciseTypeInfoSpanned(
            context: Context,
            cell: WorkoutDetailCardExerciseCell
        ): CharSequence {
            // Looks up the side label for cell.side, swaps the long "per" wording for the short
            // one ignoring case, and lowercases it. If the tag or value is missing, side stays
            // null and nothing is appended.
            val sidesTag = TagsRepository
                .getTagWrap(TAGS.SIDES.value)
            val sideType = context.getString(com.seltafen.fitness.ui.R.string.perLong)
            val sideOnSide = keyToString(context, "perShort", com.seltafen.fitness.ui.R.string.perShort).orEmpty()
            val side = sidesTag?.valueOf(cell.side)?.replace(sideType, sideOnSide, true)?.lowercase()

            // Null parts become empty strings, so a null primaryValue still leaves a leading space
            // before the notation.
            val leftPrimary = cell.primaryValue ?: ""
            var rightPrimary = cell.primaryNotation ?: ""
            val leftSecondary = cell.secondaryValue ?: ""
            val rightSecondary = cell.secondaryNotation ?: ""

            if (!side.isNullOrEmpty()) {
                rightPrimary = "$rightPrimary $side"
            }

            val bullet = context.getString(R.string.bullet)
            var secondary: CharSequence = ""

            // Example: primary "12" with "reps" and no secondary gives "12 reps". With secondary
            // "30" and "sec" it gives "12 reps", a space, the bullet, then " 30 sec", and only the
            // notations are shrunk. An empty secondaryValue drops secondaryNotation entirely.
            return if (leftSecondary.isEmpty()) {
                TextUtils.concat(
                    leftPrimary,
                    " ",
                    spanSmall(rightPrimary)
                )
            } else {
                secondary = TextUtils.concat(
                    bullet,
                    " ",
                    leftSecondary,
                    " ",
                    spanSmall(rightSecondary)
                )
                TextUtils.concat(
                    leftPrimary,
                    " ",
                    spanSmall(rightPrimary),
                    " ",
                    secondary
                )
            }
        }

        /**
         * Wraps a notation so it renders in normal style at 70% of the surrounding size, e.g. 20sp
         * text becomes 14sp. An empty string yields zero-length spans.
         */
        private fun spanSmall(str: String): CharSequence {
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.7f),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }
}
