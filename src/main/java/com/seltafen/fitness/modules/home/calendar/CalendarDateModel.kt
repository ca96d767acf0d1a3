/*
 * Holds one date's display state, where isSelected is the only field that can be changed after
 * construction.
 */
package com.seltafen.fitness.modules.home.calendar

data class CalendarDateModel(val date: String,
                                         var isSelected: Boolean,
                                         val isClickable: Boolean,
                                         val dotColor: Int)
