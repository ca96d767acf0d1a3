package com.seltafen.fitness.explore

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.dialog.PreferredDayDialogFragment
import com.seltafen.fitness.explore.dialog.ProgramDateDialogFragment
import com.seltafen.fitness.support.helper.DateHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.weigan.loopview.LoopView
import java.util.Calendar

/** G4: the workout program "Strong in 4" put on Eva's plan from a start date she picks, no earlier than its min start; its trial week offered after. */
@RunWith(RobolectricTestRunner::class)
class ProgramScheduleJobTest {

    @Before
    fun seed() {
        ExploreSeed.signIn()
        ExploreSeed.activatePlan()
    }

    @After
    fun stop() = ExploreSeed.reset()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun openProgram(): FragmentActivity {
        val intent = ExploreSeed.intent(ProgramScheduleDetailsActivity::class.java)
            .putExtra("explore_item_cell", ExploreItemCell("pg-strong", "schedules", null))
        return ExploreSeed.open(intent).also { activity ->
            ExploreSeed.until("the program is shown") { "Core Blast" in AppRunner.texts(activity) }
        }
    }

    private fun dateSheet(activity: FragmentActivity): View =
        (activity.supportFragmentManager.findFragmentByTag(ProgramDateDialogFragment::class.java.name) as DialogFragment).requireView()

    @Test
    fun programIsScheduledFromAChosenStartDate() {
        val home = ExploreSeed.exploreTab()
        ExploreSeed.tap(ExploreSeed.row(home, "Strong in 4"))
        val activity = ExploreSeed.next(home)
        ExploreSeed.until("the program is shown") { "Core Blast" in AppRunner.texts(activity) }
        assertTrue(AppRunner.texts(activity).containsAll(listOf("Strong in 4", "4 weeks", string(R.string.addToSchedule))))

        ExploreSeed.tapPurchase(activity)
        ExploreSeed.tap(dateSheet(activity).findViewById(R.id.tvDate))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // the earliest start: the program's min start (after the plan's start and today)
        assertEquals(DateHelper.parse("yyyyMMdd", ExploreSeed.day(2)).time, picker.datePicker.minDate)
        val chosen = Calendar.getInstance().apply { time = DateHelper.parse("yyyyMMdd", ExploreSeed.day(5)) }
        picker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()

        ExploreSeed.tap(dateSheet(activity).findViewById(R.id.btnPurchase))
        ExploreSeed.until("the program is on the plan") { (ExploreSeed.plan()["wom"] as? Map<*, *>)?.get("pg-strong") != null }
        assertEquals(mapOf("start" to 12L, "duration" to 28L, "offset" to 0L), (ExploreSeed.plan()["wom"] as Map<*, *>)["pg-strong"])

        // the program comes with a trial week: taken, it starts today
        ExploreSeed.until("the trial popup") { ExploreSeed.popup(activity)?.contains("Add the trial week?") == true }
        ExploreSeed.tapPopup(activity, string(R.string.yes))
        ExploreSeed.until("the trial is on the plan") { (ExploreSeed.plan()["wom"] as Map<*, *>)["pg-trial"] != null }
        assertEquals(mapOf("start" to 7L, "duration" to 7L, "offset" to 0L), (ExploreSeed.plan()["wom"] as Map<*, *>)["pg-trial"])
        ExploreSeed.until("the screen is closed") { activity.isFinishing }
    }

    @Test
    fun preferredWeekAndDayStartTheProgramPartWay() {
        FirebaseFirestore.getInstance().document("companies/c-fit").update("explore_settings", mapOf("wo_schedule_offset" to true))
        val activity = openProgram()
        ExploreSeed.tapPurchase(activity)
        val sheet = activity.supportFragmentManager.findFragmentByTag(ProgramDateDialogFragment::class.java.name) as DialogFragment
        ExploreSeed.tap(sheet.requireView().findViewById(R.id.tvPreferredDayEdit))
        val preferred = (sheet.childFragmentManager.findFragmentByTag(PreferredDayDialogFragment::class.java.name) as DialogFragment).requireView()
        preferred.findViewById<LoopView>(R.id.loopWeek).setCurrentPosition(1)
        preferred.findViewById<LoopView>(R.id.loopDay).setCurrentPosition(2)
        ExploreSeed.tap(preferred.findViewById(R.id.btnDone))

        // week 2, day 3: the program's first 9 days are left out
        ExploreSeed.tap(dateSheet(activity).findViewById(R.id.btnPurchase))
        ExploreSeed.until("the program is on the plan") { (ExploreSeed.plan()["wom"] as? Map<*, *>)?.get("pg-strong") != null }
        assertEquals(mapOf("start" to 9L, "duration" to 19L, "offset" to 9L), (ExploreSeed.plan()["wom"] as Map<*, *>)["pg-strong"])
    }
}
