/*
 * WorkoutDetailAdapter shows a mixed list of Cell objects in a RecyclerView. It registers one
 * AdapterDelegates delegate per kind of row, and each item is bound by the delegate that accepts
 * it. Taps from the header, card exercise and user reps rows all go to
 * ButtonClickListener.onCellClick. Tab selection from the stats and manual header rows goes to
 * OnTabSelectListener. Header download actions go to the optional OnHeaderInteraction.
 * Construction registers the delegates and then sets the first list. After that, updateList
 * redraws everything and updateHeader refreshes only the header row.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter

import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.support.utils.AdapterUpdateTypes
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.workoutdetailhome.WorkoutBannerDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioCardHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioDetailDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioDurationDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioFooterDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.CardioHeartRateDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.ManualWorkoutHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.OnTabSelectListener
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailCardExerciseDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailCardFooterDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailCardHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailCardSeperatorDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailExerciseSeparatorDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailUserRepsCardHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailsUserRepsDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutSegmentHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutStatsDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The optional header listener and alternative-click callback default to null and are passed to
 * their delegates unchanged.
 */
class WorkoutDetailAdapter(
    modelList: List<Cell>,
    buttonClick: ButtonClickListener,
    listener: OnTabSelectListener,
    headerListener: OnHeaderInteraction? = null,
    onAltClicked: ((WorkoutDetailCardExerciseCell) -> Unit)? = null,

    ) :
    ListDelegationAdapter<List<Cell>>() {

    /**
     * This is the single sink for cell taps. The init block wraps it in a lambda for each delegate
     * that reports plain clicks.
     */
    interface ButtonClickListener {
        fun onCellClick(cell: Cell)
    }

    /**
     * Only the header delegate receives this interface. Its download start, stop and delete
     * actions always carry the header cell they came from.
     */
    interface OnHeaderInteraction {
        fun onDownloadClicked(cell: WorkoutDetailHeaderCell)
        fun onDownloadStopClicked(cell: WorkoutDetailHeaderCell)
        fun onDownloadDeleteClicked(cell: WorkoutDetailHeaderCell)
        fun onCellClick(cell: Cell)
    }

    init {

        // The manager asks the delegates in registration order and uses the first one that accepts
        // an item. Reordering these calls can change which delegate binds a cell if two of them
        // accept the same type.
        delegatesManager
            .addDelegate(
                WorkoutDetailHeaderDelegate({ buttonClick.onCellClick(it) }, headerListener)
            )
            .addDelegate(WorkoutStatsDelegate(listener))
            .addDelegate(WorkoutBannerDelegate())
            .addDelegate(WorkoutDetailCardHeaderDelegate())
            .addDelegate(WorkoutDetailCardFooterDelegate())
            .addDelegate(
                WorkoutDetailCardExerciseDelegate(
                    { buttonClick.onCellClick(it) },
                    onAltClicked
                )
            )
            .addDelegate(WorkoutDetailExerciseSeparatorDelegate())
            .addDelegate(WorkoutDetailCardSeperatorDelegate())
            .addDelegate(WorkoutSegmentHeaderDelegate())
            .addDelegate(CardioHeaderDelegate())
            .addDelegate(CardioCardHeaderDelegate())
            .addDelegate(ManualWorkoutHeaderDelegate(listener))
            .addDelegate(CardioDetailDelegate())
            .addDelegate(CardioHeartRateDelegate())
            .addDelegate(CardioFooterDelegate())
            .addDelegate(WorkoutDetailUserRepsCardHeaderDelegate())
            .addDelegate(WorkoutDetailsUserRepsDelegate { buttonClick.onCellClick(it) })
            .addDelegate(CardioDurationDelegate())

        // No notify call is needed because the adapter is still being built and cannot yet be
        // attached to a RecyclerView.
        setItems(modelList)
    }

    /**
     * This swaps in the new list and forces a full rebind of every row, with no diffing or
     * per-item animation.
     */
    fun updateList(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }

    /**
     * The position is looked up fresh in the current items, so the method keeps working after
     * updateList has moved the header.
     */
    fun updateHeader(cell: WorkoutDetailHeaderCell) {
        // Find the index of the first WorkoutDetailHeaderCell
        val position = items.indexOfFirst { it is WorkoutDetailHeaderCell }
        // indexOfFirst returns -1 when the list holds no header cell, so nothing is notified. For
        // items [header, stats], the position is 0.
        if (position != -1) {
            // Passing this payload lets the header delegate redraw just the download progress
            // instead of rebinding the whole row.
            notifyItemChanged(position, AdapterUpdateTypes.WORKOUT_HEADER_DL_PROGRESS_UPDATE)
        }
    }
}
