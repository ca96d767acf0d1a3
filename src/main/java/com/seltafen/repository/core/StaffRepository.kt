package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.StaffWrap
import com.seltafen.repository.data.Staff

// The coach's staff (companies/<cid>/staff); the one assigned to the user is user.staff_id.
object StaffRepository : BaseFireStoreRepository<StaffWrap>() {

    var assignedStaff: StaffWrap? = null
        private set

    // Observes the staff member assigned to the user
    fun observeAssignedStaff(staffId: String): LiveData<Resource<StaffWrap>> =
        get("companies/${preference.trainerId}/staff/$staffId")

    override fun list(remotePath: String): LiveData<Resource<List<StaffWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): StaffWrap? =
        snapshot.toObject(Staff::class.java)?.let { StaffWrap(snapshot.id, snapshot.reference.path, it) }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        assignedStaff = wrap
        (docsLiveData[remotePath] as? MutableLiveData<Resource<StaffWrap>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        assignedStaff = null
    }
}
