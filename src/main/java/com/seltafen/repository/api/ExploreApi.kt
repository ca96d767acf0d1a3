package com.seltafen.repository.api

import com.seltafen.repository.model.explorehome.ExploreHomeResponse
import com.seltafen.repository.model.explorehome.ExploreItemsResponse
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.model.explorehome.ExploreScheduleResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// The explore endpoints of the coach's backend.
interface ExploreApi {

    @GET("explore/home")
    fun getExploreHome(
        @Header("Authorization") auth: String,
        @Query("cid") trainerId: String,
        @Query("type") type: String,
        @Query("user_type") userType: String,
        @Query("pack") packId: String?,
    ): Call<ExploreHomeResponse>

    @GET("explore/schedules/{id}")
    fun getScheduleDetails(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Query("cid") trainerId: String,
        @Query("user_type") userType: String,
        @Query("postponed_end_at") postponedEndAt: String?,
        @Query("skipped_end_at") skippedEndAt: Int?,
    ): Call<ExploreScheduleResponse>

    @GET("explore/search")
    fun search(
        @Header("Authorization") auth: String,
        @Query("cid") trainerId: String,
        @Query("type") type: String,
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Call<ExploreItemsResponse>

    @GET("explore/items")
    fun getItems(
        @Header("Authorization") auth: String,
        @Query("cid") trainerId: String,
        @Query("type") type: String,
        @Query("ids") ids: String,
    ): Call<ExploreItemsResponse>

    @POST("schedules/program")
    fun scheduleProgram(@Header("Authorization") auth: String, @Body request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse>

    @POST("schedules/meal-program")
    fun scheduleMealProgram(@Header("Authorization") auth: String, @Body request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse>

    @POST("schedules/meal-plan")
    fun scheduleMealPlan(@Header("Authorization") auth: String, @Body request: ExploreScheduleProgramRequest): Call<ExploreScheduleProgramResponse>
}
