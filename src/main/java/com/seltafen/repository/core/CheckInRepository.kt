package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.CheckIn

// The user's check-ins (user_profiles/<uid>/checkins), newest first by date.
object CheckInRepository : BaseFireStoreRepository<CheckInWrap>() {

    private fun checkInsPath() = UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.CHECK_INS) ?: ""

    fun getCheckInDocLiveData(path: String): LiveData<Resource<CheckInWrap>> = get(path)

    // The latest `limit` check-ins, after the one with date `after` when given
    fun listLimitCheckin(limit: Long, after: String? = null): LiveData<Resource<List<CheckInWrap>>> {
        val path = checkInsPath()
        var query: Query = fireStore.collection(path).orderBy("date", Query.Direction.DESCENDING)
        if (after != null) query = query.startAfter(after)
        collectionObserver = query.limit(limit).addSnapshotListener(QueryEventListener(path))
        return collectionLiveData
    }

    fun listLimitCheckin(limit: Int, after: String? = null) = listLimitCheckin(limit.toLong(), after)

    // Writes the check-in (its measurements, photos and answers); the LiveData reports the result
    fun update(wrap: CheckInWrap): LiveData<Resource<CheckInWrap>> =
        mergeReporting(wrap.remotePath, wrap.toHashMap().apply { wrap.checkIn.answers?.let { put("answers", it) } }, wrap)

    override fun list(remotePath: String): LiveData<Resource<List<CheckInWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): CheckInWrap? {
        val checkIn = snapshot.toObject(CheckIn::class.java) ?: return null
        checkIn.documentId = snapshot.id
        return CheckInWrap(snapshot.reference.path, checkIn)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<CheckInWrap>>)?.value = Resource(wrap)
    }
}
