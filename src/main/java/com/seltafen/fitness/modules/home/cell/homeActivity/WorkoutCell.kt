package com.seltafen.fitness.modules.home.cell.homeActivity

import android.os.Parcelable
import com.seltafen.fitness.modules.home.model.WorkoutModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.HomeCardViewType
import com.seltafen.repository.data.WoMainButtonType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A workout card: the [workout] with its alternatives ([altWorkouts], shown as tiles or one button by [type]),
 * whether it shows "view all" ([viewAllVisibility]); an empty card says where it leads ([woRedirection], the next
 * schedule in [nextSchedule] days) and whether the profile must be completed first ([showOnboarding]).
 */
@Parcelize
data class WorkoutCell(
    val workout: WorkoutModel,
    val altWorkouts: MutableList<WorkoutModel?>? = null,
    val viewAllVisibility: String = HomeCardViewType.NO_VIEW_ALL.v,
    val shouldBannerAdd: Boolean = true,
    val type: WoMainButtonType? = null,
    val woRedirection: WO_REDIRECTION? = null,
    val nextSchedule: Int = 0,
    val showOnboarding: Boolean = false,
) : Cell, Parcelable {

    /** A program's workout with its alternatives (the explore schedules' form). */
    constructor(model: WorkoutModel, altWorkout: List<WorkoutModel?>?, viewMoreType: String, mainBtn: WoMainButtonType) :
            this(model, altWorkout?.toMutableList(), viewMoreType, type = mainBtn)

    /** One workout of a list. */
    constructor(workout: WorkoutModel?) : this(requireNotNull(workout))

    @IgnoredOnParcel
    val woMainButtonType: WoMainButtonType?
        get() = type
}
