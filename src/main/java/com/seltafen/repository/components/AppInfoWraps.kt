package com.seltafen.repository.components

import com.seltafen.repository.core.UserRepository
import org.json.JSONObject

// A document of the user's app_info collection (user_profiles/<uid>/app_info/<id>).
abstract class BaseAppInfoWrap(private val _id: String, private val _path: String) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toDataObject(): Any = toHashMap()

    enum class Document(val value: String) {
        FAVORITES("favorites"),
    }
}

// The user's bookmarks: explore entry type (workouts, recipes …) -> ids.
class FavoriteInfoWrap(id: String, path: String, val data: HashMap<String, List<String>>) : BaseAppInfoWrap(id, path) {

    override fun toHashMap(): HashMap<String, Any> = HashMap(data)

    companion object {
        fun makeWrap(data: HashMap<String, List<String>>): FavoriteInfoWrap {
            val id = Document.FAVORITES.value
            val path = UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.APP_INFO, id) ?: ""
            return FavoriteInfoWrap(id, path, data)
        }
    }
}

// A copy whose lists can be changed without touching the observed wrap.
fun deepCopy(wrap: FavoriteInfoWrap): FavoriteInfoWrap =
    FavoriteInfoWrap(wrap.id, wrap.remotePath, HashMap(wrap.data.mapValues { it.value.toMutableList() }))
