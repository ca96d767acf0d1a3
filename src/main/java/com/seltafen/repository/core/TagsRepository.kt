package com.seltafen.repository.core

import com.seltafen.repository.components.TagWrap

// The trainer's tag documents (app_config.tags): labels, units and order of measurables, body parts …
object TagsRepository {

    private val wraps = HashMap<String, TagWrap>()

    // The tag document with this id, when the trainer has it
    fun getTagWrap(id: String): TagWrap? {
        TrainerRepository.getTrainer()?.tagDocument(id) ?: return null
        return wraps.getOrPut(id) { TagWrap(id) }
    }

    // The manual-workout tag document ("manualWorkouts") for a workout type
    fun getManualWorkoutTagWrap(type: String): TagWrap? = getTagWrap(type)
}
