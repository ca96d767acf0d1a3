package com.seltafen.repository.api.repository

import com.seltafen.repository.model.payment.PaymentPrePayCheckRequest
import com.seltafen.repository.model.payment.PaymentPrePayCheckResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// The coach's payment service: before a plan is bought, checks that this user may buy this price option of this
// pack, and gives the web checkout's address for options not sold through Google Play.
interface PaymentRepository {

    @POST("payments/pre-pay-check")
    fun getPaymentPreCheckAsync(
        @Header("Authorization") idToken: String,
        @Body request: PaymentPrePayCheckRequest,
    ): Deferred<Response<PaymentPrePayCheckResponse>>
}
