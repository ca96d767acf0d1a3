package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.data.WorkoutDayWise

// The user's workout day-wise documents (user_profiles/<uid>/daywise/<day>:<workout>:workout:<plan|free>).
// A workout in progress is edited on the local copy and written back as a whole.
object WorkoutDayWiseRepository : BaseFireStoreRepository<WorkoutDayWiseWrap>() {

    var localCopy: WorkoutDayWiseWrap? = null

    @JvmName("localCopyValue")
    fun getLocalCopy(): WorkoutDayWiseWrap? = localCopy

    @JvmName("localCopyReplace")
    fun setLocalCopy(wrap: WorkoutDayWiseWrap?) {
        localCopy = wrap
    }

    // The exercise being logged in a workout in progress; cleared with the workout
    var localExerciseInfoCopy: Any? = null

    @JvmName("localExerciseInfoCopyReplace")
    fun setLocalExerciseInfoCopy(info: Any?) {
        localExerciseInfoCopy = info
    }

    fun pathOf(id: String): String =
        UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.DAYWISE, id) ?: ""

    // Observes the day-wise document with this id; a document that is not there reports a null wrap
    fun getWorkoutDayWiseById(id: String): LiveData<Resource<WorkoutDayWiseWrap>> = get(pathOf(id))

    // Writes the wrap's document whole
    fun save(wrap: WorkoutDayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).set(wrap.dayWise)

    fun delete(wrap: WorkoutDayWiseWrap): Task<Void> = fireStore.document(wrap.remotePath).delete()

    override fun list(remotePath: String): LiveData<Resource<List<WorkoutDayWiseWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): WorkoutDayWiseWrap? {
        val dayWise = snapshot.toObject(WorkoutDayWise::class.java) ?: return null
        return WorkoutDayWiseWrap(snapshot.id, snapshot.reference.path, dayWise)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<WorkoutDayWiseWrap>>)?.value = Resource(wrap)
    }
}
