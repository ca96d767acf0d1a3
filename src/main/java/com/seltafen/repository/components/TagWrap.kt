package com.seltafen.repository.components

import com.seltafen.repository.core.TrainerRepository

// One tag document of the trainer's app config (e.g. "measurables"), read through the trainer.
class TagWrap(val id: String) {

    private val trainer get() = TrainerRepository.getTrainer()

    fun contains(tag: String?): Boolean = tag != null && trainer?.tagDocument(id)?.containsKey(tag) == true

    // The tag document: each tag with its value, order and flags
    val hashMap: Map<String, Map<String, Any?>>? get() = trainer?.tagDocument(id)

    fun keys(): List<String> = trainer?.tagDocument(id)?.keys?.sortedBy { orderOf(it) } ?: emptyList()

    fun valueOf(tag: String?): String? = trainer?.tagValueOf(id, tag)

    fun isDefault(tag: String?): Boolean? = trainer?.tagIsDefault(id, tag)

    fun isAppEnabled(tag: String?): Boolean? = trainer?.tagIsAppEnabled(id, tag)

    fun orderOf(tag: String?): Int? = trainer?.tagOrderOf(id, tag)

    fun subOpOf(tag: String?): String? = trainer?.tagSubOpOf(id, tag)

    fun unitTypeOf(tag: String?): String? = trainer?.tagUnitTypeOf(id, tag)
}
