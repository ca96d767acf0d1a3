package com.seltafen.repository.api

import com.seltafen.repository.model.misc.DownloadVideoRequest
import com.seltafen.repository.model.misc.DownloadVideoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

// The coach's backend for videos (see BackendClient): where a workout's media can be downloaded from.
interface FitbuddVimeoApi {

    @POST("trainers/{trainerId}/workout-downloads")
    suspend fun getWorkoutDownloadUrls(
        @Header("Authorization") idToken: String,
        @Path("trainerId") trainerId: String,
        @Body request: DownloadVideoRequest,
    ): DownloadVideoResponse
}
