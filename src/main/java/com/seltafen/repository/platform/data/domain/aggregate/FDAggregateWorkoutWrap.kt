/*
 * Holds a parsed workout aggregate with its document id and path, returning it from StateWrap's
 * getState.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import com.seltafen.repository.platform.data.common.StateWrap

class FDAggregateWorkoutWrap(
    override val id: String,
    override val path: String,
    private val nutrition: FDAggregateWorkout
) : StateWrap<FDAggregateWorkout> {
    override fun getState(): FDAggregateWorkout {
        return nutrition
    }
}
