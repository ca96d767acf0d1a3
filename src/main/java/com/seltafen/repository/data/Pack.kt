package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized

// A plan the coach sells (companies/<cid>/packs/<id>): its texts, banner and price options.
data class Pack(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("title_locales") @set:PropertyName("title_locales") var title_locales: Map<String, String>? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var description: String? = null,
    @get:PropertyName("desc_locales") @set:PropertyName("desc_locales") var desc_locales: Map<String, String>? = null,
    @get:PropertyName("image") @set:PropertyName("image") var image: String? = null,
    @get:PropertyName("active") @set:PropertyName("active") var active: Boolean? = null,
    // Order among the coach's packs (lowest first)
    @get:PropertyName("index") @set:PropertyName("index") var index: Int? = null,
    @get:PropertyName("price_opts") @set:PropertyName("price_opts") var price_opts: List<PriceOptions> = emptyList(),
    // Video calls included with the pack
    @get:PropertyName("vid_call") @set:PropertyName("vid_call") var videoCall: VideoCallInfo? = null,
    @get:PropertyName("plan_includes") @set:PropertyName("plan_includes") var planIncludes: List<String>? = null,
    @get:PropertyName("plan_includes_locales") @set:PropertyName("plan_includes_locales") var plan_includes_locales: Map<String, List<String>>? = null,
    @get:PropertyName("how_it_works") @set:PropertyName("how_it_works") var howItWorks: List<String>? = null,
    @get:PropertyName("how_it_works_locales") @set:PropertyName("how_it_works_locales") var how_it_works_locales: Map<String, List<String>>? = null,
    // The unit prices are compared in ("days", "weeks", "months" …); none shows no unit price
    @get:PropertyName("duration_price_type") @set:PropertyName("duration_price_type") var durationPriceType: String? = null,
    // Whether the option with the lowest price a day is marked "best value" (on unless turned off)
    @get:PropertyName("infer_value") @set:PropertyName("infer_value") var inferValue: Boolean? = null,
) {
    val titleLocalized: String?
        @Exclude get() = title?.localized(title_locales)

    val descriptionLocalized: String?
        @Exclude get() = description?.localized(desc_locales)

    val planIncludesLocalized: List<String>?
        @Exclude get() = plan_includes_locales?.get(java.util.Locale.getDefault().language)?.takeIf { it.isNotEmpty() } ?: planIncludes

    val howItWorksLocalized: List<String>?
        @Exclude get() = how_it_works_locales?.get(java.util.Locale.getDefault().language)?.takeIf { it.isNotEmpty() } ?: howItWorks
}

// One way to buy a pack: its price, length and mode (one-time or subscription), sold on the web checkout or,
// with a Play product id, through Google Play.
data class PriceOptions(
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("active") @set:PropertyName("active") var active: Boolean? = null,
    @get:PropertyName("mode") @set:PropertyName("mode") var mode: String? = null,
    @get:PropertyName("price") @set:PropertyName("price") var price: Double? = null,
    @get:PropertyName("currency") @set:PropertyName("currency") var currency: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("duration_type") @set:PropertyName("duration_type") var duration_type: String? = null,
    @get:PropertyName("subs_duration_type") @set:PropertyName("subs_duration_type") var subs_duration_type: String? = null,
    @get:PropertyName("discount") @set:PropertyName("discount") var discount: Boolean? = null,
    @get:PropertyName("discounted_price") @set:PropertyName("discounted_price") var discounted_price: Double? = null,
    @get:PropertyName("play_product_id") @set:PropertyName("play_product_id") var playProductId: String? = null,
    @get:PropertyName("trial") @set:PropertyName("trial") var enableTrialPack: Boolean? = null,
    @get:PropertyName("trial_duration") @set:PropertyName("trial_duration") var trialDuration: Int? = null,
    @get:PropertyName("trial_duration_type") @set:PropertyName("trial_duration_type") var trialDurationType: String? = null,
    @get:PropertyName("trial_cost") @set:PropertyName("trial_cost") var trialCost: Double? = null,
) {
    fun id(): String = id ?: ""

    fun active(): Boolean = active == true

    fun mode(): String = mode ?: ""

    fun price(): Double = price ?: 0.0

    fun discountedPrice(): Double = discounted_price ?: 0.0

    fun currency(): String = currency ?: ""

    fun duration(): Int = duration ?: 0

    fun durationType(): String = duration_type ?: ""

    fun subsDurationType(): String = subs_duration_type ?: ""

    fun playProductId(): String = playProductId ?: ""

    fun isDiscountEnabled(): Boolean = discount == true

    fun isTrialPackEnabled(): Boolean = enableTrialPack == true

    fun trialDuration(): Int = trialDuration ?: 0

    fun trialDurationType(): String = trialDurationType ?: ""

    fun trialCost(): Double = trialCost ?: 0.0

    // On sale (on the web checkout or Google Play)
    val isEnabled: Boolean
        @Exclude get() = active()

    // Sold through Google Play
    val isInAppPurchaseEnabled: Boolean
        @Exclude get() = active() && playProductId().isNotEmpty()

    val isDiscountEnabled: Boolean
        @Exclude @JvmName("discountEnabled") get() = isDiscountEnabled()

    // What the option costs a day (its price after discount over its length), null without a length
    fun dayPrice(): Double? {
        val days = days()
        if (days <= 0) return null
        return (if (isDiscountEnabled()) discountedPrice() else price()) / days
    }

    private fun days(): Int {
        if (mode() == PackPaymentMode.SUBSCRIPTION.value && subsDurationType().isNotEmpty()) {
            return when (subsDurationType()) {
                SubscriptionDurationType.WEEK.value -> 7
                SubscriptionDurationType.WEEK_6.value -> 42
                SubscriptionDurationType.MONTH.value -> 30
                SubscriptionDurationType.MONTH_2.value -> 60
                SubscriptionDurationType.QUARTER.value -> 90
                SubscriptionDurationType.MONTH_6.value -> 180
                SubscriptionDurationType.YEAR.value -> 365
                else -> 0
            }
        }
        if (durationType().isEmpty()) return 0
        return duration() * PurchaseDurationType.find(durationType()).factor()
    }
}
