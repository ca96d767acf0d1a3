package com.seltafen.fitness.grocery

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.grocery.dialog.GroceryDateRangeDialogFragment
import com.seltafen.fitness.grocery.dialog.GroceryModeDialogFragment
import com.seltafen.fitness.grocery.framents.GroceryAlternatesFragment
import com.seltafen.fitness.grocery.framents.GroceryFragment
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.nutrition.activities.NutritionDayActivity
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WeekRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** D7: the grocery list of the seeded meal-plan weeks, opened from home through the nutrition overview's grocery button. */
@RunWith(RobolectricTestRunner::class)
class GroceryJobTest {

    @Before
    fun signIn() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/grocery.json")!!.toURI()))
        UserRepository.preference.setUserId("u-gina")
        UserRepository.getCurrent().observeForever { }
        AppRunner.idle()
    }

    @After
    fun stop() {
        HomeFlow.reset()
        listOf(UserRepository, PlanRepository, WeekRepository, FoodRecipeRepository).forEach { it.removeAllObservers() }
        stopKoin()
        FirestoreStandIn.reset()
    }

    private fun open(): GroceryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroceryActivity::class.java).putExtra("selectedDate", "20250108")
        return Robolectric.buildActivity(GroceryActivity::class.java, intent).setup().get().also { AppRunner.idle() }
    }

    /** The screen's texts once they show [expected]: the list's rows follow a diff worked out off the main thread. */
    private fun GroceryActivity.list(vararg expected: String): List<String> {
        runCatching { HomeFlow.waitForTexts(this, *expected) }
        return AppRunner.texts(this)
    }

    private fun GroceryActivity.tap(id: Int) {
        supportFragmentManager.fragments.last { it.isVisible && it.view?.findViewById<View>(id) != null }
            .requireView().findViewById<View>(id).performClick()
        AppRunner.idle()
    }

    private inline fun <reified D : DialogFragment> GroceryActivity.dialog(): D? =
        supportFragmentManager.fragments.first { it is GroceryFragment }.childFragmentManager.fragments
            .plus(supportFragmentManager.fragments).filterIsInstance<D>().firstOrNull { it.isAdded }

    @Test
    fun weekCustomRangeAlternatesAndPdf() {
        // Gina's plan started two days ago: today is the Wednesday of her first week, opened from home's Nutrition card
        val start = DateHelper.parseDate(addDays(Date(), -2), "yyyyMMdd")
        FirebaseFirestore.getInstance().document("user_profiles/u-gina").set(mapOf("startDate" to start, "duration" to 28), SetOptions.merge())
        FirebaseFirestore.getInstance().document("user_profiles/u-gina/plans/p1").update(mapOf("startDate" to start, "planState" to "activated"))
        val home = HomeFlow.startSignedIn("u-gina", "c1")
        HomeFlow.waitForTexts(home, "Nutrition")
        AppRunner.tap(home, "Nutrition")
        val day = HomeFlow.follow(home, NutritionDayActivity::class.java)
        day.findViewById<View>(R.id.groceryButton).performClick()
        val activity = HomeFlow.follow(day, GroceryActivity::class.java) as GroceryActivity
        var texts = activity.list("Milk")
        assertTrue(texts.toString(), texts.containsAll(listOf("Milk", "400 ml", "Rolled oats", "160 g", "Spinach", "100 g", "Tomato", "2")))

        // a custom range of two weeks from the selected day: w1 from Wednesday, w2, and w3's macros-only Monday
        activity.tap(R.id.tvHeaderWeek)
        val modes = activity.dialog<GroceryModeDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvModes)
        modes.getChildAt(1).findViewById<View>(R.id.clickArea).performClick()
        AppRunner.idle()
        val range = activity.dialog<GroceryDateRangeDialogFragment>()!!
        assertTrue(range.requireView().findViewById<Chip>(R.id.chipTwoWeek).isChecked)
        range.requireView().findViewById<View>(R.id.btnApply).performClick()
        AppRunner.idle()
        texts = activity.list("200 ml")
        assertTrue(texts.toString(), texts.containsAll(listOf("Milk", "200 ml", "Rolled oats", "80 g", "Spinach", "50 g", "Tomato", "1")))

        // eggs instead of the porridge for breakfast
        activity.tap(R.id.btnNext)
        val alternates = activity.supportFragmentManager.fragments.filterIsInstance<GroceryAlternatesFragment>().single()
        val rows = alternates.requireView().findViewById<RecyclerView>(R.id.rvGrocery)
        val eggs = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, "Eggs", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        eggs.findViewById<CompoundButton>(R.id.cbCheck).isChecked = true
        AppRunner.idle()
        activity.tap(R.id.btnSave)
        texts = activity.list("Eggs", "100 g")
        assertTrue(texts.toString(), texts.containsAll(listOf("Eggs", "100 g", "Spinach", "50 g")))
        assertFalse(texts.toString(), "Milk" in texts)

        // exported: a PDF of the list, handed to a viewer
        activity.tap(R.id.btnExport)
        val pdf = File(activity.cacheDir, "grocery_list.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4") && "(Eggs    100 g)" in pdf && pdf.trimEnd().endsWith("%%EOF"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun rangeChoicesFollowThePlan() {
        // two weeks from the plan's last week: only one is left, the two-week chip is off
        val activity = open()
        activity.tap(R.id.tvHeaderWeek)
        val modes = activity.dialog<GroceryModeDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvModes)
        val viewModel = activity.viewModel
        viewModel.setCustomRangeSelectedDate("20250130")
        modes.getChildAt(1).findViewById<View>(R.id.clickArea).performClick()
        AppRunner.idle()
        val chip = activity.dialog<GroceryDateRangeDialogFragment>()!!.requireView().findViewById<Chip>(R.id.chipTwoWeek)
        assertFalse(chip.isEnabled)
        activity.finish()

        // a plan of one week: the dates can't be changed, the header opens nothing
        PlanRepository.removeAllObservers()
        FirebaseFirestore.getInstance().document("user_profiles/u-gina/plans/p1")
            .update("duration", 7)
        AppRunner.idle()
        val oneWeek = open()
        oneWeek.tap(R.id.tvHeaderWeek)
        assertNull(oneWeek.dialog<GroceryModeDialogFragment>())
    }
}
