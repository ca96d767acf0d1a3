package com.seltafen.fitness.ui.alarm

import android.app.AlarmManager

/**
 * repeatingInterval is the repeat period in milliseconds, -1 for modes with no fixed period.
 * OnceOnSpecificDaysOfWeek scales by weeks: byWeekCount 2 gives 14 * INTERVAL_DAY.
 */
sealed class AlarmMode constructor(val repeatingInterval: Long) {
  /**
   * Used as MultipleTimesByIntervals.intervalType.
   */
  enum class Interval {
    BY_FREQUENCY, BY_COUNT
  }

  /** One time alarm set for specific timestamp **/
  class Once(val time: AlarmUnit) : AlarmMode(-1L)

  /** Single alarm which will happen everyday at specific time **/
  class OnceEveryday(val time: AlarmUnit) : AlarmMode(AlarmManager.INTERVAL_DAY)

  /** Once specific days of week **/
  class OnceOnSpecificDaysOfWeek(val days: List<AlarmUnit>, val byWeekCount: Int = 1) :
      AlarmMode(byWeekCount * REMINDER_INTERVAL_WEEK)

  /** Multiple alarms will happen on specific timestamps but will not have required specific interval **/
  class Random(val times: List<AlarmUnit>) : AlarmMode(-1L)

  /** Multiple alarms will happen on every day on specific timestamps **/
  class MultipleEveryday(val times: List<AlarmUnit>) : AlarmMode(AlarmManager.INTERVAL_DAY)

  /** Multiple alarms will happen on every day between two specific times at specific interval **/
  class MultipleTimesByIntervals constructor(
      val intervalType: Interval,
      val count: Int = 0,
      val durationInMins: Long = 0L,
      val fromTime: Long,
      val toTime: Long
      ) : AlarmMode (AlarmManager.INTERVAL_DAY)

  /** Send alarm on specific day of month on month interval **/
  class OnceEveryMonth constructor(val dayOfMonth: Int, val time: AlarmUnit) :
      AlarmMode(-1L)
}
