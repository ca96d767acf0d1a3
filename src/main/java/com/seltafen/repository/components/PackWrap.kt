package com.seltafen.repository.components

import com.seltafen.repository.data.Pack

// A pack the coach sells.
class PackWrap(id: String, path: String, val pack: Pack) : DocumentWrap(id, path, pack) {

    // "Best value" is worked out from the prices when the pack has options to compare
    fun shouldInferBestValue(): Boolean = (pack.price_opts?.count { it.active() } ?: 0) > 1
}
