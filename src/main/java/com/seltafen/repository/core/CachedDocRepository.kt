package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.seltafen.fitness.support.common.Resource

/**
 * A repository whose documents, once observed, are also kept by path for the callers that read them
 * synchronously (getCachedData). A document that does not exist is delivered as null data.
 */
abstract class CachedDocRepository<T> : BaseFireStoreRepository<T>() {

    private val cache = HashMap<String, T>()

    open fun getCachedData(path: String): T? = cache[path]

    override fun list(remotePath: String): LiveData<Resource<List<T>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun onQuerySnapshot(remotePath: String, snapshot: QuerySnapshot?) {
        snapshot?.documents?.forEach { doc -> wrapOf(doc)?.let { cache[doc.reference.path] = it } }
        super.onQuerySnapshot(remotePath, snapshot)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        if (wrap != null) cache[remotePath] = wrap else cache.remove(remotePath)
        @Suppress("UNCHECKED_CAST")
        (docsLiveData[remotePath] as? MutableLiveData<Resource<T>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        cache.clear()
    }
}
