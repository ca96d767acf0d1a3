package com.seltafen.repository.components

// A group chat the user is a member of (companies/<cid>/group_chats/<id>): its name, picture and members,
// and when each member (by author id) last read it.
class GroupChatsWrap(id: String, path: String, val data: Map<String, Any?>) : DocumentWrap(id, path, data) {

    val name: String get() = data["name"] as? String ?: ""

    val image: String? get() = data["image"] as? String

    override fun equals(other: Any?): Boolean = other is GroupChatsWrap && other.remotePath == remotePath

    override fun hashCode(): Int = remotePath.hashCode()
}
