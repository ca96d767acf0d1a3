/*
 * Header row holding its text and a canGoBack flag, which defaults to true.
 */
package com.seltafen.fitness.modules.reminder

data class ReminderHeaderCell(val headerText:String,val canGoBack:Boolean = true):ReminderCell{
}
