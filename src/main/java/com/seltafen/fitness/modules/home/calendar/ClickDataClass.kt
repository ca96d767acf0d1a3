/*
 * Pairs an index with a date string in a BaseEventClass subtype that is compared by value.
 */
package com.seltafen.fitness.modules.home.calendar

import com.seltafen.fitness.support.common.BaseEventClass

data class ClickDataClass(val index: Int,
                          val date: String) : BaseEventClass()
