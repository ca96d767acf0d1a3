package com.seltafen.repository.core

import com.seltafen.repository.components.TagWrap
import com.seltafen.repository.data.config.LogWorkoutConfig

// The trainer's tag documents (app_config.tags): labels, units and order of measurables, body parts …
object TagsRepository {

    private val wraps = HashMap<String, TagWrap>()

    // The tag document with this id, when the trainer has it
    fun getTagWrap(id: String): TagWrap? {
        TrainerRepository.getTrainer()?.tagDocument(id) ?: return null
        return wraps.getOrPut(id) { TagWrap(id) }
    }

    // The kinds of workout of the manual-workout tag document ("manualWorkouts") by their tag id
    fun getManualWorkoutTagWrap(type: String): Map<String, LogWorkoutConfig> =
        TrainerRepository.getTrainer()?.tagDocument(type).orEmpty().mapValues { LogWorkoutConfig.parse(it.value) }
}
