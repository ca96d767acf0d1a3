package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ConfigWrap
import com.seltafen.repository.components.UserWrap

// The user's orders (user_profiles/<uid>/order), kept as their maps.
object OrderRepository : BaseFireStoreRepository<ConfigWrap>() {

    fun observeOrders(): LiveData<Resource<List<ConfigWrap>>>? =
        UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.ORDERS)?.let { list(it) }

    override fun list(remotePath: String): LiveData<Resource<List<ConfigWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): ConfigWrap? =
        snapshot.data?.let { ConfigWrap(snapshot.id, snapshot.reference.path, HashMap(it)) }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<ConfigWrap>>)?.value = Resource(wrap)
    }
}
