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

// The user's own foods (user_profiles/<uid>/foodItems), observed by path.
object UserFoodItemRepository : CachedDocRepository<UserFoodItemWrap>() {

    private val made = HashMap<String, UserFoodItemWrap>()

    private fun collectionPath(): String? =
        UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.FOOD_ITEMS)

    // A food read, or made on this device
    override fun getCachedData(path: String): UserFoodItemWrap? = made[path] ?: super.getCachedData(path)

    // The user's foods, newest first
    fun myFoods(): LiveData<Resource<List<UserFoodItemWrap>>> {
        val path = collectionPath() ?: return MutableLiveData(Resource(emptyList<UserFoodItemWrap>()))
        collectionObserver = fireStore.collection(path).orderBy("created_at", Query.Direction.DESCENDING)
            .addSnapshotListener(QueryEventListener(path))
        return collectionLiveData
    }

    // A new food of the user's, its document chosen (written by update)
    fun create(foodItem: UserFoodItem): UserFoodItemWrap {
        val document = fireStore.collection(collectionPath()!!).document()
        foodItem.createdAt = foodItem.createdAt ?: System.currentTimeMillis()
        return UserFoodItemWrap(document.id, document.path, foodItem).also { made[it.remotePath] = it }
    }

    // Writes a food of the user's
    fun update(wrap: UserFoodItemWrap): Task<Void> {
        made[wrap.remotePath] = wrap
        return fireStore.document(wrap.remotePath).set(wrap.foodItem)
    }

    fun delete(paths: List<String>): Task<Void> {
        val batch = fireStore.batch()
        paths.forEach {
            made.remove(it)
            batch.delete(fireStore.document(it))
        }
        return batch.commit()
    }

    override fun wrapOf(snapshot: DocumentSnapshot): UserFoodItemWrap? =
        snapshot.toObject(UserFoodItem::class.java)?.let { UserFoodItemWrap(snapshot.id, snapshot.reference.path, it) }

    override fun removeAllObservers() {
        super.removeAllObservers()
        made.clear()
    }
}
