/*
 * A grocery list placeholder item; its optional title stays unused.
 */
package com.seltafen.fitness.modules.grocery

data class EmptyCell(val title: String? = null) : GroceryCell
