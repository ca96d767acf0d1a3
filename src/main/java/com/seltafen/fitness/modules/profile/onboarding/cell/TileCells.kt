package com.seltafen.fitness.modules.profile.onboarding.cell

import com.seltafen.fitness.modules.profile.onboarding.model.layoutModels.PhotoDataModel
import com.seltafen.fitness.modules.profile.onboarding.model.layoutModels.TileDataModel
import com.seltafen.fitness.ui.cell.Cell

/** A choice tile ([buttonClicked]: chosen); the user may edit or delete the ones they added. */
data class TileCell(val tileAddData: TileDataModel, var buttonClicked: Boolean = false) : Cell

/** The tile to add a choice of one's own ([isSelected]: being typed). */
data class TileAddCell(var isSelected: Boolean = false) : Cell

/** A choice tile with a description. */
data class TileWithImageCell(val modelResponse: TileDataModel, var buttonClicked: Boolean = false) : Cell

/** A choice tile of the BMR (activity level) step. */
data class BmrTileCell(val tileData: TileDataModel, var buttonClicked: Boolean = false) : Cell

/** A progress photo to take (or taken: [PhotoDataModel.url]). */
data class PhotoCell(val photoDataModel: PhotoDataModel) : Cell
