package com.seltafen.repository.core

// The chat's state kept in memory beside its local copy in the database.
object ChatRepository {

    // ids of the chats the user has opened in this session
    val openedChats = HashSet<String>()

    fun clear() {
        openedChats.clear()
    }
}
