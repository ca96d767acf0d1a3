/*
 * Pairs an optional plan with dot values; getDotList returns a separate mutable copy.
 */
package com.seltafen.fitness.modules.home.viewmodel

import com.seltafen.repository.data.Plan

data class PlanDataResource(val plan: Plan?, @get:JvmName("dotListValue") val dotList: List<Int>) {
    fun getDotList(): MutableList<Int> = dotList.toMutableList()
}
