package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.BaseMiscWrap
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.MicsBmrWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.data.Bmr
import com.seltafen.repository.data.DayFoodItem
import com.seltafen.repository.data.DayWise
import com.seltafen.repository.data.FavoriteInfo
import com.seltafen.repository.data.Week

// The current user's document of a sub-collection, or null before the user is loaded
private fun userDoc(sc: UserWrap.SubCollections, id: String): String? =
    UserRepository.getCurrentUser()?.documentOfCollection(sc, id)

private fun <T> noUser(): LiveData<Resource<T>> = MutableLiveData(Resource<T>(IllegalStateException("No user")))

// Weeks of the active plan (plans/<id>/weeks/<id>), observed by path.
object WeekRepository : CachedDocRepository<WeekWrap>() {

    override fun wrapOf(snapshot: DocumentSnapshot): WeekWrap? =
        snapshot.toObject(Week::class.java)?.let { WeekWrap(snapshot.id, snapshot.reference.path, it) }
}

// What the user ate, a document a day in the user's daywise collection ("<yyyyMMdd>:nutrition").
object DayWiseRepository : CachedDocRepository<DayWiseWrap>() {

    // The copy of a day the food screens edit until it is saved
    var dayWiseLocalCopy: DayWiseWrap? = null
        private set

    fun setDayWiseLocalCopy(wrap: DayWiseWrap?) {
        dayWiseLocalCopy = wrap
    }

    fun nutritionDocumentId(date: String) = "$date:nutrition"

    fun getNutritionByDay(date: String): LiveData<Resource<DayWiseWrap>> =
        userDoc(UserWrap.SubCollections.DAYWISE, nutritionDocumentId(date))?.let { get(it) } ?: noUser()

    // An empty day to log foods in, or null before the user is loaded
    fun newDayWise(date: String): DayWiseWrap? =
        userDoc(UserWrap.SubCollections.DAYWISE, nutritionDocumentId(date))?.let {
            DayWiseWrap(nutritionDocumentId(date), it, DayWise(groups = emptyList(), date = date))
        }

    // The foods the user logged on their latest days, newest first, each once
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

    fun save(wrap: DayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.dayWise, SetOptions.merge())

    // Stops observing the days (the screen that listed them is gone)
    fun removeListObserver() {
        removeAllObservers()
    }

    override fun wrapOf(snapshot: DocumentSnapshot): DayWiseWrap? =
        snapshot.toObject(DayWise::class.java)?.let { DayWiseWrap(snapshot.id, snapshot.reference.path, it) }
}

// The user's app_info documents: bookmarks ("favorites").
object AppInfoRepository : CachedDocRepository<BaseAppInfoWrap>() {

    fun observeFavoritesInfo(): LiveData<Resource<BaseAppInfoWrap>> =
        userDoc(UserWrap.SubCollections.APP_INFO, FavoriteInfoWrap.ID)?.let { get(it) } ?: noUser()

    fun update(wrap: FavoriteInfoWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.favoriteInfo)

    override fun wrapOf(snapshot: DocumentSnapshot): BaseAppInfoWrap? = when (snapshot.id) {
        FavoriteInfoWrap.ID -> FavoriteInfoWrap(
            snapshot.id, snapshot.reference.path, snapshot.toObject(FavoriteInfo::class.java) ?: FavoriteInfo()
        )
        else -> null
    }

    // A user without bookmarks yet gets an empty bookmarks document to add to
    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        if (snapshot != null && !snapshot.exists() && snapshot.id == FavoriteInfoWrap.ID) {
            @Suppress("UNCHECKED_CAST")
            (docsLiveData[remotePath] as? MutableLiveData<Resource<BaseAppInfoWrap>>)?.value =
                Resource(FavoriteInfoWrap(snapshot.id, remotePath, FavoriteInfo()))
            return
        }
        super.onDocumentSnapshot(remotePath, snapshot)
    }
}

// The user's misc documents: the BMR the coach's backend works out ("bmr").
object MiscRepository : CachedDocRepository<BaseMiscWrap>() {

    private const val BMR = "bmr"

    fun observeBMR(): LiveData<Resource<BaseMiscWrap>> =
        userDoc(UserWrap.SubCollections.MISC, BMR)?.let { get(it) } ?: noUser()

    override fun wrapOf(snapshot: DocumentSnapshot): BaseMiscWrap? = when (snapshot.id) {
        BMR -> snapshot.toObject(Bmr::class.java)?.let { MicsBmrWrap(snapshot.id, snapshot.reference.path, it) }
        else -> null
    }
}
