package com.seltafen.repository.model.explorehome

import com.seltafen.repository.data.ExploreDataItem
import com.seltafen.repository.data.ExploreDataItemItems
import com.squareup.moshi.Json

// The sections of one explore tab, as the coach's backend sends them.
data class ExploreHomeResponse(@Json(name = "sections") val sections: List<ExploreDataItem> = emptyList())

// Explore items (search results, favourites); `next` is the page to ask for next, null at the end.
data class ExploreItemsResponse(
    @Json(name = "items") val items: List<ExploreDataItemItems> = emptyList(),
    @Json(name = "next") val next: Int? = null,
)
