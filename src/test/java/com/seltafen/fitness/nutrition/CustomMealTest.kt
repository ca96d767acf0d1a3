package com.seltafen.fitness.nutrition

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.modules.home.model.AddNewMealItems
import com.seltafen.fitness.nutrition.activities.CustomMealActivity
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.activities.NutritionCategoryActivity
import com.seltafen.fitness.nutrition.activities.NutritionDayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** D5: a custom food; saving with a field left empty is refused, then it is stored among the client's foods; editing one from the launcher. */
@RunWith(RobolectricTestRunner::class)
class CustomMealTest {

    @After
    fun stop() {
        HomeFlow.reset()
        NutritionSeed.reset()
    }

    private fun type(form: RecyclerView, row: AddNewMealItems, text: String) {
        form.scrollToPosition(row.ordinal)
        AppRunner.idle()
        form.findViewHolderForAdapterPosition(row.ordinal)!!.itemView.findViewById<EditText>(R.id.etValueText).setText(text)
        AppRunner.idle()
    }

    @Test
    fun emptyFieldIsRefusedThenTheFoodIsSaved() {
        NutritionSeed.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomMealActivity::class.java).putExtra("is_edit_mode", false)
        val screen = AppRunner.start(intent).get()
        val form = screen.findViewById<RecyclerView>(R.id.rvItems)
        type(form, AddNewMealItems.NAME, "Protein pancake")
        type(form, AddNewMealItems.SERVING_SIZE, "120")
        type(form, AddNewMealItems.PROTEIN, "20")
        type(form, AddNewMealItems.CARBS, "30")

        screen.findViewById<View>(R.id.btn_add_new_item).performClick()
        assertEquals(screen.getString(R.string.all_fields_text), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        type(form, AddNewMealItems.FAT, "5")
        screen.findViewById<View>(R.id.btn_add_new_item).performClick()
        AppRunner.idle()

        val path = shadowOf(screen).resultIntent.getStringExtra("updated_food_path")!!
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val food = FirebaseFirestore.getInstance().document(path).get().result!!.data!!
        assertEquals("Protein pancake", food["name"])
        val macros = food["macros"] as Map<*, *>
        assertEquals(listOf(245.0, 20.0, 5.0, 30.0), listOf("calories", "protein", "fat", "carbs").map { macros[it] })
    }

    @Test
    fun editingAFoodKeepsItsServing() {
        NutritionSeed.signIn()
        NutritionSeed.startToday()
        val shake = FirebaseFirestore.getInstance().document("user_profiles/u-nina/foodItems/f-shake")
        shake.set(mapOf("name" to "Oat shake", "type" to "manual", "serving" to "Cup", "serving_size" to 30.0,
            "serving_unit" to "meal_weight", "macros" to mapOf("calories" to 120.0, "protein" to 10.0, "fat" to 0.0, "carbs" to 20.0),
            "created_at" to 1L))
        val home = HomeFlow.startSignedIn("u-nina", "t-coach")
        HomeFlow.waitForTexts(home, "Nutrition")
        AppRunner.tap(home, "Nutrition")
        val day = HomeFlow.follow(home, NutritionDayActivity::class.java)
        AppRunner.tap(day, "+ Add")
        val category = HomeFlow.follow(day, NutritionCategoryActivity::class.java)
        val tabs = category.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "My Food" }.view.performClick()
        HomeFlow.waitForTexts(category, "Oat shake")
        AppRunner.tap(category, "Oat shake")
        val detail = HomeFlow.follow(category, FoodDetailActivity::class.java)
        detail.findViewById<View>(R.id.ivEdit).performClick()
        val edit = HomeFlow.follow(detail, CustomMealActivity::class.java)
        val form = edit.findViewById<RecyclerView>(R.id.rvItems)
        type(form, AddNewMealItems.PROTEIN, "15")
        edit.findViewById<View>(R.id.btn_add_new_item).performClick()
        AppRunner.idle()

        val food = shake.get().result!!.data!!
        assertEquals(listOf("Cup", 30.0, "meal_weight"), listOf("serving", "serving_size", "serving_unit").map { food[it] })
        assertEquals(15.0, (food["macros"] as Map<*, *>)["protein"])
    }
}
