package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.data.Pack

// The packs the coach sells (companies/<trainer>/packs).
object PackRepository : CachedDocRepository<PackWrap>() {

    // Every pack of the trainer (null before the trainer is known)
    fun getPackList(): LiveData<Resource<List<PackWrap>>>? =
        TrainerRepository.getTrainer()?.subCollection(TrainerWrap.SubCollections.PACKS)?.let { list(it) }

    fun getPackLive(path: String?): LiveData<Resource<PackWrap>>? = path?.takeIf { it.isNotEmpty() }?.let { get(it) }

    override fun wrapOf(snapshot: DocumentSnapshot): PackWrap? =
        snapshot.toObject(Pack::class.java)?.let { PackWrap(snapshot.id, snapshot.reference.path, it) }
}
