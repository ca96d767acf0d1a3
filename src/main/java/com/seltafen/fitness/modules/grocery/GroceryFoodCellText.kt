package com.seltafen.fitness.modules.grocery

import android.content.Context
import com.seltafen.fitness.support.extension.format

/** The name a thing to buy is listed under. */
fun getTitle(item: GroceryFoodCell): String = item.food.name.trim()

/** How much of it to buy, as the list in [context] shows it: "250 g", "2". */
fun getServingString(item: GroceryFoodCell, context: Context): String =
    "${item.food.amount.format(2)} ${item.food.unit}".trim()
