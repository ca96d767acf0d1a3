/*
 * Saves a check-in map as a new auto-ID document in the user's "checkins" collection, tagged with
 * the active plan's id or null. With an active plan and a String "date" entry, the plan's
 * aggregate document maps that date to the new document by a merge write. The user document also
 * gets a server timestamp and, when measurements hold a weight, a profile weight. Each write
 * reports success or its exception through result, and none waits for another.
 */
package com.seltafen.fitness.modules.checkin.useCase

import com.seltafen.fitness.support.common.MediatorUseCase
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckInAggregate
import com.seltafen.repository.util.FirestoreUtils
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions

/**
 * execute writes "plan_id" into the parameters map it is given, so the caller's map is changed.
 */
class UploadCheckInUseCase : MediatorUseCase<HashMap<String, Any?>, Unit>() {

    override fun execute(parameters: HashMap<String, Any?>) {
        val checkinDocRef = FirestoreUtils.userDocReference.collection("checkins")
        // Stays null without an active plan, so the safe calls below skip the aggregate write.
        var aggregateRef: DocumentReference? = null

        // Comparing with true treats a null current user as having no plan.
        val planId = if (UserRepository.getCurrentUser()?.hasActivePlan() == true) {
            val planRef = FirestoreUtils.toDocRef(PlanRepository.getActivePlan()?.remotePath)
            aggregateRef = planRef?.collection("aggregate")?.document("checkins")
            planRef?.id
        } else null

        parameters["plan_id"] = planId
        // document() makes the new id locally, so the aggregate can reference it before the write
        // finishes.
        val newDocRef = checkinDocRef.document()

        newDocRef.set(parameters)
            .addOnSuccessListener {
                result.value = Resource(Unit)
            }
            .addOnFailureListener {
                result.value = Resource(it)
            }

        // Index the new check-in by its date in the plan's aggregate document
        val aggregateMap = HashMap<String?, Any?>()
        val key = parameters["date"]
        // A missing or non-String date leaves the map empty, so the merge adds no date entry.
        if (key is String) aggregateMap[key] = newDocRef
        aggregateRef?.set(CheckInAggregate(aggregateMap), SetOptions.merge())
            ?.addOnSuccessListener {
                result.value = Resource(Unit)
            }?.addOnFailureListener {
                result.value = Resource(it)
            }

        val userMap = HashMap<String, Any?>()
        // Firestore fills in this timestamp on the server, not from the device clock.
        userMap["last_checkin_timestamp"] = FieldValue.serverTimestamp()
        val userDocReference = FirestoreUtils.userDocReference
        userDocReference.set(userMap, SetOptions.merge())
            .addOnSuccessListener {
                // postValue, unlike the value assignments above, may be called from any thread.
                result.postValue(Resource(Unit))
            }.addOnFailureListener {
                result.postValue(Resource(it))
            }
        val measurementsMap = parameters["measurements"]
        if (measurementsMap != null && (measurementsMap as HashMap<String, Any>)["weight"] != null) {
            val weight = (measurementsMap as Map<String, Any>)["weight"]!!
            val profile = HashMap<String, Any>()
            profile["profile"] = hashMapOf("weight" to weight)
            // A merge set combines nested maps, so other fields under profile are kept.
            userDocReference.set(profile, SetOptions.merge())
                .addOnSuccessListener {
                    result.postValue(Resource(Unit))
                }.addOnFailureListener {
                    result.postValue(Resource(it))
                }
        }


    }

}
