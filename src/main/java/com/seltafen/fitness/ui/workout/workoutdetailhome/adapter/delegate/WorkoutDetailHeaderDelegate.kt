/*
 * Binds the workout detail header cell into a RecyclerView row as an adapter delegate: it claims
 * only header cells, inflates the header layout and hands the callbacks to the view holder. A bind
 * either fills the whole header (name, intensity, target areas, equipment, progress bar, live
 * class card, calories, heart rate) or, for a download progress payload, refreshes only the
 * download section. The full bind ends by calling the same download routine, so both paths leave
 * that section matching the cell's current download state. Download clicks are forwarded to the
 * optional header listener.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailHeaderBinding
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutIntensityType
import com.seltafen.fitness.support.common.SafeClickListener
import com.seltafen.fitness.support.extension.getDrawableFromRes
import com.seltafen.fitness.support.extension.toCommaReadableValue
import com.seltafen.fitness.support.utils.AdapterUpdateTypes
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getHourMinuteNotation
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.WorkoutDetailAdapter
import com.seltafen.repository.data.displayDate
import com.seltafen.repository.data.displayTime
import com.seltafen.repository.data.isStarted
import com.seltafen.repository.db.entities.DWState
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * Both callbacks go into each view holder. Because headerListener defaults to null and is called
 * with ?., download taps do nothing when no listener is supplied.
 */
