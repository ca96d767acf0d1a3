package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// The head of a cardio workout's detail: its description, name and progress (percent).
class CardioHeaderCell(val desc: String?, val name: String?, val progress: Double) : Cell
