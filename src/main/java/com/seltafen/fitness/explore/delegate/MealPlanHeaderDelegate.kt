package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemMealHeaderBinding
import com.seltafen.fitness.explore.cell.MealHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun mealPlanHeaderDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<MealHeaderCell, Cell>(R.layout.item_meal_header) {
        val binding = ItemMealHeaderBinding.bind(itemView)
        bind(MealPlanHeaderDelegateMealPlanHeaderDelegateClosure2x1(binding, this))
    }
