package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.pageableDuration

// The user's plans (user_profiles/<uid>/plans); the active one is user.aplan.
object PlanRepository : BaseFireStoreRepository<PlanWrap>() {

    private var activePlanWrapValue: PlanWrap? = null

    // Days of the active plan's calendar (the home pager draws it once known)
    var preferredPlanDuration: Int? = null

    fun getActivePlan(): PlanWrap? = activePlanWrapValue

    val activePlan: PlanWrap?
        @JvmName("activePlanValue") get() = getActivePlan()

    val activePlanWrap: PlanWrap?
        get() = getActivePlan()

    // Observes the user's active plan document (null data when the user has none)
    fun activePlan(): LiveData<Resource<PlanWrap>> {
        val path = UserRepository.getCurrentUser()?.activePlanReference()
            ?: return MutableLiveData(Resource<PlanWrap>(null as PlanWrap?))
        return get(path)
    }

    override fun list(remotePath: String): LiveData<Resource<List<PlanWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): PlanWrap? {
        val plan = snapshot.toObject(Plan::class.java) ?: return null
        return PlanWrap(snapshot.id, snapshot.reference.path, plan)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        if (remotePath == UserRepository.getCurrentUser()?.activePlanReference()) {
            activePlanWrapValue = wrap
            preferredPlanDuration = wrap?.plan?.pageableDuration()
        }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<PlanWrap>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        activePlanWrapValue = null
        preferredPlanDuration = null
    }
}
