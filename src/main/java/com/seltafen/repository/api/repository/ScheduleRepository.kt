package com.seltafen.repository.api.repository

import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.api.ExploreApi
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import retrofit2.Call

// Places explore programs and meal plans on the user's plan, through the coach's backend.
class ScheduleRepository(private val api: ExploreApi = BackendClient.create(ExploreApi::class.java)) {

    fun scheduleProgram(token: String, request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse> =
        api.scheduleProgram(BackendClient.bearer(token), request)

    fun scheduleMealProgram(token: String, request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse> =
        api.scheduleMealProgram(BackendClient.bearer(token), request)

    fun scheduleMealPlan(token: String, request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse> =
        api.scheduleMealPlan(BackendClient.bearer(token), request)
}
