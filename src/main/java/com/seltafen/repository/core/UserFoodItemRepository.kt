package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.UserFoodItem

// The client's own foods (user_profiles/<uid>/foodItems); read ones are kept by path.
object UserFoodItemRepository : BaseFireStoreRepository<UserFoodItemWrap>() {

    private val cache = HashMap<String, UserFoodItemWrap>()

    private fun collectionPath(): String? =
        UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.FOOD_ITEMS)

    fun getCachedData(path: String): UserFoodItemWrap? = cache[path]

    // The client's foods, newest first
    fun myFoods(): LiveData<Resource<List<UserFoodItemWrap>>> {
        val path = collectionPath() ?: return MutableLiveData(Resource(emptyList<UserFoodItemWrap>()))
        collectionObserver = fireStore.collection(path).orderBy("created_at", Query.Direction.DESCENDING)
            .addSnapshotListener(QueryEventListener(path))
        return collectionLiveData
    }

    override fun list(remotePath: String): LiveData<Resource<List<UserFoodItemWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    // A new food of the client's, with its document chosen (written by update)
    fun create(foodItem: UserFoodItem): UserFoodItemWrap {
        val document = fireStore.collection(collectionPath()!!).document()
        foodItem.createdAt = foodItem.createdAt ?: System.currentTimeMillis()
        return UserFoodItemWrap(document.id, document.path, foodItem).also { cache[it.remotePath] = it }
    }

    // Writes a food of the client's
    fun update(wrap: UserFoodItemWrap): Task<Void> {
        cache[wrap.remotePath] = wrap
        return fireStore.document(wrap.remotePath).set(wrap.foodItem)
    }

    fun delete(paths: List<String>): Task<Void> {
        val batch = fireStore.batch()
        paths.forEach {
            cache.remove(it)
            batch.delete(fireStore.document(it))
        }
        return batch.commit()
    }

    override fun wrapOf(snapshot: DocumentSnapshot): UserFoodItemWrap? {
        if (!snapshot.exists()) return null
        val item = snapshot.toObject(UserFoodItem::class.java) ?: return null
        return UserFoodItemWrap(snapshot.id, snapshot.reference.path, item).also { cache[it.remotePath] = it }
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<UserFoodItemWrap>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        cache.clear()
    }
}
