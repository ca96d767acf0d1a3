package com.seltafen.repository.toberemoved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.data.CheckIn

// Data handed between screens in memory (e.g. the check-ins picked for a comparison), cleared on logout.
class DataSingletonHolder private constructor() {

    private val checkIns = HashMap<String, MutableLiveData<Resource<CheckIn>>>()
    private val checkInListeners = ArrayList<ListenerRegistration>()

    // A check-in document observed; screens asking for the same one share it
    fun getCheckInLiveData(ref: DocumentReference): LiveData<Resource<CheckIn>> =
        checkIns.getOrPut(ref.path) {
            MutableLiveData<Resource<CheckIn>>().also { liveData ->
                checkInListeners += ref.addSnapshotListener { snapshot, error ->
                    liveData.value = if (error != null) Resource(error)
                    else Resource(snapshot?.takeIf { it.exists() }?.toObject(CheckIn::class.java)?.also { it.documentId = snapshot.id })
                }
            }
        }

    val data = HashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        data[key] = value
    }

    fun get(key: String): Any? = data[key]

    fun clearData() {
        data.clear()
        checkIns.clear()
        checkInListeners.forEach { it.remove() }
        checkInListeners.clear()
    }

    companion object {
        private val instance = DataSingletonHolder()

        @JvmStatic
        fun getInstance(): DataSingletonHolder = instance
    }
}
