package com.seltafen.fitness.modules.grocery.model

/** The first and last date of a grocery list (yyyyMMdd). */
data class GroceryDateRange(val startDate: String, val endDate: String)
