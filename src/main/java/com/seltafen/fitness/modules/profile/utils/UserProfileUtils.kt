package com.seltafen.fitness.modules.profile.utils

import com.seltafen.fitness.modules.profile.enums.UnitSystemEnum
import com.seltafen.repository.core.ConfigRepository

object UserProfileUtils {

    /** The name the unit system [system] is shown with: the units config's, else its own words. */
    fun getDisplayTextForUnit(system: String): String =
        ConfigRepository.unitConfig?.displayName(system)
            ?: system.split('_').joinToString(" ") { it.replaceFirstChar { c -> c.titlecase() } }

    /** The unit system shown as [displayText] (see [getDisplayTextForUnit]); metric for an unknown text. */
    fun getUnitForSelectedDisplayText(displayText: String): String =
        UnitSystemEnum.values().map { it.value }.firstOrNull { getDisplayTextForUnit(it) == displayText }
            ?: UnitSystemEnum.METRIC.value
}
