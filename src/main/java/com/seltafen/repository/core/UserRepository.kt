/*
 * Keeps the signed-in user's profile document from the Firestore collection "user_profiles" in
 * memory, exposes it as LiveData, and writes single profile fields back. Every read and write
 * targets the document named by preference.userId at the moment of the call. getCurrent() starts
 * listening to that document. Each snapshot reaches onDocumentSnapshot, which rebuilds
 * currentUserWrap, marks the user as loaded and publishes the result. It then applies unit
 * settings, may refresh app info and, on the first load, records the feature set. logout removes
 * this device's tokens first and only then clears local state and signs out.
 */
package com.seltafen.repository.core

import android.app.Application
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.utils.Constants
import com.seltafen.repository.BuildConfig
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.UserMeasurement
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.data.GCMSModel
import com.seltafen.repository.data.ProfileAppInfo
import com.seltafen.repository.data.User
import com.seltafen.repository.manager.FileDownloadManagerHelper
import com.seltafen.repository.toberemoved.DataSingletonHolder
import com.seltafen.repository.util.ConfigUtils
import com.seltafen.repository.util.UnitUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions

import java.util.Date
import java.util.TimeZone

import kotlin.io.deleteRecursively

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * A single shared instance, so currentUserWrap, localCopy and the flags below are seen by every
 * caller for the life of the process.
 */
object UserRepository : BaseFireStoreRepository<UserWrap>() {
    /**
     * Set to true while addExclusiveToken has a write in flight; its completion listener or an
     * early return sets it back to false. The tester-account return leaves it unchanged.
     */
    var exclusiveTokenOperationStatus: Boolean = false
    /**
     * A detached editing copy built by initLocalCopy. Snapshots replace currentUserWrap but never
     * update this copy.
     */
    var localCopy: UserWrap? = null

    /**
     * Assigned only in onDocumentSnapshot, and reading it before then throws. Callers should go
     * through getCurrentUser, which checks isInitialized first.
     */
    lateinit var currentUserWrap: UserWrap
    /**
     * Set to true on every snapshot and reset to false by logout. onDocumentSnapshot reads it
     * before setting it, so a false value marks the first snapshot since start or logout.
     */
    var isUserLoadComplete: Boolean = false

    fun getCurrentUser(): UserWrap? {
        return if (isInitialized())
            currentUserWrap
        else {
            Timber.i("User Not initialized")
            null
        }
    }

    /**
     * The JvmName annotations are needed because the default getter names of these properties
     * would have the same JVM signatures as getCurrentUser, getCurrent and getLocalCopy.
     */
    val currentUser: UserWrap? @JvmName("currentUserValue") get() = getCurrentUser()
    val current: LiveData<Resource<UserWrap>> @JvmName("currentValue") get() = getCurrent()
    @JvmName("localCopyValue") fun getLocalCopy(): UserWrap? = localCopy

    /**
     * If no user has loaded yet, the existing localCopy is left as it is and returned, so a copy
     * from an earlier call can still come back; otherwise it is rebuilt from the current user.
     */
    fun initLocalCopy(): UserWrap? {
        getCurrentUser()?.let {
            localCopy = UserWrap(it.remotePath, it.id, it.user.copy())
        }
        return localCopy
    }

    fun clearLocalCopy() {
        localCopy = null
    }

    private fun userCollectionReference() = fireStore.collection("user_profiles")

    private fun userDocReference(id: String) = userCollectionReference().document(id)

    override fun list(remotePath: String): LiveData<Resource<List<UserWrap>>> {
        TODO("Not yet implemented")
    }

    /**
     * Passes the current user's document path to the inherited get. Later snapshots arrive through
     * onDocumentSnapshot.
     */
    fun getCurrent(): LiveData<Resource<UserWrap>> {
        return get(userDocumentRef())
    }

    /**
     * Returns a path string of the form "user_profiles/<id>".
     */
    private fun userDocumentRef(): String {
        return userDocReference(preference.userId ?: "").path
    }

    fun isInitialized(): Boolean {
        return ::currentUserWrap.isInitialized
    }

    fun isUserLoaded(): Boolean {
        return isUserLoadComplete
    }

