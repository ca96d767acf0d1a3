package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.modules.progress.viewmodel.HomeProgressionViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The progress hub: once its view is ready it loads the plan's check-ins, measurements and exercise logs
 * ([HomeProgressionViewModel]) and hands each part to the screen as it comes.
 */
abstract class AbstractHomeProgressionFragment<VB : ViewBinding> : BaseFragment<HomeProgressionViewModel, VB>() {

    override val viewModel: HomeProgressionViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        with(viewModel) {
            mPlanLive.observe(viewLifecycleOwner) { onPlanValue(it == null) }
            mCheckinCellLive.observe(viewLifecycleOwner) { onCheckinHeaderValue(it.data()) }
            mCheckInCountLive.observe(viewLifecycleOwner) { onCheckInCountValue(it.peekContent()) }
            mComparisonImageListLive.observe(viewLifecycleOwner) { onComparisonImageValue(it.peekContent()) }
            mMeasurementListLive.observe(viewLifecycleOwner) { onMeasurementProgressionValue(it.peekContent()) }
            mMeasurementTargetLive.observe(viewLifecycleOwner) { onMeasurementTargetValue(it.peekContent()) }
            mExerciseProgressionLive.observe(viewLifecycleOwner) { onExerciseProgressionValue(it.peekContent()) }
            mCheckInAggregateLive.observe(viewLifecycleOwner) { }
            observePlanLiveData()
        }
    }

    /** The photos to compare (null or empty: none yet). */
    abstract fun onComparisonImageValue(imageCellList: List<Cell>?)

    abstract fun onMeasurementProgressionValue(measurementCellList: List<ProgressionMeasurementCell>)

    /** [target]: no measurement has a target yet, so the card to set one is offered. */
    abstract fun onMeasurementTargetValue(target: Boolean)

    abstract fun onExerciseProgressionValue(exerciseCellList: List<ProgressionExerciseCell>)

    /** The plan is loaded, or could not be ([isError]). */
    abstract fun onPlanValue(isError: Boolean)

    /** The next check-in's card, null when no check-in is due. */
    abstract fun onCheckinHeaderValue(checkInHeaderModel: CheckInHeaderModel?)

    abstract fun onCheckInCountValue(count: Int)
}
