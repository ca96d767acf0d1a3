package com.seltafen.fitness.nutrition

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.home.model.AddNewMealItems
import com.seltafen.fitness.nutrition.activities.CustomMealActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** D5: a custom food; saving with a field left empty is refused, then it is stored among the client's foods. */
@RunWith(RobolectricTestRunner::class)
class CustomMealTest {

    @After
    fun stop() = NutritionSeed.reset()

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
}
