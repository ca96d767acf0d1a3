package com.seltafen.fitness.reminder

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.ui.alarm.AppAlarmReceiver
import com.seltafen.repository.data.ReminderType
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.util.Calendar

/** J6 and the alarms: the workout reminder set to 07:30 from the profile tab's reminder screens, its alarm, and the alarm firing. */
@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {

    @After
    fun stop() {
        Timber.uprootAll()
        HomeFlow.reset()
    }

    private fun open(): ReminderActivity =
        Robolectric.buildActivity(ReminderActivity::class.java).setup().get().also { AppRunner.idle() }

    private fun ReminderActivity.rows(): RecyclerView =
        supportFragmentManager.fragments.last { it.isVisible }.requireView().findViewById(R.id.recyclerView)

    // Taps the row of the shown list that holds [text]
    private fun ReminderActivity.tap(text: String) {
        val list = rows()
        (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()
        AppRunner.idle()
    }

    @Test
    fun workoutReminderAt0730IsScheduledKeptAndHandled() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // from the app's start: the Profile tab's Reminders row
        HomeFlow.seed()
        val home = HomeFlow.startSignedIn("u-hana")
        home.findViewById<View>(R.id.launcher_profile).performClick()
        HomeFlow.waitForTexts(home, "Reminders")
        AppRunner.tap(home, "Reminders", com.seltafen.fitness.ui.R.id.userProfileLayout)
        val activity = HomeFlow.follow(home, ReminderActivity::class.java) as ReminderActivity
        activity.tap("Workout")
        activity.tap("Time")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()

        val alarm = alarms.scheduledAlarms.single()
        val expected = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        assertEquals(expected.timeInMillis, alarm.triggerAtTime)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // reopened: the reminder is kept with its time, shown on the 24-hour clock
        activity.finish()
        val again = open()
        again.tap("Workout")
        assertTrue(AppRunner.texts(again).toString(), "07:30" in AppRunner.texts(again))
        val prefs = AppPreference(PreferenceManager.getDefaultSharedPreferences(app))
        assertEquals("0730", prefs.savedReminders.first { it.type == ReminderType.Workout }.config.time)

        // fired: the receiver takes the broadcast with the notification texts
        val logged = ArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val received = shadowOf(app).broadcastIntents.last()
        assertEquals(AppAlarmReceiver::class.java.name, received.component?.className)
        assertTrue(logged.toString(), logged.any { "alarm_notification_title" in it })

        // an afternoon time is shown as such, with no "am"
        again.tap("Time")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(14, 0); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppRunner.idle()
        assertTrue(AppRunner.texts(again).toString(), "14:00" in AppRunner.texts(again))
    }
}
