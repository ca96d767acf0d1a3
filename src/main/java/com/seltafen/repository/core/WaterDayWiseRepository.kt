package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WaterDayWiseWrap
import com.seltafen.repository.data.WaterDayWise

// The water the user logged, a document a day in the user's daywise collection ("<yyyyMMdd>:water").
object WaterDayWiseRepository : CachedDocRepository<WaterDayWiseWrap>() {

    fun waterDocumentId(date: String) = "$date:water"

    // The day's document (null data while nothing is logged); an error before the user is loaded
    fun getWaterByDay(date: String): LiveData<Resource<WaterDayWiseWrap>> =
        UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.DAYWISE, waterDocumentId(date))
            ?.let { get(it) } ?: MutableLiveData(Resource<WaterDayWiseWrap>(IllegalStateException("No user")))

    // The day's logs as given, the whole document written
    fun save(wrap: WaterDayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.waterDayWise)

    override fun wrapOf(snapshot: DocumentSnapshot): WaterDayWiseWrap? =
        snapshot.toObject(WaterDayWise::class.java)?.let { WaterDayWiseWrap(snapshot.id, snapshot.reference.path, it) }
}