    //fetches users by email
    fun getUsers(email: String): LiveData<Resource<List<UserWrap>>> {
        // The query matches the nested field profile.email. The listener registration is stored in
        // collectionObserver, and the results are read from the inherited collectionLiveData.
        val path = userCollectionReference().path
        collectionObserver =
            fireStore.collection(path).whereEqualTo("profile.email", email).addSnapshotListener(
                QueryEventListener(path)
            )

        return collectionLiveData
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        // This has to be read before isUserLoadComplete is set below, or no snapshot would ever
        // count as the first login.
        val firstLogin = !isUserLoaded()
        // The cast throws if the snapshot is null or cannot be mapped to User.
        val user = snapshot?.toObject(User::class.java) as User
        user.docId = snapshot.id
        // Reads a map field keyed by the user's uid. For example, data {"u1": {"read_count": 3}}
        // with uid "u1" gives 3L; a missing key or a non-Long value gives null.
        user.readCount =
            ((snapshot.data?.get(user.uid) as? Map<*, *>)?.get("read_count") as? Long)
        currentUserWrap = UserWrap(
            snapshot.reference.path,
            snapshot.id,
            user
        )
        isUserLoadComplete = true
        // Posts only if the base class already registered LiveData for this path. setValue must
        // run on the main thread.
        val liveData = docsLiveData[remotePath] as MutableLiveData<Resource<UserWrap>>?
        liveData?.value = Resource(currentUserWrap)

        // Runs after currentUserWrap is assigned, because updateUserUnits reads it through
        // getCurrentUser.
        updateUserUnits()
        updateProfileAppInfo(snapshot)
        if (firstLogin) {
            updateFirstLoginWithFeatureSet()
        }
    }

    fun updateFcmToken(token: String) {

        val gcmsModel = GCMSModel(
                version = "2.7.43",
                versionCode = BuildConfig.BuildVersionCode,
                osVersion = Build.VERSION.SDK_INT.toString(),
                osModel = Build.MODEL,
                device = Build.DEVICE
        )

        val mapToUpdate = mutableMapOf<String, Any>()
        // A dotted field path, so update changes only the gcms entry for this token and keeps the
        // others. It fails if the document does not exist.
        mapToUpdate["gcms.${token}"] = gcmsModel
        fireStore.document(userDocumentRef()).update(mapToUpdate).addOnSuccessListener {
        }

    }

    /**
     * Deletes the same gcms.<token> key that updateFcmToken wrote. logout calls it.
     */
    private fun removeFcmToken(token: String) = fireStore.document(userDocumentRef()).update(
            "gcms.${token}",
            FieldValue.delete()
    )

    fun updateUserUnitDetails(
            type: String,
            selectedSystem: String
    ) {
        // set with merge merges nested maps, so only unit_details.<type> changes. For example,
        // ("weight", "metric") sets unit_details.weight and keeps any other keys.
        val tempMap: MutableMap<String, String> = HashMap()
        tempMap[type] = selectedSystem

        val data = hashMapOf(
                "unit_details" to tempMap
        )
        fireStore.document(userDocumentRef()).set(data, SetOptions.merge())

    }

    private fun updateUserUnits() {
        getCurrentUser()?.let {
            it.user?.unitSystem?.let { unitSystem ->
                UnitUtils.setSelectedUnitMeasure(unitSystem)
            }
        }
        // Runs even when no user or unit system is available, so the unit map is still rebuilt
        // from whatever UnitUtils currently holds.
        ConfigUtils.updateUnitMap()
    }


    fun updateUserUnitSystem(unitValue: String) {

        val mapToUpdate = mutableMapOf<String, Any>()
        mapToUpdate["unit_system"] = unitValue

        // Unlike set with merge, update fails on a missing document, and the empty listener
        // ignores that failure.
        fireStore.document(userDocumentRef()).update(mapToUpdate).addOnSuccessListener {
        }.addOnFailureListener {}

    }


    fun updateTncTimestamp() {

        val mapToUpdate = mutableMapOf<String, Any>()
        // Uses device time, not a server timestamp.
        val timestamp = Timestamp.now()
        mapToUpdate["tnc_check_timestamp"] = timestamp

        fireStore.document(userDocumentRef()).update(mapToUpdate).addOnSuccessListener {
        }.addOnFailureListener {}

    }

