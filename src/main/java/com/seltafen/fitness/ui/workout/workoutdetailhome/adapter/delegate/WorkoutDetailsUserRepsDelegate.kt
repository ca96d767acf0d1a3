/*
 * Renders one exercise row in an adapter-delegate list, where the delegate claims
 * WorkoutUserRepCell items, inflates the row layout and passes each cell to its view holder's
 * bind. Binding sets the name and thumbnail, then either builds one child row per primary logged
 * pair inside clUserRepsLayout or shows the add button. Either way, a tap is routed back to the
 * constructor's onClick callback with the bound cell. A summary line joins the primary value and
 * notation with an optional secondary value, and notations are drawn at 90% size. The vertical
 * connector bar is hidden for a cell flagged lastGroupIndex.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ChildUserRepsBinding
import com.seltafen.fitness.databinding.WorkoutUserRepsDelegateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.workout.WorkoutUserRepCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.fitness.ui.utils.spanAbsSize
import com.seltafen.fitness.ui.utils.spanCustomTypeface
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailsUserRepsDelegate.WorkoutUserRepsViewHolder
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onClick is handed to every view holder this delegate creates and is called with the bound cell
 * when the add button or the logs container is tapped.
 */
class WorkoutDetailsUserRepsDelegate(
    private val onClick: (WorkoutUserRepCell) -> Unit
) :
    AbsListItemAdapterDelegate<WorkoutUserRepCell, Cell, WorkoutUserRepsViewHolder>() {
    /**
     * The match is made on runtime type alone; the list and the position are not consulted.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is WorkoutUserRepCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorkoutUserRepsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.workout_user_reps_delegate, parent, false)
        return WorkoutUserRepsViewHolder(view, onClick)
    }

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: WorkoutUserRepCell,
        holder: WorkoutUserRepsViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The default binding argument binds the views once per holder from itemView, so views are not
     * looked up again on each bind.
     */
    class WorkoutUserRepsViewHolder(
        itemView: View,
        private val onExerciseClick: (WorkoutUserRepCell) -> Unit,
        private val workoutUserRepsDelegateBinding: WorkoutUserRepsDelegateBinding = WorkoutUserRepsDelegateBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(cell: WorkoutUserRepCell) {
            workoutUserRepsDelegateBinding.apply {
                tvExerciseType.text = cell.name
                ivIcon.loadShapeableImage(
                    cell.thumbnail,
                    placeholder = PlaceHolderVariant.SMALL,
                    fallBack = PlaceHolderVariant.LOGO,
                )


                // Holders are recycled, so both branches set both visibilities explicitly.
                // Otherwise a row reused from the other state would keep the previous row's button
                // or logs.
                if (cell.primaryLoggedPairs.isNotEmpty()) {
                    addBtn.visibility = View.GONE
                    clUserRepsLayout.visibility = View.VISIBLE
                    inflateLogs(itemView, cell)
                } else {
                    clUserRepsLayout.visibility = View.GONE
                    addBtn.visibility = View.VISIBLE
                    addBtn.setOnClickListener {
                        onExerciseClick(cell)
                    }
                }


                tvExerciseReps.text = getExerciseTypeInfoSpanned(root.context, cell)

                // INVISIBLE, unlike GONE, keeps the bar's space, so the last row's layout does not
                // shift.
                if (cell.lastGroupIndex) {
                    vVerticalBar.visibility = View.INVISIBLE
                } else {
                    vVerticalBar.visibility = View.VISIBLE
                }
                addBtn.text = root.context.getString(com.seltafen.fitness.ui.R.string.addLogs)
            }
        }

        /**
         * Example: primaryValue "12", primaryNotation "reps", no side tag, secondaryValue "10" and
         * secondaryNotation "reps" give "12 reps", the bullet string, then "10 reps", with both
         * notations shrunk by spanSmall.
         */
        private fun getExerciseTypeInfoSpanned(context: Context, item: WorkoutUserRepCell): CharSequence {
            var result: CharSequence = ""
            // If the tag wrap or its value for the suffix is null, perTag is null. Otherwise the
            // long per word is replaced by the short one, ignoring case, and the whole result is
            // lowercased.
            val sidesMap = TagsRepository.getTagWrap(TAGS.SIDES.value)
            val perTag = sidesMap?.valueOf(item.suffix)
                ?.replace(
                    context.getString(com.seltafen.fitness.ui.R.string.perLong),
                    context.keyToString("perShort", com.seltafen.fitness.ui.R.string.perShort).orEmpty(), true
                )
                ?.lowercase()
            val loggedValue = item.primaryValue ?: ""
            // The side text is appended after the notation with a space only when it is non-empty,
            // so a missing tag adds no trailing space.
            val loggedNotation = (item.primaryNotation ?: "").let {
                if (perTag.isNullOrEmpty()) it else "$it $perTag"
            }
            val recommendedValue = item.secondaryValue ?: ""
            val recommendedNotation = item.secondaryNotation ?: ""
            val dot = context.getString(R.string.bullet)

            // A null secondaryValue becomes "", so both null and empty select the primary-only
            // form.
            result = if (recommendedValue.isEmpty()) {
                TextUtils.concat(loggedValue, " ", spanSmall(loggedNotation))
            } else {
                val recommended = TextUtils.concat(
                    dot, " ",
                    recommendedValue, " ", spanSmall(recommendedNotation)
                )
                TextUtils.concat(loggedValue, " ", spanSmall(loggedNotation), " ", recommended)
            }

            return result
        }


        /**
         * Both spans cover the whole string. The inclusive style span would also extend over text
         * inserted at either edge, while the size span would not.
         */
        private fun spanSmall(value: String): CharSequence {
            return SpannableString(value).apply {
                setSpan(StyleSpan(Typeface.NORMAL), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(RelativeSizeSpan(0.9f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


        /**
         * The list of children is rebuilt from scratch on every bind. Clearing it first stops a
         * recycled holder from piling up children from earlier cells.
         */
        private fun inflateLogs(itemView: View, workoutDisplayName: WorkoutUserRepCell) =
            workoutUserRepsDelegateBinding.apply {
                clUserRepsLayout.removeAllViews()
                val layoutInflater = LayoutInflater.from(clUserRepsLayout.context)

                val loggedViewSize = root.resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.font_18)
                val recommendedViewSize = root.resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.font_14)
                // The !! throws if either font resource cannot be loaded.
                val montRegular =
                    ResourcesCompat.getFont(itemView.context, com.seltafen.fitness.ui.R.font.montserratregular)!!
                val montSemiBold =
                    ResourcesCompat.getFont(itemView.context, R.font.montserratsemibold)!!

                val loggedData = workoutDisplayName.primaryLoggedPairs
                val recommendedData = workoutDisplayName.secondaryLoggedPairs
                // Only the primary pairs drive the loop, and secondary pairs and altNames are
                // matched by index through getOrNull. Shorter lists therefore yield an empty alt
                // name or no secondary part, and extra entries are ignored.
                for (index in loggedData.indices) {
                    val childUserRepsBinding = ChildUserRepsBinding.inflate(
                        layoutInflater, clUserRepsLayout, false
                    )
                    val altName: String = workoutDisplayName.altNames.getOrNull(index) ?: ""
                    val logData: Pair<String, String> = loggedData[index]
                    val recommendedLogData: Pair<String, String>? = recommendedData.getOrNull(index)
                    // Numbering is 1-based, so index 0 shows "1.".
                    childUserRepsBinding.setsValue.text =
                        (index + 1).toString() + "."
                    childUserRepsBinding.altName.text = altName

                    // The alternative name is shown only when present and the logs are not both zero
                    val hasAltName = altName.isNotEmpty()
                    // A missing secondary pair compares null with "0", which is false, so a lone
                    // zero log still counts as non-zero.
                    val nonZeroLogs = !(logData.first == "0" && recommendedLogData?.first == "0")
                    Visibility(hasAltName && nonZeroLogs, childUserRepsBinding.altName)

                    // The first element of each pair gets the larger font_18 size in semi-bold,
                    // and the second gets the font_14 size in regular.
                    val loggedFirstPart = SpannableString(logData.first).apply {
                        spanAbsSize(loggedViewSize)
                        spanCustomTypeface(montSemiBold)
                    }
                    val loggedSecondPart = SpannableString(logData.second).apply {
                        spanAbsSize(recommendedViewSize)
                        spanCustomTypeface(montRegular)
                    }
                    val dot =
                        SpannableString(root.context.getString(R.string.bullet)).apply {
                            spanAbsSize(loggedViewSize)
                            spanCustomTypeface(montSemiBold)
                        }


                    // Example: logged ("3", "kg") with secondary ("5", "kg") gives "3 kg", two
                    // spaces, the bullet, two spaces, then "5 kg". The secondary value is regular
                    // weight, not semi-bold.
                    val finalOutput = if (recommendedLogData != null) {
                        val secondLoggedFirstPart = SpannableString(recommendedLogData.first).apply {
                            spanAbsSize(loggedViewSize)
                            spanCustomTypeface(montRegular)
                        }
                        val secondLoggedSecondPart =
                            SpannableString(recommendedLogData.second).apply {
                                spanAbsSize(recommendedViewSize)
                                spanCustomTypeface(montRegular)
                            }
                        TextUtils.concat(
                            loggedFirstPart, " ", loggedSecondPart,
                            "  ", dot, "  ",
                            secondLoggedFirstPart, " ", secondLoggedSecondPart
                        )
                    } else {
                        TextUtils.concat(loggedFirstPart, " ", loggedSecondPart)
                    }

                    childUserRepsBinding.tvRepsValue.text = finalOutput
                    clUserRepsLayout.addView(childUserRepsBinding.root)
                }

                // The click listener is set on the container, not on each child, and is replaced
                // on each bind with the current cell.
                clUserRepsLayout.setOnClickListener {
                    onExerciseClick(workoutDisplayName)
                }
            }
    }
}
