package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.modules.grocery.model.GroceryAlternateModes

/** Which alternatives the alternates screen lists. */
data class GroceryAlternateHeader(val mode: GroceryAlternateModes) : GroceryCell