    fun addExclusiveToken(token: String): Boolean {
        if (preference.isTesterAccount) {
            return false
        }

        exclusiveTokenOperationStatus = true

        val ref = fireStore.document(userDocumentRef())
        // Returns false, with the status flag cleared, when the trainer or its exclusiveLoginLimit
        // is missing, and again below when the limit is 0.
        val exclusiveLoginLimit =
                TrainerRepository.getTrainer()?.trainer?.appConfig?.exclusiveLoginLimit ?: return false.also {
                    exclusiveTokenOperationStatus = false
                }


        if (exclusiveLoginLimit == 0)
            return false.also { exclusiveTokenOperationStatus = false }
        val exclusive_token = getCurrentUser()?.user?.exclusive_token
        if (exclusive_token == null) {
            // arrayUnion adds the token only if it is not already present. With no list yet, this
            // starts one.
            ref.update(
                    "exclusive_token",
                    FieldValue.arrayUnion(token)
            ).addOnCompleteListener {
                exclusiveTokenOperationStatus = false
            }
        } else {
            // While the list is below the limit, the token is added without dropping anything.
            if (exclusiveLoginLimit > (getCurrentUser()?.user?.exclusive_token?.size ?: 0)) {
                ref.update(
                        "exclusive_token",
                        FieldValue.arrayUnion(token)
                ).addOnCompleteListener {
                    exclusiveTokenOperationStatus = false
                }
                return true
            }

            getCurrentUser()?.user?.exclusive_token?.toMutableList()?.let {
                it.add(token)
                // Keeps the newest exclusiveLoginLimit entries. With [a,b,c] and a limit of 3,
                // adding d gives [a,b,c,d], reversed [d,c,b,a]; subList(3,4) is [a], and removing
                // it leaves [b,c,d].
                it.reversed().subList(exclusiveLoginLimit, it.size).forEach { t ->
                    it.remove(t)
                }
                ref.update("exclusive_token", it).addOnCompleteListener {
                    exclusiveTokenOperationStatus = false
                }

            }

        }
        // Returns true as soon as a write has been started, not when it has succeeded.
        return true
    }


    private fun removeExclusiveToken(token: String) {
        // logout passes preference.exclusiveLoginToken here.
        fireStore.document(userDocumentRef()).update("exclusive_token", FieldValue.arrayRemove(token))
    }

    fun updateFitbitInfo(fitBitInfo: FitBitInfo?) {
        // A null argument writes null to fitbit_info.
        fireStore.document(userDocumentRef()).update("fitbit_info", fitBitInfo)
    }


    private fun updateProfileAppInfo(snapshot: DocumentSnapshot) {
        // app info is written at most once every 300 seconds
        getSnapshotLastSeen(snapshot)?.let { last_seen ->
            val currentDate = Date()
            val diff =
                    ((currentDate.time - last_seen.toDate().time) / 1000)
            if (diff < 300) {
                return
            }
        }
        val infoHashMap = mutableMapOf<String, Any>()
        infoHashMap["app_info_android"] = ProfileAppInfo(
                "2.7.43",
                BuildConfig.BuildVersionCode.toLong(),
                Build.DEVICE,
                Build.MODEL,
                Timestamp.now(),
                Constants.OS_NAME,
                Build.VERSION.SDK_INT.toString()
        )
        fireStore.document(userDocumentRef()).update(infoHashMap)
    }

    private fun getSnapshotLastSeen(snapshot: DocumentSnapshot): Timestamp? {
        // Reads the raw map rather than the User object. Any other type at either level gives
        // null.
        return (snapshot.data?.get("app_info_android") as? Map<*, *>)?.get("last_seen") as? Timestamp
    }

    private fun updateFirstLoginWithFeatureSet() {

        val mapToUpdate = mutableMapOf<String, Any>()
        // arrayUnion adds only the values that are missing, so repeating this call changes
        // nothing.
        val arrayUnion = FieldValue.arrayUnion("ex_progression", "rearchd")
        mapToUpdate.put("featureSet", arrayUnion)

        val firstLogin = getCurrentUser()?.user?.app_first_login
        // Uses the in-memory user, so app_first_login gets a server timestamp only while it is
        // absent.
        if (null == firstLogin) {
            val serverTimestamp = FieldValue.serverTimestamp()
            mapToUpdate.put("app_first_login", serverTimestamp)
        }

        fireStore.document(userDocumentRef()).update(mapToUpdate)

    }

