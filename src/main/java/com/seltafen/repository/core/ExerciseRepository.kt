package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.ExerciseMeta

// An exercise as a workout group has it: how it is done there and its document.
data class ExerciseData(val exMeta: ExerciseMeta, val exWrap: ExerciseWrap)

// The trainer's exercise documents, read by their path (the "ref" of a workout's exercise) and kept once read.
object ExerciseRepository : BaseFireStoreRepository<ExerciseWrap>() {

    private val cache = HashMap<String, ExerciseWrap>()

    // The alternative chosen for (group index, exercise index) of the open workout
    val altSelectMap = HashMap<Pair<Int, Int>, ExerciseData>()

    // The workout the exercise is read for (the exercise detail of a workout's exercise)
    var relatedWorkoutId: String? = null
        private set

    fun get(exerciseDocRefPath: String, relatedWorkoutId: String): LiveData<Resource<ExerciseWrap>> {
        this.relatedWorkoutId = relatedWorkoutId
        return get(exerciseDocRefPath)
    }

    fun getCachedData(refPath: String): ExerciseWrap? = cache[refPath]

    override fun list(remotePath: String): LiveData<Resource<List<ExerciseWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): ExerciseWrap? {
        val detail = snapshot.toObject(ExerciseDetail::class.java) ?: return null
        detail.documentId = snapshot.id
        return ExerciseWrap(snapshot.id, snapshot.reference.path, detail)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val liveData = docsLiveData[remotePath] as? MutableLiveData<Resource<ExerciseWrap>> ?: return
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        if (wrap != null) {
            cache[remotePath] = wrap
            liveData.value = Resource(wrap)
        } else {
            liveData.value = Resource(Exception("No exercise at $remotePath"))
        }
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        cache.clear()
        relatedWorkoutId = null
    }
}
