/*
 * Holds the data for one program entry in the intro list; fillWidth defaults to false.
 */
package com.seltafen.fitness.intro

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExploreDataItemItems

class IntroProgramsItemCell(val id: String?, val title: String?, val duration: String?, val subtitle: String?, val imageUrl: String?, val exploreDataItem: ExploreDataItemItems, val fillWidth: Boolean = false) : Cell
