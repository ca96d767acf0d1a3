package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.UserWrap

// The user's app_info documents (user_profiles/<uid>/app_info): the favourites of the explore library.
object AppInfoRepository : BaseFireStoreRepository<BaseAppInfoWrap>() {

    private fun favoritesPath(): String =
        "${UserRepository.currentUser?.remotePath}/${UserWrap.SubCollections.APP_INFO.value}/${FavoriteInfoWrap.DOCUMENT_ID}"

    // Observes the user's favourites; a user without the document has none
    fun observeFavoritesInfo(): LiveData<Resource<BaseAppInfoWrap>> = get(favoritesPath())

    override fun list(remotePath: String): LiveData<Resource<List<BaseAppInfoWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val data = (snapshot?.get("data") as? Map<String, List<String>>)?.mapValues { it.value.toMutableList() as List<String> }
        val wrap = FavoriteInfoWrap(FavoriteInfoWrap.DOCUMENT_ID, remotePath, HashMap(data ?: emptyMap()))
        (docsLiveData[remotePath] as? MutableLiveData<Resource<BaseAppInfoWrap>>)?.value = Resource(wrap)
    }
}
