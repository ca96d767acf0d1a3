package com.seltafen.fitness.nutrition

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.nutrition.activities.MealPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D6: the day's suggested meals (a food added and saved) and its supplements (a supplement's details). */
@RunWith(RobolectricTestRunner::class)
class MealPlanTest {

    @After
    fun stop() = NutritionSeed.reset()

    private fun row(list: RecyclerView, name: String, id: Int): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(id)?.text == name }

    @Test
    fun addsASuggestedMealAndOpensASupplement() {
        NutritionSeed.signIn()
        val meals = AppRunner.start(
            NutritionSeed.intent(MealPlanActivity::class.java, NutritionSeed.NEW_DAY, "key_is_supplement" to false, "key_can_add" to true)
        ).get()
        val texts = AppRunner.texts(meals)
        assertTrue(texts.containsAll(listOf("Lean Week", "Breakfast", "Overnight Oats", "Boiled Eggs", "Lunch")))

        val list = meals.findViewById<RecyclerView>(R.id.listSuggestedMeal)
        row(list, "Overnight Oats", R.id.tvFoodName).findViewById<View>(R.id.ivAdd).performClick()
        meals.findViewById<View>(R.id.addMealBtn).performClick()
        AppRunner.idle()
        val breakfast = (NutritionSeed.dayWise(NutritionSeed.NEW_DAY)!!["groups"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("Bowl"), (breakfast["foodItems"] as List<*>).map { (it as Map<*, *>)["serving"] })

        val supplements = AppRunner.start(
            NutritionSeed.intent(MealPlanActivity::class.java, NutritionSeed.NEW_DAY, "key_is_supplement" to true)
        ).get()
        val supplementList = supplements.findViewById<RecyclerView>(R.id.listSuggestedMeal)
        row(supplementList, "Whey Protein", R.id.textFoodName).performClick()
        AppRunner.idle()
        assertTrue(AppRunner.texts(supplements).containsAll(listOf("Whey Protein", "Product Info")))
        AppRunner.scrollTo(supplements, "Mix one scoop with water")
        assertTrue(AppRunner.texts(supplements).containsAll(listOf("1 Scoop", "Mix one scoop with water")))
    }
}
