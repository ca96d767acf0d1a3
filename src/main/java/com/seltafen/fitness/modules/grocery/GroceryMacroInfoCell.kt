package com.seltafen.fitness.modules.grocery

/** The plan of the dates gives macro targets only: there is nothing to buy. */
class GroceryMacroInfoCell : GroceryCell
