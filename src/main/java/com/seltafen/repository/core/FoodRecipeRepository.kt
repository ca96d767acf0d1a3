package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Recipe

// The coach's foods, recipes and supplements (companies/<trainer>/foodRecipes); read ones are kept by path.
object FoodRecipeRepository : BaseFireStoreRepository<FoodRecipeWrap>() {

    const val COLLECTION = "foodRecipes"

    private val cache = HashMap<String, FoodRecipeWrap>()

    fun collectionPath(): String = "companies/${preference.trainerId}/$COLLECTION"

    // Whether a food path is one of the coach's foods (else a client's own food)
    fun isFoodRecipe(path: String): Boolean = path.split("/").dropLast(1).lastOrNull() == COLLECTION

    fun getCachedData(path: String): FoodRecipeWrap? = cache[path]

    override fun list(remotePath: String): LiveData<Resource<List<FoodRecipeWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    // One page of the coach's recipes by name, after the last one of the previous page
    fun recipePage(after: String?, size: Long): Task<List<FoodRecipeWrap>> {
        var query: Query = fireStore.collection(collectionPath()).whereEqualTo("type", FoodType.RECIPE.value).orderBy("name")
        if (after != null) query = query.startAfter(after)
        return query.limit(size).get().continueWith { task -> task.result?.documents?.mapNotNull { wrapOf(it) } ?: emptyList() }
    }

    override fun wrapOf(snapshot: DocumentSnapshot): FoodRecipeWrap? {
        if (!snapshot.exists()) return null
        val recipe = snapshot.toObject(Recipe::class.java) ?: return null
        return FoodRecipeWrap(snapshot.id, snapshot.reference.path, recipe).also { cache[it.remotePath] = it }
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<FoodRecipeWrap>>)?.value = Resource(wrap)
    }

    // Forgets the servings chosen per meal category for the read foods
    fun clearCategoryMapping() {
        cache.keys.toList().forEach { path ->
            cache[path]?.let { cache[path] = FoodRecipeWrap(it.id, it.remotePath, it.recipe) }
        }
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        cache.clear()
    }
}
