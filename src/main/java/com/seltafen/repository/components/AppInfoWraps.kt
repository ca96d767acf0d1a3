package com.seltafen.repository.components

import org.json.JSONObject

// A document of the user's app_info sub-collection (user_profiles/<uid>/app_info/<id>).
abstract class BaseAppInfoWrap(private val _id: String, private val _path: String) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)
}

// The user's favourites: the ids of bookmarked explore items by entry type ("workouts", "foodRecipes").
class FavoriteInfoWrap(_id: String, _path: String, val data: HashMap<String, List<String>>) : BaseAppInfoWrap(_id, _path) {

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("data" to data)

    override fun toDataObject(): Any = toHashMap()

    companion object {
        const val DOCUMENT_ID = "favorites"

        // The favourites document of the signed-in user holding data
        fun makeWrap(data: HashMap<String, List<String>>, userPath: String = currentUserPath()): FavoriteInfoWrap =
            FavoriteInfoWrap(DOCUMENT_ID, "$userPath/${UserWrap.SubCollections.APP_INFO.value}/$DOCUMENT_ID", data)

        private fun currentUserPath(): String =
            com.seltafen.repository.core.UserRepository.currentUser?.remotePath ?: ""
    }
}

// A copy whose lists can change without touching the observed wrap.
fun deepCopy(wrap: FavoriteInfoWrap): FavoriteInfoWrap =
    FavoriteInfoWrap(wrap.id, wrap.remotePath, HashMap(wrap.data.mapValues { it.value.toMutableList() }))