    fun updateProfileWearables(wearableListToAdd: List<String>, wearableListToRemove: List<String>) {
        // Two separate writes, not one atomic change. A value present in both lists ends up
        // removed if the writes are applied in order.
        fireStore.document(userDocumentRef()).update(
                "connected-wearable", FieldValue.arrayUnion(*wearableListToAdd.toTypedArray())
        )
        fireStore.document(userDocumentRef()).update(
                "connected-wearable", FieldValue.arrayRemove(*wearableListToRemove.toTypedArray())
        )
    }


    fun updateTimeZone() {
        val defaultTimeZone = TimeZone.getDefault()
        // rawOffset leaves out daylight saving. For example, UTC+5:30 gives 19800.
        val timeZoneOffsetSeconds = TimeZone.getDefault().rawOffset / 1000

        val tz = defaultTimeZone.id
        val tzOffsetSeconds = timeZoneOffsetSeconds

        val data = mutableMapOf<String, Any>()
        val profileData = mutableMapOf<String, Any>()

        profileData["time_zone"] = tz
        profileData["tz"] = tzOffsetSeconds
        data["profile"] = profileData

        // Merge keeps the other fields in profile and changes only time_zone and tz.
        fireStore.document(userDocumentRef()).set(
                data,
                SetOptions.merge()
        ).addOnSuccessListener { }
                .addOnFailureListener { }
    }

    fun updateRestorePurchase() {
        val mapToUpdate = mutableMapOf<String, Any>()
        // Same feature set as on first login, plus "restored".
        val arrayUnion = FieldValue.arrayUnion("ex_progression", "rearchd", "restored")
        mapToUpdate.put("featureSet", arrayUnion)

        fireStore.document(userDocumentRef()).update(mapToUpdate)
    }

    fun updateWearableReminder(shouldShow: Boolean) {
        val map = mutableMapOf<String, Any>()
        map["remind_wearable_connect"] = shouldShow

        // set with merge creates the document if it is missing.
        fireStore.document(userDocumentRef())
                .set(map, SetOptions.merge()).addOnSuccessListener { }
                .addOnFailureListener { }
    }

    // The size of one glass of water (ml): the user's defaults.defaultGlass.volume
    fun updateGlassVolume(volume: Double): Task<Void> =
        fireStore.document(userDocumentRef())
            .set(mapOf("defaults" to mapOf("defaultGlass" to mapOf("volume" to volume))), SetOptions.merge())

    // The user's measurements (which are tracked, their order and targets), merged into measurements.<key>
    fun updateMeasurements(measurements: Map<String, UserMeasurement>): Task<Void> =
        fireStore.document(userDocumentRef()).set(mapOf("measurements" to measurements), SetOptions.merge())

    fun getDurationToShow(): Int {
        // Returns 0 when no user is loaded or duration is null.
        return getCurrentUser()?.user?.duration ?: 0
    }


    fun updateWeight(weight: Double) {
        val wrap = getCurrentUser() ?: return
        // Returns early when the weight is unchanged, so no write happens.
        if (wrap.user?.profile?.weight == weight) return
        // Changes the shared wrap in place, so currentUser shows the new weight before any write
        // is confirmed. If profile is null, the wrap is passed to update unchanged.
        wrap.user?.profile?.apply {
            this.weight = weight
        }
        this.update(wrap)
    }

    suspend fun logout(app: Application) {
        FileDownloadManagerHelper.getInstance()?.deleteAllWorkouts()
        // The token is read before the preferences are cleared further down.
        preference.sharedPrefs.getString("fcm_token_value", null)?.let {
            removeFcmToken(it)
        }

        // Both removals run while preference.userId and the Firebase session are still present,
        // because userDocumentRef needs the id. Neither write is awaited.
        removeExclusiveToken(preference.exclusiveLoginToken)

        // Gives the pending writes a second to go out before the observers are removed and the
        // session is signed out.
        delay(1000)

        removeAllObservers()
        app.cacheDir.deleteRecursively()
        preference.sharedPrefs.edit().clear().apply()
        fitnessDB.unreadNotificationDao().deleteUnreadNotifications()
        fitnessDB.userChatDao().deleteAllChat()
        DataSingletonHolder.getInstance().clearData()
        PlanRepository.removeAllObservers()
        BookingRepository.removeAllObservers()
        StaffRepository.removeAllObservers()
        OrderRepository.removeAllObservers()
        CheckInRepository.removeAllObservers()
        ChatRepository.clear()
        FirebaseAuth.getInstance().signOut()

        // After this reset, the next snapshot counts as a first login again.
        isUserLoadComplete = false
    }

}
