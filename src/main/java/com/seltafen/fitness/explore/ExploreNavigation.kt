package com.seltafen.fitness.explore

import android.content.Intent
import androidx.fragment.app.Fragment
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.viewmodel.ExploreFavoriteViewModel
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.data.LaunchSource
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.fitness.utils.startBrowserWithUrl
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Recipe
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.AnalyticsUtils
import java.util.Locale

/** The explore lock: the plans to buy when the user can buy one, else the "pending activation" popup. */
internal fun Fragment.openExploreLock() {
    if (UserRepository.currentUser?.showExplorePurchase() == true) {
        AnalyticsUtils.logEvent("screen_launched_explore_plans", hashMapOf("source" to "app"))
        startActivity(Intent(requireActivity(), PlanPurchaseActivity::class.java).putExtra("planFromExplore", true))
    } else {
        DialogPopup.setTitle(getString(R.string.pendingActivation))
            .setMessage(getString(R.string.exploreContentSelectMessage))
            .isCancellable(true)
            .setNegativeButtonText(getString(R.string.okay)) {}
            .show(childFragmentManager)
    }
}

/**
 * Opens an explore item on its screen: workouts on the workout screen, programs, meal programs and meal plans
 * on their detail screens, recipes ([item]) on the food screen, resources at their link.
 */
internal fun Fragment.openExploreItem(cell: ExploreItemCell, item: ExploreDataItemItems? = null) {
    if (cell.isLocked) return openExploreLock()
    val today = DateHelper.getCurrentDate("yyyyMMdd")
    when (cell.type) {
        ExploreEntryType.WORKOUTS.value -> startActivity(
            Intent(requireContext(), WorkoutDetailActivity::class.java)
                .putExtra("workoutId", cell.exploreId)
                .putExtra("selectedDate", today)
                .putExtra(
                    "workout_type", when (cell.subType) {
                        "workouts" -> HomeDataUtils.WorkoutTypes.WORKOUT.value
                        "cardios" -> HomeDataUtils.WorkoutTypes.CARDIO.value
                        else -> cell.subType
                    }
                )
                .putExtra("workoutSource", WorkoutSource.EXPLORE.value)
        )
        ExploreEntryType.SCHEDULES.value -> startActivityForResult(
            Intent(requireContext(), ProgramScheduleDetailsActivity::class.java).putExtra("explore_item_cell", cell), 235
        )
        ExploreEntryType.MEAL_SCHEDULE.value.lowercase(Locale.getDefault()) -> startActivityForResult(
            Intent(requireContext(), MealScheduleDetailsActivity::class.java).putExtra("explore_item_cell", cell), 235
        )
        ExploreEntryType.MEAL_PLANS.value -> startActivity(
            Intent(requireContext(), MealPlanDetailsActivity::class.java).putExtra("explore_item_cell", cell.exploreId)
        )
        ExploreEntryType.FOOD_RECIPES.value -> item?.toFood()?.let {
            startActivityForResult(
                Intent(requireContext(), FoodDetailActivity::class.java)
                    .putExtra("key_food_item", it)
                    .putExtra("key_selected_date", today)
                    .putExtra("source", LaunchSource.EXPLORE.value),
                57007
            )
        }
        else -> cell.link?.takeIf { it.isNotEmpty() }?.let { link ->
            if (link.endsWith(".pdf", true)) requireActivity().openDocumentChooser(link)
            else requireActivity().startBrowserWithUrl(link)
        }
    }
}

/** A recipe item as the explore food the food screens take, from the item's own fields. */
internal fun ExploreDataItemItems.toFood(): Food? = ExploreFood(
    id.orEmpty(), "${FoodRecipeRepository.collectionPath()}/$id", Recipe(
        name = titleLocalized.orEmpty(), description = desc, thumbnail = thumbnail, serving = serving.orEmpty(),
        servingSize = serving_size ?: 0.0, servingUnit = serving_unit.orEmpty(), servingType = serving_type.orEmpty(), macro = macros
    )
)

/** The recipe [id] of the favourites as the food the food screens take. */
fun ExploreFavoriteViewModel.getSelectedFood(id: String): Food? = getSelectedItem(id)?.toFood()
