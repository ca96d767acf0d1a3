package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The heading of a custom food's nutrition fields, telling the serving they are for ([desc]). */
class CustomMealHeaderCell(val title: String) : Cell {

    private var description: String = ""

    val desc: String get() = description

    fun setDesc(desc: String) {
        description = desc
    }
}
