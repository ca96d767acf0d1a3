package com.seltafen.fitness.modules.grocery.model

/** A thing to buy: [amount] of [unit] of [name] over the list's dates (an ingredient, or a food without one). */
data class GroceryItem(val name: String, val imageUrl: String?, val amount: Double, val unit: String)
