package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.data.Trainer

// The coach's company document, companies/<trainer id of the preferences>.
object TrainerRepository : BaseFireStoreRepository<TrainerWrap>() {

    private var trainerWrap: TrainerWrap? = null

    private fun trainerPath() = "companies/${preference.trainerId}"

    fun getTrainer(): TrainerWrap? = trainerWrap

    val trainer: TrainerWrap?
        @JvmName("trainerValue") get() = getTrainer()

    // The trainer document observed (null until a trainer id is known)
    fun getCurrent(): LiveData<Resource<TrainerWrap>>? = get(trainerPath())

    val current: LiveData<Resource<TrainerWrap>>?
        @JvmName("currentValue") get() = getCurrent()

    // Selects a company (multi-company accounts): stored, then observed
    fun setTrainer(wrap: TrainerWrap) {
        preference.setTrainerId(wrap.id)
        trainerWrap = wrap
        getCurrent()
    }

    // Longest voice message a client may record, in seconds (trainer config, 2 minutes by default)
    fun getChatAudioMaxDuration(): Int =
        (trainerWrap?.appConfigHash?.get("chat_audio_max_duration") as? Number)?.toInt() ?: 120

    override fun list(remotePath: String): LiveData<Resource<List<TrainerWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): TrainerWrap? {
        val trainer = snapshot.toObject(Trainer::class.java) ?: return null
        return TrainerWrap(snapshot.id, snapshot.reference.path, trainer).also {
            it.appConfigHash = (snapshot.get("app_config") as? Map<String, Any?>)?.let { map -> HashMap(map) }
        }
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) } ?: return
        trainerWrap = wrap
        (docsLiveData[remotePath] as? MutableLiveData<Resource<TrainerWrap>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        trainerWrap = null
    }
}
