package com.seltafen.fitness.modules.home.viewmodel

import com.google.firebase.firestore.DocumentReference
import com.seltafen.fitness.support.common.Resource

/** One source of a home day's cards: what it is ([type]), what it loaded ([resource]) and the document it came from. */
data class HomeDataResource(
    val type: ReferenceIdType,
    val resource: Resource<*>?,
    val reference: DocumentReference? = null,
)
