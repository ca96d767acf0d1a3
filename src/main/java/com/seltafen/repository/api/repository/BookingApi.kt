package com.seltafen.repository.api.repository

import com.seltafen.repository.model.booking.BookSessionRequest
import com.seltafen.repository.model.booking.BookSessionResponse
import com.seltafen.repository.model.booking.SessionSlotsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// The coach's backend for video calls (BackendClient): the coach's free times, and booking, moving and cancelling
// the user's calls. Requests carry the user's Firebase ID token.
interface BookingApi {

    @GET("video-calls/slots")
    suspend fun getSlots(
        @Header("Authorization") authorization: String,
        @Query("cid") trainerId: String,
        @Query("from") from: String,
        @Query("to") to: String,
    ): SessionSlotsResponse

    @POST("video-calls/bookings")
    suspend fun book(
        @Header("Authorization") authorization: String,
        @Query("cid") trainerId: String,
        @Body request: BookSessionRequest,
    ): BookSessionResponse

    @POST("video-calls/bookings/{id}/reschedule")
    suspend fun reschedule(
        @Header("Authorization") authorization: String,
        @Path("id") bookingId: String,
        @Query("cid") trainerId: String,
        @Body request: BookSessionRequest,
    ): BookSessionResponse

    @POST("video-calls/bookings/{id}/cancel")
    suspend fun cancel(
        @Header("Authorization") authorization: String,
        @Path("id") bookingId: String,
        @Query("cid") trainerId: String,
    ): BookSessionResponse
}
