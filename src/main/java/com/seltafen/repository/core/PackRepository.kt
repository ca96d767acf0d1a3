package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.data.Pack

// The plans the coach sells (companies/<trainer id>/packs).
object PackRepository : BaseFireStoreRepository<PackWrap>() {

    private fun packsPath() = "companies/${preference.trainerId}/${TrainerWrap.SubCollections.PACKS.value}"

    fun getPackList(): LiveData<Resource<List<PackWrap>>>? = list(packsPath())

    // One pack, by its id among the coach's packs; an error when there is no such pack
    fun getPackLive(packId: String): LiveData<Resource<PackWrap>>? = get("${packsPath()}/$packId")

    override fun list(remotePath: String): LiveData<Resource<List<PackWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): PackWrap? {
        val pack = snapshot.toObject(Pack::class.java) ?: return null
        return PackWrap(snapshot.id, snapshot.reference.path, pack)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<PackWrap>>)?.value =
            if (wrap != null) Resource(wrap) else Resource<PackWrap>(NoSuchElementException("No pack at $remotePath"))
    }
}
