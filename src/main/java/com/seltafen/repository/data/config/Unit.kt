package com.seltafen.repository.data.config

import com.google.firebase.firestore.PropertyName

// A unit of one unit system for one quantity: its label and the factor from the stored (metric) value.
data class Unit(
    @get:PropertyName("unit") @set:PropertyName("unit") var unit: String? = null,
    @get:PropertyName("conversion") @set:PropertyName("conversion") var conversion: Double? = null,
)
