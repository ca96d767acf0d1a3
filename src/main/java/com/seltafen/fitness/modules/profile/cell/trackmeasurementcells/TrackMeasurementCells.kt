package com.seltafen.fitness.modules.profile.cell.trackmeasurementcells

import com.seltafen.fitness.ui.cell.Cell

/**
 * A measurement the user may track ([key], shown as [titleText]); [trackStatus] is whether they track it. The coach
 * may make it mandatory ([isMandatory]); a mandatory one the user has not [userEnabled] can't be switched off;
 * one that is not [optional] is always shown as tracked.
 */
data class TrackMeasurementItemCell(
    val key: String,
    val titleText: String,
    var trackStatus: Boolean,
    val isMandatory: Boolean = false,
    val userEnabled: Boolean = false,
    val optional: Boolean = true,
) : Cell

/** The save button of the measurements list; [stateDisabled] while nothing changed. */
data class SaveTracksCell(var stateDisabled: Boolean = false) : Cell
