package com.seltafen.fitness.ui.workout

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteAdapter
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.repository.data.Workout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** C4: logging a workout done away from the app, through its form and checks (or from home's Log Workout), into the day-wise document. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class MarkCompleteTest {

    @After
    fun stop() = WorkoutTestData.reset()

    private lateinit var rv: RecyclerView

    private fun type(key: String, text: String) {
        val position = (rv.adapter as WorkoutMarkCompleteAdapter).items.indexOfFirst { it is UserInputCell && it.key == key }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.etValueText).setText(text)
    }

    private fun save(): String? {
        WorkoutTestData.idle()
        val items = (rv.adapter as WorkoutMarkCompleteAdapter).items
        rv.findViewHolderForAdapterPosition(items.lastIndex)!!.itemView.findViewById<android.view.View>(R.id.button).performClick()
        WorkoutTestData.idle()
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun manualWorkoutIsCheckedThenSaved() {
        WorkoutTestData.load()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val workout = Workout(id = "run1", type = "manual", subType = "o-other", source = "manual", track_dist = true)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WorkoutMarkCompleteNFragment.newInstance(workout, "manual", selectedDate = "20261211"))
            .commitNow()
        WorkoutTestData.idle()
        rv = activity.findViewById(R.id.rvMarkComplete)

        assertEquals("Enter a name for the workout", save())
        type("session_name", "Park run")
        assertEquals("Enter the distance you covered", save())
        type("session_total_distance", "5")
        type("session_min_heart_rate", "120")
        type("session_max_heart_rate", "110")
        assertEquals("The minimum heart rate can't be above the maximum", save())
        type("session_max_heart_rate", "150")
        save()

        val doc = WorkoutTestData.document("user_profiles/u1/daywise/20261211:run1:workout:free")!!
        assertEquals(true, doc["is_complete"])
        assertEquals(5.0, doc["distance"])
        assertEquals(listOf(120L, 150L), listOf(doc["min_hr"], doc["max_hr"]))
        assertEquals("Park run", (doc["meta"] as Map<*, *>)["name"])
    }

    @Test
    fun otherWorkoutLoggedFromHomeKeepsItsNameAndCalories() {
        val home = WorkoutTestData.home()
        AppRunner.tap(home, "Log Workout")
        val other = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(other, "Other", View.FIND_VIEWS_WITH_TEXT)
        (other.single().parent as View).performClick()
        val detail = HomeFlow.follow(home, WorkoutDetailActivity::class.java)
        detail.findViewById<View>(R.id.ivMarkComplete).performClick()   // the tick: the log form
        WorkoutTestData.idle()
        rv = detail.findViewById(R.id.rvMarkComplete)
        type("session_name", "Canal paddle")
        type("session_min_heart_rate", "150")
        type("session_max_heart_rate", "165")
        type("session_calories", "420")
        save()

        val meta = WorkoutTestData.document("user_profiles/u1/daywise/${WorkoutTestData.today}:o-other:workout:p1")!!["meta"] as Map<*, *>
        assertEquals(listOf("Canal paddle", 420L, 300L), listOf(meta["name"], meta["cals"], meta["duration"]))
    }
}
