package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.DayFoodItem
import com.seltafen.repository.data.DayWise

// The client's nutrition log, a document a day in the daywise collection ("<yyyyMMdd>_nutrition"); the log a
// screen edits is its local copy until saved.
object DayWiseRepository : BaseFireStoreRepository<DayWiseWrap>() {

    private var localCopy: DayWiseWrap? = null

    fun getDayWiseLocalCopy(): DayWiseWrap? = localCopy

    fun setDayWiseLocalCopy(wrap: DayWiseWrap?) {
        localCopy = wrap
    }

    fun documentIdOf(date: String): String = "${date}_${DayWise.TYPE_NUTRITION}"

    fun pathOf(date: String): String? =
        UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.DAYWISE, documentIdOf(date))

    // The log of a day (null data while the day has none)
    fun getNutritionByDay(date: String): LiveData<Resource<DayWiseWrap>> {
        val path = pathOf(date) ?: return MutableLiveData(Resource(null as DayWiseWrap?))
        return get(path)
    }

    // An empty log of a day, to fill
    fun newDayWise(date: String): DayWiseWrap? {
        val path = pathOf(date) ?: return null
        return DayWiseWrap(documentIdOf(date), path, DayWise(date = date, groups = mutableListOf()))
    }

    // Writes a day's log with its totals summed
    fun save(wrap: DayWiseWrap): Task<Void> {
        wrap.dayWise.recompute()
        return fireStore.document(wrap.remotePath).set(wrap.dayWise)
    }

    // The foods the client logged on their latest days, newest first, each once
    fun recentFoodItems(days: Long): Task<List<DayFoodItem>> {
        val path = UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.DAYWISE)
            ?: return Tasks.forResult(emptyList())
        return fireStore.collection(path).whereEqualTo("type", DayWise.TYPE_NUTRITION)
            .orderBy("date", Query.Direction.DESCENDING).limit(days).get()
            .continueWith { task ->
                task.result?.documents.orEmpty()
                    .mapNotNull { it.toObject(DayWise::class.java) }
                    .flatMap { day -> day.groups.orEmpty().flatMap { it.foodItems.orEmpty() } }
                    .filter { it.ref != null }
                    .distinctBy { it.ref?.path }
            }
    }

    override fun list(remotePath: String): LiveData<Resource<List<DayWiseWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): DayWiseWrap? {
        if (!snapshot.exists()) return null
        val dayWise = snapshot.toObject(DayWise::class.java) ?: return null
        return DayWiseWrap(snapshot.id, snapshot.reference.path, dayWise)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<DayWiseWrap>>)?.value = Resource(wrap)
    }

    // Stops observing the days' logs
    fun removeListObserver() {
        removeAllObservers()
    }
}
