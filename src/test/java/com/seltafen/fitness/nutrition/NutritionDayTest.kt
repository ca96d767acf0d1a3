package com.seltafen.fitness.nutrition

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.activities.NutritionDayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D1 and D2: a day with an assigned meal plan: its overview, and its food log leading to a logged food's details. */
@RunWith(RobolectricTestRunner::class)
class NutritionDayTest {

    @After
    fun stop() {
        HomeFlow.reset()
        NutritionSeed.reset()
    }

    @Test
    fun overviewShowsEatenAgainstAssigned() {
        NutritionSeed.signIn()
        val day = AppRunner.start(NutritionSeed.intent(NutritionDayActivity::class.java, NutritionSeed.LOGGED_DAY)).get()
        assertEquals("350", day.findViewById<TextView>(R.id.tvCalories).text.toString())
        assertEquals("/2000", day.findViewById<TextView>(R.id.tvMaxCalories).text.toString())
        assertEquals("1650 Left", day.findViewById<TextView>(R.id.tvCaloriesLeft).text.toString())
        assertTrue(AppRunner.texts(day).containsAll(listOf("Meal Plan", "Supplements")))
    }

    @Test
    fun foodLogOpensALoggedFood() {
        NutritionSeed.signIn()
        NutritionSeed.startToday()
        val home = HomeFlow.startSignedIn("u-nina", "t-coach")
        HomeFlow.waitForTexts(home, "Nutrition")
        AppRunner.tap(home, "Nutrition")
        val day = HomeFlow.follow(home, NutritionDayActivity::class.java)
        val texts = AppRunner.texts(day)
        assertTrue(texts.containsAll(listOf("Breakfast", "Overnight Oats", "Lunch")))

        val log = day.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until log.childCount).map { log.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.tvMeal)?.text == "Overnight Oats" }.performClick()
        val opened = shadowOf(day).nextStartedActivity
        assertEquals(FoodDetailActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_is_update", false))
        assertEquals(0, opened.getIntExtra("key_day_wise_index", -1))
    }
}
