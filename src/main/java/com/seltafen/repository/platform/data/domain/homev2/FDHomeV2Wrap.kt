package com.seltafen.repository.platform.data.domain.homev2

import com.seltafen.repository.platform.data.common.StateWrap

class FDHomeV2Wrap(override val id: String, override val path: String, private val home: FDHomeV2) :
    StateWrap<FDHomeV2> {

    override fun getState(): FDHomeV2 {
        return home
    }
}
