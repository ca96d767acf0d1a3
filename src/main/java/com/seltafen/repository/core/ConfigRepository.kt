package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ConfigWrap
import com.seltafen.repository.data.GlobalConfig
import com.seltafen.repository.data.config.UnitConfig
import com.seltafen.repository.util.ConfigUtils

// The app-wide config collection: "app" (GlobalConfig) and "units" (UnitConfig).
object ConfigRepository : BaseFireStoreRepository<ConfigWrap>() {

    private const val CONFIG = "config"

    var appConfig: GlobalConfig? = null
        private set

    var unitConfig: UnitConfig? = null
        private set

    @JvmName("appConfigValue")
    fun getAppConfig(): GlobalConfig? = appConfig

    // Observes every config document
    fun list(): LiveData<Resource<List<ConfigWrap>>> = list(CONFIG)

    override fun list(remotePath: String): LiveData<Resource<List<ConfigWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): ConfigWrap? {
        val data = snapshot.data ?: return null
        return ConfigWrap(snapshot.id, snapshot.reference.path, HashMap(data))
    }

    override fun onQuerySnapshot(remotePath: String, snapshot: QuerySnapshot?) {
        snapshot?.documents?.forEach { apply(it) }
        super.onQuerySnapshot(remotePath, snapshot)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        snapshot?.let { apply(it) }
    }

    private fun apply(snapshot: DocumentSnapshot) {
        when (snapshot.id) {
            "app" -> appConfig = snapshot.toObject(GlobalConfig::class.java)
            "units" -> {
                unitConfig = snapshot.data?.let { UnitConfig(it) }
                ConfigUtils.updateUnitMap()
            }
        }
    }
}
