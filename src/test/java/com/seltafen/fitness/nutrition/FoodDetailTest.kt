package com.seltafen.fitness.nutrition

import android.view.View
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.ui.views.FDEditText
import com.seltafen.repository.core.FoodRecipeRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** D4: a recipe's details and serving; a quantity of 0 is refused. */
@RunWith(RobolectricTestRunner::class)
class FoodDetailTest {

    @After
    fun stop() = NutritionSeed.reset()

    @Test
    fun zeroQuantityIsRefused() {
        NutritionSeed.signIn()
        FoodRecipeRepository.get("companies/t-coach/foodRecipes/oats").observeForever {}
        AppRunner.idle()
        val intent = NutritionSeed.intent(
            FoodDetailActivity::class.java, NutritionSeed.NEW_DAY,
            "key_selected_date" to NutritionSeed.NEW_DAY, "key_selected_category" to "breakfast",
            "key_mode" to SECTION.MEAL_PLAN.ordinal
        ).putExtra("key_food_item", FoodRecipeRepository.getCachedData("companies/t-coach/foodRecipes/oats"))
        val detail = AppRunner.start(intent).get()
        detail.findViewById<FDEditText>(R.id.etServingQty).setText("0")
        detail.findViewById<View>(R.id.addMealBtn).performClick()
        assertEquals(detail.getString(R.string.invalid_serving), ShadowToast.getTextOfLatestToast())
        assertFalse(detail.isFinishing)

        for (text in listOf("Overnight Oats", "Ingredients", "80 g  - Rolled oats", "Chill overnight")) {
            AppRunner.scrollTo(detail, text)
            assertTrue(text, AppRunner.texts(detail).any { it.endsWith(text) })
        }
    }
}
