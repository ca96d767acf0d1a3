package com.seltafen.fitness.nutrition

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.seltafen.foodsearch.FoodSearchServer
import com.seltafen.repository.api.FoodSearchApi
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.activities.NutritionCategoryActivity
import com.seltafen.fitness.ui.views.FDEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** D3: adding foods to breakfast from the day's meal plan, one in a serving chosen on its details. */
@RunWith(RobolectricTestRunner::class)
class NutritionCategoryTest {

    private fun row(list: RecyclerView, name: String): android.view.View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView?>(R.id.tvFoodName)?.text == name }

    @After
    fun stop() = NutritionSeed.reset()

    @Test
    fun searchAsksTheFoodSearchServer() {
        val server = FoodSearchServer.start()
        System.setProperty(FoodSearchApi.URL_PROPERTY, server.url())
        try {
            NutritionSeed.signIn()
            val intent = NutritionSeed.intent(NutritionCategoryActivity::class.java, NutritionSeed.NEW_DAY, "tag" to "breakfast")
            val category = AppRunner.start(intent).get()
            category.findViewById<EditText>(R.id.etSearch).setText("bana")
            AppRunner.idle()
            (category.findViewById<TextView>(R.id.tvSearch).parent as android.view.View).performClick()
            category.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
            repeat(50) {
                if (!AppRunner.texts(category).contains("Banana")) {
                    Thread.sleep(100)
                    AppRunner.idle()
                }
            }
            assertTrue(AppRunner.texts(category).containsAll(listOf("Recommended", "All Foods", "Banana")))
        } finally {
            System.clearProperty(FoodSearchApi.URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun addsTwoFoodsToBreakfastAndStoresTheDay() {
        NutritionSeed.signIn()
        val intent = NutritionSeed.intent(NutritionCategoryActivity::class.java, NutritionSeed.NEW_DAY, "tag" to "breakfast")
        val category = AppRunner.start(intent).get()
        val texts = AppRunner.texts(category)
        assertTrue(texts.containsAll(listOf("Breakfast", "Meal Plan", "Overnight Oats", "Boiled Eggs")))

        category.findViewById<android.view.View>(R.id.saveFoodItems).performClick()
        assertEquals("No Items added", ShadowToast.getTextOfLatestToast())

        // the eggs as the plan suggests them: 2 pieces
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        row(list, "Boiled Eggs").findViewById<android.view.View>(R.id.ivAdd).performClick()
        // the oats in a serving chosen on their details: 2 half bowls
        row(list, "Overnight Oats").performClick()
        val detail = AppRunner.follow(category).get()
        assertEquals(FoodDetailActivity::class.java, detail.javaClass)
        detail.findViewById<Spinner>(R.id.spinnerServing).setSelection(1)
        detail.findViewById<FDEditText>(R.id.etServingQty).setText("2")
        AppRunner.idle()
        detail.findViewById<android.view.View>(R.id.addMealBtn).performClick()
        AppRunner.idle(1000)
        shadowOf(category).receiveResult(shadowOf(category).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            shadowOf(detail).resultIntent)
        AppRunner.idle(1000)

        category.findViewById<android.view.View>(R.id.saveFoodItems).performClick()
        AppRunner.idle()
        assertTrue(category.isFinishing)
        val day = NutritionSeed.dayWise(NutritionSeed.NEW_DAY)!!
        assertEquals(2 * 175.0 + 2 * 78.0, (day["macro"] as Map<*, *>)["calories"] as Double, 0.01)
        val breakfast = (day["groups"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("Piece", "Half bowl"), (breakfast["foodItems"] as List<*>).map { (it as Map<*, *>)["serving"] })
    }
}
