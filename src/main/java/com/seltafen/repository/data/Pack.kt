package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized

// A plan pack the coach sells (companies/<id>/packs/<id>) and its price options.
data class Pack(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("title_locales") @set:PropertyName("title_locales") var title_locales: Map<String, String>? = null,
    @get:PropertyName("description") @set:PropertyName("description") var description: String? = null,
    @get:PropertyName("description_locales") @set:PropertyName("description_locales") var description_locales: Map<String, String>? = null,
    @get:PropertyName("plan_includes") @set:PropertyName("plan_includes") var planIncludes: String? = null,
    @get:PropertyName("plan_includes_locales") @set:PropertyName("plan_includes_locales") var planIncludes_locales: Map<String, String>? = null,
    @get:PropertyName("how_it_works") @set:PropertyName("how_it_works") var howItWorks: String? = null,
    @get:PropertyName("how_it_works_locales") @set:PropertyName("how_it_works_locales") var howItWorks_locales: Map<String, String>? = null,
    @get:PropertyName("image") @set:PropertyName("image") var image: String? = null,
    @get:PropertyName("active") @set:PropertyName("active") var active: Boolean? = null,
    @get:PropertyName("mode") @set:PropertyName("mode") var mode: String? = null,
    @get:PropertyName("vid_call") @set:PropertyName("vid_call") var videoCall: VideoCallInfo? = null,
    @get:PropertyName("price_opts") @set:PropertyName("price_opts") var price_opts: List<PriceOptions>? = null,
) {
    val titleLocalized: String? @Exclude get() = title?.localized(title_locales)
    val descriptionLocalized: String? @Exclude get() = description?.localized(description_locales)
    val planIncludesLocalized: String? @Exclude get() = planIncludes?.localized(planIncludes_locales)
    val howItWorksLocalized: String? @Exclude get() = howItWorks?.localized(howItWorks_locales)
}

// One way to buy a pack: its price for a duration, sold on the web or in the app store.
data class PriceOptions(
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("price") @set:PropertyName("price") var price: Double? = null,
    @get:PropertyName("currency") @set:PropertyName("currency") var currency: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("duration_type") @set:PropertyName("duration_type") var durationType: String? = null,
    @get:PropertyName("active") @set:PropertyName("active") var isActive: Boolean? = null,
    @get:PropertyName("enabled") @set:PropertyName("enabled") var isEnabled: Boolean = false,
    @get:PropertyName("iap_enabled") @set:PropertyName("iap_enabled") var isInAppPurchaseEnabled: Boolean = false,
    @get:PropertyName("iap_id") @set:PropertyName("iap_id") var iapId: String? = null,
) {
    fun active(): Boolean = isActive == true

    // The app-store product of this option ("" when it is not sold in the app)
    fun playProductId(): String = if (isInAppPurchaseEnabled) iapId.orEmpty() else ""

    // Price of one day of the option
    fun dayPrice(): Double {
        val days = (duration ?: 0) * PurchaseDurationType.find(durationType).factor()
        return if (days <= 0) price ?: 0.0 else (price ?: 0.0) / days
    }
}
