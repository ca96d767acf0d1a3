package com.seltafen.repository.core

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.SetOptions
import com.seltafen.repository.components.DayActivityWrap

// Tracker activity of a day, kept in the user's daywise collection as "<date>_activity".
object DayActivityRepository {

    fun getActivityDocumentIdByDate(date: String): String = "${date}_activity"

    fun updateDayActivity(wrap: DayActivityWrap): Task<Void> =
        UserRepository.fireStore.document(wrap.remotePath).set(wrap.toDataObject(), SetOptions.merge())
}
