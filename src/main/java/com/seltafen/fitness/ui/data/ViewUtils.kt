/*
 * Holds fixed display orders for the home, activity and progress view types. Each property getter
 * builds a fresh list on every read, so callers get a new list each time.
 */
package com.seltafen.fitness.ui.data

object ViewUtils {

    /**
     * This order differs from the enum's declaration order because LOGGED_WORKOUT comes before
     * ACTIVITY here.
     */
    val homeViewsOrderingList: List<HomeViewType>
        get() = listOf(
            HomeViewType.LIVE_SESSION,
            HomeViewType.WORKOUT,
            HomeViewType.NUTRITION,
            HomeViewType.WATER,
            HomeViewType.LOGGED_WORKOUT,
            HomeViewType.ACTIVITY,
            HomeViewType.LOG_WORKOUT
        )

    val activityViewsOrderingList: List<ActivityViewType>
        get() = listOf(
            ActivityViewType.STEPS,
            ActivityViewType.MOVE_MINUTES,
            ActivityViewType.DISTANCE_TRAVELLED,
            ActivityViewType.ENERGY_BURNED
        )

    val progressViewsOrderingList: List<ProgressViewType>
        get() = listOf(
            ProgressViewType.MEASUREMENT,
            ProgressViewType.COMPARE_PHOTOS,
            ProgressViewType.NUTRITION,
            ProgressViewType.WORKOUTS
        )

}
