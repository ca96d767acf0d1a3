package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitSystemItemCell
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitValueSpinnerCell
import com.seltafen.fitness.modules.profile.enums.UnitSystemEnum
import com.seltafen.fitness.modules.profile.utils.UserProfileUtils
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.UnitUtils

/** The unit system screen: the systems to pick from and, for the custom one, a unit per quantity. */
class UnitSystemViewModel(app: Application) : BaseViewModel(app) {

    val unitSystemLiveData = MutableLiveData<List<Cell>>()

    /** The systems of the units config (all the known ones without it), then custom. */
    private fun systems(): List<String> {
        val configured = ConfigRepository.unitConfig?.systemNames()
        return UnitSystemEnum.values().map { it.value }
            .filter { it == UnitSystemEnum.CUSTOM.value || configured == null || it in configured }
    }

    fun fetchUnitSystemData(selected: String) {
        val list = mutableListOf<Cell>()
        systems().forEach { system ->
            list += UnitSystemItemCell(system, UserProfileUtils.getDisplayTextForUnit(system), system == selected)
        }
        if (selected == UnitSystemEnum.CUSTOM.value) list += customUnitCells()
        unitSystemLiveData.value = list
    }

    // Per quantity of the config: the unit each system gives it, and the system the user picked (metric at first)
    private fun customUnitCells(): List<Cell> {
        val config = ConfigRepository.unitConfig ?: return emptyList()
        val details = (UserRepository.getLocalCopy() ?: UserRepository.getCurrentUser())?.user?.unitDetails
        val systems = config.systemNames().toList()
        val quantities = systems.flatMap { system -> QUANTITIES.filter { config.unitOf(system, it) != null } }.distinct()
        return quantities.map { quantity ->
            val values = systems.mapNotNull { system -> config.unitOf(system, quantity)?.unit?.let { it to system } }
            UnitValueSpinnerCell(
                quantity,
                quantity.replace('_', ' ').replaceFirstChar { it.titlecase() },
                values,
                details?.get(quantity) ?: UnitUtils.METRIC,
            )
        }
    }

    /** Stores the user's unit system. */
    fun setUserSelectedUnit(selected: String) {
        UserRepository.getLocalCopy()?.user?.unitSystem = selected
        UserRepository.getCurrentUser()?.user?.unitSystem = selected
        UserRepository.updateUserUnitSystem(selected)
    }

    private companion object {
        val QUANTITIES = listOf("weight", "height", "length", "distance", "water", "energy", "meal_weight", "meal_volume")
    }
}
