package com.seltafen.repository.core

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Recipe

// The coach's foods, recipes and supplements (companies/<trainer>/foodRecipes), observed by path.
object FoodRecipeRepository : CachedDocRepository<FoodRecipeWrap>() {

    const val COLLECTION = "foodRecipes"

    fun collectionPath(): String = "companies/${preference.trainerId}/$COLLECTION"

    // Whether a food path is one of the coach's foods (else a client's own food)
    fun isFoodRecipe(path: String): Boolean = path.split("/").dropLast(1).lastOrNull() == COLLECTION

    // One page of the coach's recipes by name, after the name that ended the previous page
    fun recipePage(after: String?, size: Long): Task<List<FoodRecipeWrap>> {
        var query: Query = fireStore.collection(collectionPath()).whereEqualTo("type", FoodType.RECIPE.value).orderBy("name")
        if (after != null) query = query.startAfter(after)
        return query.limit(size).get().continueWith { task -> task.result?.documents.orEmpty().mapNotNull { wrapOf(it) } }
    }

    // Forgets the servings chosen per meal category for the foods read: they are read afresh
    fun clearCategoryMapping() {
        removeAllObservers()
    }

    override fun wrapOf(snapshot: DocumentSnapshot): FoodRecipeWrap? =
        snapshot.toObject(Recipe::class.java)?.let { FoodRecipeWrap(snapshot.id, snapshot.reference.path, it) }
}
