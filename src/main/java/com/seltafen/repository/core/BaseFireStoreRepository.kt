package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.Wrap
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * A repository over Firestore documents of one kind, each held as a wrap T.
 * Documents are observed with snapshot listeners: [get] keeps one LiveData a path, filled by
 * [onDocumentSnapshot]; collection queries report through [QueryEventListener] into [collectionLiveData].
 */
abstract class BaseFireStoreRepository<T> : KoinComponent {

    val fireStore: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    // taken from Koin at each use: the repositories are objects, and a new application (each test's) starts a new Koin
    val preference: AppPreference get() = get()

    val fitnessDB: FitnessDB get() = get()

    // The listener of the current collection query; a new query replaces the previous one
    var collectionObserver: ListenerRegistration? = null
        set(value) {
            field?.remove()
            field = value
        }

    val collectionLiveData = MutableLiveData<Resource<List<T>>>()

    val docsLiveData = HashMap<String, LiveData<Resource<T>>>()

    private val docObservers = HashMap<String, ListenerRegistration>()

    abstract fun list(remotePath: String): LiveData<Resource<List<T>>>

    abstract fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?)

    // The wrap of one document of a query; repositories that list collections override it
    open fun wrapOf(snapshot: DocumentSnapshot): T? = null

    open fun onQuerySnapshot(remotePath: String, snapshot: QuerySnapshot?) {
        collectionLiveData.value = Resource(snapshot?.documents?.mapNotNull { wrapOf(it) } ?: emptyList())
    }

    // Observes the document at remotePath; every caller of the same path shares one LiveData
    open fun get(remotePath: String): LiveData<Resource<T>> {
        docsLiveData[remotePath]?.let { return it }
        val liveData = MutableLiveData<Resource<T>>()
        docsLiveData[remotePath] = liveData
        docObservers[remotePath] = fireStore.document(remotePath).addSnapshotListener { snapshot, error ->
            if (error != null) {
                liveData.value = Resource(error)
            } else {
                onDocumentSnapshot(remotePath, snapshot)
            }
        }
        return liveData
    }

    // Writes the wrap's data object to its document, merging with what is there
    open fun update(wrap: Wrap): Task<Void> =
        fireStore.document(wrap.remotePath).set(wrap.toDataObject()!!, SetOptions.merge())

    // Merges map into the document at path; the LiveData reports the written wrap or the failure
    fun <W> mergeReporting(path: String, map: Map<String, Any>, wrap: W): LiveData<Resource<W>> {
        val result = MutableLiveData<Resource<W>>()
        fireStore.document(path).set(map, SetOptions.merge())
            .addOnSuccessListener { result.value = Resource(wrap) }
            .addOnFailureListener { result.value = Resource(it) }
        return result
    }

    open fun removeAllObservers() {
        collectionObserver = null
        docObservers.values.forEach { it.remove() }
        docObservers.clear()
        docsLiveData.clear()
    }

    inner class QueryEventListener(private val remotePath: String) : EventListener<QuerySnapshot> {
        override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
            if (error != null) {
                collectionLiveData.value = Resource(error)
            } else {
                onQuerySnapshot(remotePath, snapshot)
            }
        }
    }
}
