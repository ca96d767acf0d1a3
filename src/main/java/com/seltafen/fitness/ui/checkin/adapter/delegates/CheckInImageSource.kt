package com.seltafen.fitness.ui.checkin.adapter.delegates

/** Where check-in photos are shown: the add screen shows freshly taken files, never cached copies. */
enum class CheckInImageSource {
    ADD_CHECK_IN,
    CHECK_IN_DETAILS
}
