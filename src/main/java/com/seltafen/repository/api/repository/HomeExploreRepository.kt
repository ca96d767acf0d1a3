package com.seltafen.repository.api.repository

import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.api.ExploreApi
import com.seltafen.repository.model.explorehome.ExploreHomeResponse
import com.seltafen.repository.model.explorehome.ExploreItemsResponse
import com.seltafen.repository.model.explorehome.ExploreScheduleResponse
import retrofit2.Call

// The explore library of the coach's backend: a tab's sections, a program's details, search and items by id.
class HomeExploreRepository(private val api: ExploreApi = BackendClient.create(ExploreApi::class.java)) {

    fun getExploreHome(token: String, trainerId: String, type: String, userType: String, packId: String?): Call<ExploreHomeResponse> =
        api.getExploreHome(BackendClient.bearer(token), trainerId, type, userType, packId)

    fun getScheduleDetails(
        token: String,
        trainerId: String,
        id: String,
        userType: String,
        postponedEndAt: String?,
        skippedEndAt: Int?,
    ): Call<ExploreScheduleResponse> =
        api.getScheduleDetails(BackendClient.bearer(token), id, trainerId, userType, postponedEndAt, skippedEndAt)

    fun search(token: String, trainerId: String, type: String, query: String, page: Int, size: Int): Call<ExploreItemsResponse> =
        api.search(BackendClient.bearer(token), trainerId, type, query, page, size)

    fun getItems(token: String, trainerId: String, type: String, ids: List<String>): Call<ExploreItemsResponse> =
        api.getItems(BackendClient.bearer(token), trainerId, type, ids.joinToString(","))
}