class WorkoutDetailHeaderDelegate(private val onBackClick: (WorkoutDetailHeaderCell) -> Unit,
                                  private val headerListener: WorkoutDetailAdapter.OnHeaderInteraction? = null)
    : AbsListItemAdapterDelegate<WorkoutDetailHeaderCell, Cell, WorkoutDetailHeaderDelegate.WorkoutDetailHeaderViewHolder>() {
    /**
     * Items are matched by runtime type, so any WorkoutDetailHeaderCell in the list is drawn by
     * this delegate.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is WorkoutDetailHeaderCell
    override fun onCreateViewHolder(parent: ViewGroup) = WorkoutDetailHeaderViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.workout_detail_header, parent, false),
            onBackClick,
            headerListener)

    /**
     * Only the first payload is checked. When it is the download progress update, only the
     * download views are redrawn, and the text, images and progress bar width stay as they are. An
     * empty payload list or any other first payload runs the full bind.
     */
    override fun onBindViewHolder(item: WorkoutDetailHeaderCell, holder: WorkoutDetailHeaderViewHolder, payloads: MutableList<Any>) {
        if (payloads.getOrNull(0) == AdapterUpdateTypes.WORKOUT_HEADER_DL_PROGRESS_UPDATE)
            holder.setupDownloadView(item)
        else
            holder.bind(item)
    }

    /**
     * The binding defaults to one built from itemView, so callers only pass the inflated view and
     * the callbacks.
     */
    class WorkoutDetailHeaderViewHolder(itemView: View,
                                        private val onBackClick: (WorkoutDetailHeaderCell) -> Unit,
                                        private val headerListener: WorkoutDetailAdapter.OnHeaderInteraction?,
                                        val workoutDetailHeaderBinding: WorkoutDetailHeaderBinding = WorkoutDetailHeaderBinding.bind(itemView)) : RecyclerView.ViewHolder(itemView) {
        fun bind(workoutHeaderCell: WorkoutDetailHeaderCell) {
            workoutDetailHeaderBinding.apply {
                tvExerciseType.text = workoutHeaderCell.name
                if (workoutHeaderCell.duration.toString().isEmpty()) {
                    ivDurationLogo.visibility = View.GONE
                } else
                    tvExerciseDurationText.text = workoutHeaderCell.duration.getHourMinuteNotation()

                tvHeaderDescriptionText.text = workoutHeaderCell.desc

                // The description view gets a visibility call with true only when the text just
                // set is not empty.
                tvHeaderDescriptionText.apply {
                    Visibility(text.isNotEmpty(), this)
                }

                // A null intensity hides both the icon and its label. The when blocks below still
                // load the generic icon and the low label into those hidden views.
                ivIntensityLogo.toggleVisibility(workoutHeaderCell.intensity != null)
                tvExerciseIntensityText.toggleVisibility(workoutHeaderCell.intensity != null)
                val drawable = when (workoutHeaderCell.intensity) {
                    WorkoutIntensityType.LOW -> ContextCompat.getDrawable(root.context,
                            R.drawable.ic_intensity_low)
                    WorkoutIntensityType.MODERATE -> ContextCompat.getDrawable(root.context,
                            R.drawable.ic_intensity_moderate)
                    WorkoutIntensityType.HIGH -> ContextCompat.getDrawable(root.context,
                            R.drawable.ic_intensity_high)
                    else -> ContextCompat.getDrawable(root.context,
                            R.drawable.ic_intensity)
                }
                // ContextCompat.getDrawable can return null, so the icon is loaded only when a
                // drawable was found.
                drawable?.apply {
                    ivIntensityLogo.loadImage(this)
                }
                // The else branch covers null and any intensity other than the three listed, and
                // reuses the low label.
                tvExerciseIntensityText.text = when (workoutHeaderCell.intensity) {
                    WorkoutIntensityType.LOW -> root.context.getString(com.seltafen.fitness.ui.R.string.intensityLow)
                    WorkoutIntensityType.MODERATE -> root.context.getString(com.seltafen.fitness.ui.R.string.intensityModerate)
                    WorkoutIntensityType.HIGH -> root.context.getString(com.seltafen.fitness.ui.R.string.intensityHigh)
                    else -> root.context.getString(com.seltafen.fitness.ui.R.string.intensityLow)
                }

                // Each view depends on whether its list is null or empty. The text is the list
                // joined with ", ", so ["Core", "Legs"] becomes "Core, Legs", and a null list sets
                // null text.
                tvExerciseTargetText.toggleVisibility(workoutHeaderCell.targetArea.isNullOrEmpty().not())
                tvEquipments.toggleVisibility(workoutHeaderCell.equipments.isNullOrEmpty().not())
                ivTargetLogo.toggleVisibility(workoutHeaderCell.targetArea.isNullOrEmpty().not())
                ivEquipments.toggleVisibility(workoutHeaderCell.equipments.isNullOrEmpty().not())
                tvExerciseTargetText.text = workoutHeaderCell.targetArea?.joinToString(", ")
                tvEquipments.text = workoutHeaderCell.equipments?.joinToString(", ")


                // Exactly 0.0 selects the gradient background at a fixed default width. Any other
                // value is drawn as a percentage of the available width.
                if (workoutHeaderCell.progress == 0.0) {
                    vWorkoutProgressBar.background = root.context.getDrawableFromRes(R.drawable.rounded_button_with_gradient)
                    //setting up static size for empty progress bar
                    vWorkoutProgressBar.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.workout_detail_progress_bar_default_size)
                } else {
                    vWorkoutProgressBar.background = root.context.getDrawableFromRes(R.drawable.workout_progress_shape)
                    //calculating progress bar width according to progress percent
                    val totalWidth = root.getWidthWithoutMargin()
                    // For a 1080 px screen and a 16 px margin, totalWidth is 1048. A progress of
                    // 25 then gives 262.0, and toInt truncates that to 262 px.
                    val barWidth = totalWidth * (workoutHeaderCell.progress) / 100
                    vWorkoutProgressBar.layoutParams.width = barWidth.toInt()
                }


                // apply returns its non-null receiver, so the elvis branch runs only when
                // liveClass is null. If the class has neither started nor has a positive
                // startBuffer, the subtitle is not set here.
                workoutHeaderCell.liveClass?.apply {
                    Visibility(true, liveClassCard)
                    tvLveClassTitle.text = root.context.getString(R.string.live_class_title, this.displayDate(),
                            this.displayTime())
                    if (this.isStarted()) {
                        tvLiveClassSubtitle.text = this.link
                    } else if ((this.startBuffer ?: 0) > 0) {
                        // A null startBuffer counts as 0, so this branch needs a positive buffer.
                        // For example, 10 produces "10 mins" inside the subtitle string.
                        tvLiveClassSubtitle.text = root.context.getString(R.string.live_class_subtitle, "${this.startBuffer ?: 0} mins")
                    }
                } ?: Visibility(false, liveClassCard)
                workoutHeaderCell.targetCals?.let { targetCalories ->
                    Visibility(true, tvExerciseDuration)
                    // Calories are rounded to the nearest whole number (1234.6 becomes 1235),
                    // formatted with toCommaReadableValue and followed by the cals string. They
                    // are shown in the tvExerciseDuration view.
                    tvExerciseDuration.text = "${targetCalories.roundToInt().toCommaReadableValue()} ${root.context.getString(R.string.cals)}"
                } ?: Visibility(false, tvExerciseDuration)
                workoutHeaderCell.targetHr?.let { targetHr ->
                    val min = targetHr.getOrNull(0)
                    // getOrNull guards short lists. [120, 150] gives "120 - 150" plus the bmp
                    // string, [120] gives "120" plus it, and an empty list hides the view.
                    val max = targetHr.getOrNull(1)
                    Visibility(true, tvExerciseHeartRate)
                    if (max != null)
                        tvExerciseHeartRate.text = "$min - $max ${root.context.getString(com.seltafen.fitness.ui.R.string.bmp)}"
                    else if (min != null)
                        tvExerciseHeartRate.text = "$min ${root.context.getString(com.seltafen.fitness.ui.R.string.bmp)}"
                    else Visibility(false, tvExerciseHeartRate)

                } ?: Visibility(false, tvExerciseHeartRate)



                // Intro cells hide the separator and the progress bar, even though the bar's width
                // was set above.
                Visibility(!workoutHeaderCell.intro, vSeparatorLine, vWorkoutProgressBar)
                // Calling this last means a full bind also refreshes the download section, so a
                // recycled holder does not keep another cell's download state.
                setupDownloadView(workoutHeaderCell)

            }
        }


        /**
         * The status pair holds a DWState first and a number second. Every branch sets the
         * visibility of the download subviews it uses and replaces the click listener, because a
         * recycled holder still carries the previous state's listener.
         */
        fun setupDownloadView(workoutHeaderCell: WorkoutDetailHeaderCell) {
            workoutDetailHeaderBinding.apply {
                when (workoutHeaderCell.workoutDownloadStatus?.first) {
                    null -> {
                        // With no status, the whole download area is hidden.
                        Visibility(false, layoutHeaderDownload, ivDownload)
                    }
                    DWState.START -> {
                        // Unlike the other visible states, START keeps the download area hidden
                        // for intro cells.
                        Visibility(!workoutHeaderCell.intro, layoutHeaderDownload, ivDownload)
                        Visibility(false, pbDownloading, ivDownloadingBg, layoutDownloadDelete, loader)
                        tvHeaderDownloadText.text = root.context.getString(com.seltafen.fitness.ui.R.string.toBeDownloadedState)
                        ivDownload.setImageResource(R.drawable.ic_wo_download)
                        layoutHeaderDownload.setSafeOnClickListener {
                            headerListener?.onDownloadClicked(workoutHeaderCell)
                        }
                    }
                    DWState.FAILED -> {
                        Visibility(true, layoutHeaderDownload, ivDownload)
                        Visibility(false, pbDownloading, ivDownloadingBg, layoutDownloadDelete, loader)
                        // A positive second value selects the stopped text instead of the failed
                        // text. Both cases show the retry icon and start the download again on
                        // tap.
                        if ((workoutHeaderCell.workoutDownloadStatus?.second ?: 0) > 0) {
                            tvHeaderDownloadText.text = root.context.getString(com.seltafen.fitness.ui.R.string.downloadStoppedState)
                            ivDownload.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_retry_download)
                        } else {
                            tvHeaderDownloadText.text = root.context.getString(com.seltafen.fitness.ui.R.string.downloadFailedState)
                            ivDownload.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_retry_download)
                        }
                        layoutHeaderDownload.setSafeOnClickListener {
                            headerListener?.onDownloadClicked(workoutHeaderCell)
                        }
                    }

                    DWState.PENDING, DWState.IN_PROGRESS -> {
                        Visibility(false, layoutDownloadDelete)
                        Visibility(true, layoutHeaderDownload)
                        // A null second value counts as 0. At 0 the loader is shown instead of the
                        // progress bar, and at, say, 40 the bar is shown with progress 40.
                        val percentage = (workoutHeaderCell.workoutDownloadStatus?.second ?: 0)
                        Visibility(percentage > 0, pbDownloading, ivDownloadingBg)
                        Visibility(percentage == 0, loader)
                        pbDownloading.progress = percentage
                        Visibility(false, ivDownload)
                        tvHeaderDownloadText.text = root.context.getString(com.seltafen.fitness.ui.R.string.downloadDownloadingState)
                        // In these states a tap asks the listener to stop the download instead of
                        // starting it.
                        layoutHeaderDownload.setOnClickListener(SafeClickListener(2000, clickListener = {
                            headerListener?.onDownloadStopClicked(workoutHeaderCell)
                        }))
                    }
                    // PARTIAL is drawn the same way as a FAILED status with a positive second
                    // value.
                    DWState.PARTIAL -> {
                        Visibility(true, layoutHeaderDownload, ivDownload)
                        Visibility(false, pbDownloading, ivDownloadingBg, layoutDownloadDelete, loader)
                        tvHeaderDownloadText.text = root.context.getString(com.seltafen.fitness.ui.R.string.downloadStoppedState)
                        ivDownload.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_retry_download)
                        layoutHeaderDownload.setSafeOnClickListener {
                            headerListener?.onDownloadClicked(workoutHeaderCell)
                        }
                    }
                    DWState.COMPLETE -> {
                        Visibility(true, layoutHeaderDownload, ivDownload, layoutDownloadDelete)
                        Visibility(false, pbDownloading, ivDownloadingBg, loader)
                        tvHeaderDownloadText.text = (root.context.getString(com.seltafen.fitness.ui.R.string.downloadDownloadedState))
                        ivDownload.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_check_dark)
                        // The empty listener replaces any earlier download listener, so tapping a
                        // completed download does nothing. Only the delete button reaches the
                        // listener.
                        layoutHeaderDownload.setSafeOnClickListener {
                        }
                        layoutDownloadDelete.setSafeOnClickListener {
                            headerListener?.onDownloadDeleteClicked(workoutHeaderCell)
                        }
                    }
                    // NETWORK changes no views or listeners, so whatever the holder showed before
                    // stays on screen.
                    DWState.NETWORK -> {

                    }

                }
            }
        }


        /**
         * The result is the full display width minus the default margin counted twice. The
         * receiver view is used only to reach its resources.
         */
        private fun View.getWidthWithoutMargin(): Float {
            val parentWidth: Int = resources.displayMetrics.widthPixels
            val totalMargin: Float = 2.times(resources.getDimension(R.dimen.workout_detail_default_margin))
            return (parentWidth - totalMargin);
        }

    }

}
