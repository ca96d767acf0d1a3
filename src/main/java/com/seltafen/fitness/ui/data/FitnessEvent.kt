package com.seltafen.fitness.ui.data

import com.seltafen.fitness.support.common.BaseEventClass

/**
 * A wrapper class to handle event emitted from the tracker.
 */
class FitnessEvent(val tracker: FitnessTracker) : BaseEventClass()
