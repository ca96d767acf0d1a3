package com.seltafen.fitness.explore

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.dialog.MealPlanDateDialogFragment
import com.seltafen.fitness.explore.dialog.MealScheduleDateDialogFragment
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G5 and G6: a meal program and a meal plan of the explore library put on Eva's plan; the explore lock before she has one. */
@RunWith(RobolectricTestRunner::class)
class MealScheduleJobTest {

    @Before
    fun seed() = ExploreSeed.signIn()

    @After
    fun stop() = ExploreSeed.reset()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun confirm(activity: FragmentActivity, dialog: Class<out DialogFragment>) {
        val sheet = activity.supportFragmentManager.findFragmentByTag(dialog.name) as DialogFragment
        sheet.requireView().findViewById<View>(R.id.btnPurchase).performClick()
    }

    @Test
    fun mealProgramIsScheduledFromItsEarliestStart() {
        ExploreSeed.activatePlan()
        val intent = ExploreSeed.intent(MealScheduleDetailsActivity::class.java)
            .putExtra("explore_item_cell", ExploreItemCell("ms-clean", "mealschedule", null))
        val activity = ExploreSeed.open(intent)
        ExploreSeed.until("the program is shown") { "Clean Eating" in AppRunner.texts(activity) }
        assertTrue(AppRunner.texts(activity).containsAll(listOf("2 weeks", "Lean Day")))

        ExploreSeed.tapPurchase(activity)
        confirm(activity, MealScheduleDateDialogFragment::class.java)
        ExploreSeed.until("the program is on the plan") { ExploreSeed.plan()["mlm"] != null }

        assertEquals(mapOf("ms-clean" to mapOf("start" to 10L, "duration" to 14L, "offset" to 0L)), ExploreSeed.plan()["mlm"])
        ExploreSeed.until("the success popup") { ExploreSeed.popup(activity)?.contains(string(R.string.mealPlanScheduleSuccessTitle)) == true }
    }

    @Test
    fun mealPlanShowsItsFoodsAndIsScheduledForToday() {
        ExploreSeed.activatePlan()
        val intent = ExploreSeed.intent(MealPlanDetailsActivity::class.java).putExtra("explore_item_cell", "mp-lean")
        val activity = ExploreSeed.open(intent)
        ExploreSeed.until("the foods are shown") { "Boiled Eggs" in AppRunner.texts(activity) }
        val texts = AppRunner.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lean Day", "Breakfast", "08:00", "Eat slowly", "Overnight Oats")))

        // a recipe of the plan added from its food screen is logged today
        ExploreSeed.tap(ExploreSeed.row(activity, "Overnight Oats"))
        ExploreSeed.tap(ExploreSeed.next(activity).findViewById(R.id.addMealBtn))
        val log = ExploreSeed.todaysLog().toString()
        assertTrue(log, "companies/c-fit/foodRecipes/oats" in log)

        ExploreSeed.tapPurchase(activity)
        confirm(activity, MealPlanDateDialogFragment::class.java)
        ExploreSeed.until("the meal plan is on the plan") { ExploreSeed.plan()["mlm"] != null }

        assertEquals(mapOf("mp-lean" to mapOf("start" to 7L, "duration" to 1L, "offset" to 0L)), ExploreSeed.plan()["mlm"])
    }

    @Test
    fun lockedMealPlanLeadsToThePlansOrToPendingActivation() {
        val intent = ExploreSeed.intent(MealPlanDetailsActivity::class.java).putExtra("explore_item_cell", "mp-lean")
        val activity = ExploreSeed.open(intent)
        ExploreSeed.until("the meal plan is shown") { "Lean Day" in AppRunner.texts(activity) }

        ExploreSeed.tapPurchase(activity)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PlanPurchaseActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("planFromExplore", false))

        // a plan assigned but not started yet: nothing to buy, the coach activates it
        FirebaseFirestore.getInstance().document(ExploreSeed.USER).update("plan_assign", mapOf("pack" to mapOf("pack_id" to "strong")))
        AppRunner.idle()
        ExploreSeed.tapPurchase(activity)
        ExploreSeed.until("the pending popup") { ExploreSeed.popup(activity)?.contains(string(R.string.pendingActivation)) == true }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
