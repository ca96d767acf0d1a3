package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.components.WorkoutWrap
import com.seltafen.repository.data.Workout

// The trainer's workout documents (companies/<trainer>/workouts/<id>).
object WorkoutRepository : BaseFireStoreRepository<WorkoutWrap>() {

    fun pathOf(id: String): String =
        TrainerRepository.getTrainer()?.documentOfCollection(TrainerWrap.SubCollections.WORKOUTS, id)
            ?: "companies/${preference.trainerId}/${TrainerWrap.SubCollections.WORKOUTS.value}/$id"

    fun getById(id: String): LiveData<Resource<WorkoutWrap>> = get(pathOf(id))

    override fun list(remotePath: String): LiveData<Resource<List<WorkoutWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): WorkoutWrap? {
        val workout = snapshot.toObject(Workout::class.java) ?: return null
        if (workout.id.isNullOrEmpty()) workout.id = snapshot.id
        return WorkoutWrap(snapshot.id, snapshot.reference.path, workout)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val liveData = docsLiveData[remotePath] as? MutableLiveData<Resource<WorkoutWrap>> ?: return
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        liveData.value = if (wrap != null) Resource(wrap) else Resource(Exception("No workout at $remotePath"))
    }
}
