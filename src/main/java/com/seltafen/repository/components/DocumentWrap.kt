package com.seltafen.repository.components

import org.json.JSONObject

// A Firestore document held as its data object, with its id and path.
abstract class DocumentWrap(private val _id: String, private val _path: String, private val data: Any) : Wrap {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = (data as? Map<String, Any>)?.let { HashMap(it) } ?: hashMapOf()

    override fun toDataObject(): Any = data
}
