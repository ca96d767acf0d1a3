package com.seltafen.fitness.modules.home.cell.homeActivity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a workout sits in an explore program: the program [id] and [name], the zero-based [week] and [day],
 * and [restricted], the date until which the coach restricts the program's content (none: not restricted).
 */
@Parcelize
data class ProgramMeta(
    val id: String,
    val name: String?,
    val week: Int,
    val day: Int,
    val restricted: String?
) : Parcelable {

    fun isRestricted(): Boolean = !restricted.isNullOrEmpty()

    fun getRestrictedDate(): String? = restricted
}
