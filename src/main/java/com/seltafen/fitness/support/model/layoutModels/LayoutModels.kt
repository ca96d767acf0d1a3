package com.seltafen.fitness.support.model.layoutModels

/** A section title of a list. */
data class TitleModel(val title: String?)

/** A list row showing [descList] as one comma separated text. */
data class ListDescModel(val descList: List<String>?)
