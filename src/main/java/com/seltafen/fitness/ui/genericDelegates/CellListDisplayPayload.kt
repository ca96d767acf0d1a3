package com.seltafen.fitness.ui.genericDelegates

/** The new [value] of a shown display row, to update it without binding it again. */
data class CellListDisplayPayload(val value: String)
