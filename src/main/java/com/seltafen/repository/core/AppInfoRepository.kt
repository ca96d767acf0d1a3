package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.UserWrap

// The user's app_info documents; the bookmarks ("favorites") above all.
object AppInfoRepository : BaseFireStoreRepository<BaseAppInfoWrap>() {

    private fun favoritesPath(): String = UserRepository.getCurrentUser()?.documentOfCollection(
        UserWrap.SubCollections.APP_INFO, BaseAppInfoWrap.Document.FAVORITES.value
    ) ?: ""

    fun observeFavoritesInfo(): LiveData<Resource<BaseAppInfoWrap>> = get(favoritesPath())

    fun update(wrap: BaseAppInfoWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.toHashMap())

    override fun list(remotePath: String): LiveData<Resource<List<BaseAppInfoWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): BaseAppInfoWrap? = when (snapshot.id) {
        BaseAppInfoWrap.Document.FAVORITES.value -> {
            val data = HashMap<String, List<String>>()
            snapshot.data?.forEach { (type, ids) -> (ids as? List<*>)?.let { data[type] = it.filterIsInstance<String>() } }
            FavoriteInfoWrap(snapshot.id, snapshot.reference.path, data)
        }
        else -> null
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<BaseAppInfoWrap>>)?.value = Resource(wrap)
    }
}
