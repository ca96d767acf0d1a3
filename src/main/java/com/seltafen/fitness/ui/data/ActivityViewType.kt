package com.seltafen.fitness.ui.data

/** The activity figures a fitness tracker gives the home and stats screens. */
enum class ActivityViewType(private val displayString: String) {
    DISTANCE_TRAVELLED("Distance"),
    STEPS("Steps"),
    FLIGHTS_CLIMBED("Flights climbed"),
    MOVE_MINUTES("Move minutes"),
    ENERGY_BURNED("Energy burned"),
    ;

    /** The key the coach's activity lists name the figure by (steps, move_minutes …). */
    val key: String
        get() = name.lowercase()

    /** How the trends name the figure. */
    fun getDisplayString(): String = displayString
}
