/*
 * Data class carrying a single input-type string as a payload value.
 */
package com.seltafen.fitness.ui.genericDelegates

data class MyPayload(
    val inputType: String,
)
