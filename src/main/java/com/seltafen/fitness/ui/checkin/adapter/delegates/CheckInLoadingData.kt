package com.seltafen.fitness.ui.checkin.adapter.delegates

/** A payload telling a shown check-in photo whether its upload is still running. */
data class CheckInLoadingData(val isLoading: Boolean)
