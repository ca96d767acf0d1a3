package com.seltafen.repository.model.payment

import com.google.gson.annotations.SerializedName

// What is about to be bought, by whom, from which coach.
data class PaymentPrePayCheckRequest(
    @SerializedName("trainer_id") val trainerId: String,
    @SerializedName("email") val email: String,
    @SerializedName("pack_id") val packId: String,
    @SerializedName("price_id") val priceId: String,
)

// The payment service's answer: whether the purchase may go on, and the web checkout to complete it on
// (none for options sold through Google Play).
data class PaymentPrePayCheckResponse(
    @SerializedName("allowed") val allowed: Boolean = false,
    @SerializedName("checkout_url") val checkoutUrl: String? = null,
    @SerializedName("message") val message: String? = null,
)
