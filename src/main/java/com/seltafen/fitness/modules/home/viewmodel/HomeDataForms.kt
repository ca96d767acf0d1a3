package com.seltafen.fitness.modules.home.viewmodel

import com.google.firebase.Timestamp
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.data.ActiveMasterInfo
import com.seltafen.repository.data.Booking
import com.seltafen.repository.platform.data.common.StateWrap
import com.seltafen.repository.platform.data.domain.homev2.FDHomeBannerItem

// Property forms of accessors the home day's view model reads as properties.

val <T> StateWrap<T>.state: T
    get() = getState()

val FDHomeBannerItem.subTitleLocalized: String?
    get() = getSubTitleLocalized()

val FDHomeBannerItem.validated: FDHomeBannerItem?
    get() = getValidated()

val PlanWrap.activeMaster: Pair<String?, List<ActiveMasterInfo>?>
    get() = getActiveMaster()

val Booking.time: Timestamp?
    get() = getTime()

/** The key the coach's activity lists name the activity by (steps, move_minutes …). */
val ActivityViewType.key: String
    get() = name.lowercase()
