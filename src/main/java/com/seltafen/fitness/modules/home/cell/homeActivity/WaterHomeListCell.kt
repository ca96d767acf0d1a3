package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.ui.cell.Cell

/** A logged drink of the water screen: [waterDetailData], and whether it is the last row. */
data class WaterHomeListCell(val waterDetailData: WaterDetailData, val lastItem: Boolean) : Cell

/** A drink as listed: its volume (ml) [primaryValue], its time [secondaryValue], its place [index] among the day's logs. */
data class WaterDetailData(val primaryValue: Double?, val secondaryValue: String?, val index: Int)
