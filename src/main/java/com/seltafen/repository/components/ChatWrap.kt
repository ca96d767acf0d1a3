package com.seltafen.repository.components

import com.seltafen.repository.db.entities.UserChatMessage

// A message of a chat (a document of the chat's messages collection), in the form the device keeps it.
class ChatWrap(id: String, path: String, val message: UserChatMessage) : DocumentWrap(id, path, message)
