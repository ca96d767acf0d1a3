package com.seltafen.fitness.modules.grocery

/** The title bar of the grocery screen shown. */
data class GroceryHeader(val title: String, val canGoBack: Boolean) : GroceryCell
