package com.seltafen.fitness.modules.profile.cell.usersettings

import com.seltafen.fitness.ui.cell.Cell

/** A settings row that opens a screen: [key] names it, [value] shows its current choice. */
data class SettingUnitSystemCell(val key: String, val value: String) : Cell

/** The push-notification switch. */
data class SettingNotificationCell(val title: String, var enabled: Boolean) : Cell
