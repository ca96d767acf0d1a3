package com.seltafen.repository.components

// A document of the app-wide config collection, kept as its map.
class ConfigWrap(id: String, path: String, val data: HashMap<String, Any>) : DocumentWrap(id, path, data)
