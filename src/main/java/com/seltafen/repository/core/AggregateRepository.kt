package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.ReminderAggregateWrap
import com.seltafen.repository.data.AGGREGATES

// The active plan's aggregate documents (plans/<aplan>/aggregate/<type>): running totals the app keeps.
object AggregateRepository : BaseFireStoreRepository<BaseAggregateWrap>() {

    // Path of the active plan's aggregate document of a type
    fun activeAggregateOf(type: String): String {
        val planPath = UserRepository.getCurrentUser()?.activePlanReference() ?: ""
        return "$planPath/${PlanWrap.SubCollections.AGGREGATE.value}/$type"
    }

    fun observeReminders(): LiveData<Resource<BaseAggregateWrap>> = get(activeAggregateOf(AGGREGATES.REMINDERS.value))

    // Replaces the aggregate document with the wrap's map
    fun overwrite(wrap: BaseAggregateWrap) = fireStore.document(wrap.remotePath).set(wrap.toHashMap())

    fun update(wrap: BaseAggregateWrap) = fireStore.document(wrap.remotePath).set(wrap.toHashMap(), SetOptions.merge())

    override fun list(remotePath: String): LiveData<Resource<List<BaseAggregateWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): BaseAggregateWrap? {
        val map = HashMap(snapshot.data ?: emptyMap<String, Any>())
        return when (snapshot.id) {
            AGGREGATES.REMINDERS.value -> ReminderAggregateWrap(snapshot.id, snapshot.reference.path, map)
            else -> null
        }
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<BaseAggregateWrap>>)?.value = Resource(wrap)
    }
}
