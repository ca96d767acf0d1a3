/*
 * Pairs an alarm type id and an exactness flag with its AlarmMode schedule.
 */
package com.seltafen.fitness.ui.alarm

data class AlarmConfig(val typeId: Int, val isExact: Boolean, val mode: AlarmMode)
