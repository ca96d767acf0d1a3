/*
 * Mirrors Firestore documents into per-key state flows and writes wrapped state back. observe
 * attaches one snapshot listener per document path. Each snapshot is parsed by the subclass into a
 * T and pushed into the stateMap flow stored under that same path. connectFlow creates that flow
 * on demand, so snapshots that arrive before it exists are dropped. Writes suspend until the
 * Firestore task completes.
 */
package com.seltafen.repository.platform.data.common

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

abstract class FirestoreStateRepo<T : StateWrap<*>> : StateRepo<T> {

    private val firestore by lazy { FirebaseFirestore.getInstance() }
    private val registrations = mutableMapOf<String, ListenerRegistration>()

    override val stateMap: MutableMap<String, MutableStateFlow<T?>> = mutableMapOf()
    abstract fun parse(id: String, path: String, map: Map<String, Any?>?): T

    fun observe(remotePath: String) {
        // At most one listener exists per path, so repeated calls for an already observed path do
        // nothing.
        if (registrations.containsKey(remotePath))
            return
        val registration = firestore.document(remotePath)
            .addSnapshotListener(DocumentEventListener(remotePath))
        registrations[remotePath] = registration
    }

    /**
     * Firestore assigns a new document ID inside wrap.path, and wrap.id is not used here.
     */
    override suspend fun add(wrap: T) {
        firestore
            .collection(wrap.path)
            .add(wrap.getState() as Any)
            .await()
    }


    /**
     * Merge keeps existing document fields that the state lacks, and creates the document if it is
     * absent.
     */
    override suspend fun update(wrap: T) {
        firestore
            .collection(wrap.path).document(wrap.id)
            .set(
                wrap.getState() as Any, SetOptions.merge()
            )
            .await()
    }

    // Writes the state merged into the document instead of removing it.
    override suspend fun delete(wrap: T) {
        firestore
            .collection(wrap.path).document(wrap.id)
            .set(
                wrap.getState() as Any, SetOptions.merge()
            )
            .await()
    }

    override suspend fun connectFlow(id: String): Flow<T?> {
        return stateMap.getOrPut(id) { MutableStateFlow(null) }
    }

    override suspend fun connectFlowList(): Flow<List<T>> {
        TODO("Not yet implemented")
    }

    override suspend fun disconnectFlow(id: String) {
        val flow = stateMap[id] ?: return
        registrations.remove(id)?.remove()
        // The flow stays in stateMap while its value is still null.
        flow.value?.apply {
            stateMap.remove(id)
        }
    }

    protected inner class DocumentEventListener(private val remotePath: String) :
        EventListener<DocumentSnapshot> {
        override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            if (error != null && stateMap[remotePath] != null) {
                return
            }
            value ?: return
            // The value is replaced outright by the parsed snapshot, and a path with no flow in
            // stateMap is skipped.
            stateMap[remotePath]?.update { old ->
                parse(value.id, remotePath, value.data)
            }
        }
    }
}
