/*
 * Holds a single day label as a string, which CalendarDayCell wraps.
 */
package com.seltafen.fitness.modules.home.calendar

data class CalendarDayModel(val day: String)
