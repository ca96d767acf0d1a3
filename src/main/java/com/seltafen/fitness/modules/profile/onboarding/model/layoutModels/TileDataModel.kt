package com.seltafen.fitness.modules.profile.onboarding.model.layoutModels

/** A choice of a tile step: its [title], and the line under it on tiles with an image. */
data class TileDataModel(var title: String?, var desc: String? = null)
