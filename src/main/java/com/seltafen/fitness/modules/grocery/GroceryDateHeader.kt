package com.seltafen.fitness.modules.grocery

/** The dates the list is for (yyyyMMdd), their mode's [title], and whether other dates may be chosen. */
data class GroceryDateHeader(
    val title: String,
    val startDate: String,
    val endDate: String,
    val canChangeRange: Boolean
) : GroceryCell
