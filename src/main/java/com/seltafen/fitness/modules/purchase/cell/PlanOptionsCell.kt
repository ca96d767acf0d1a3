/*
 * Builds the styled text for the four corners of a purchase plan option cell (top-left,
 * bottom-left, top-right, bottom-right) as spannable strings. Each corner function first checks
 * the cell's productDetail: when it is set, the text comes from the first subscription offer of
 * that billing product; otherwise it comes from the cell's planOption and packWrap. Shared helpers
 * read ISO-8601 billing period strings, pick the regular and free pricing phases of an offer, turn
 * a day price into a discount percentage or a per-period price, and decide whether a free trial
 * may be shown. The functions only read the cell and never change it. The deprecated SkuDetails
 * variants repeat the ProductDetails logic for the older billing type.
 */
package com.seltafen.fitness.modules.purchase.cell

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.toSafeInt
import com.seltafen.fitness.support.utils.CurrencyUtil
import com.seltafen.fitness.support.utils.camelCase
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.support.utils.toSpannableString
import com.seltafen.fitness.ui.R
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.data.PurchaseDurationType
import com.seltafen.repository.data.SubscriptionDurationType
import kotlin.math.min

/**
 * Top-left text for a billing product: the bold name of the regular billing period, followed by an
 * optional smaller discount tag such as "<tag> 40%". The discount compares the plan's day price
 * with packWrap.maxDayPrice(true), and is shown only when shouldInfer(true) holds.
 */
fun ProductDetails.planDuration(context: Context, optionCell: PlanOptionsCell): CharSequence {

    // With no offer or no pricing phase there is nothing to name, so the cell gets an empty text.
    val price = this.subscriptionOfferDetails?.getOrNull(0)?.pricing() ?: return ""
    // Only the digits of the period are kept, so "P3M" gives 3; that count picks the plural or
    // number prefix in iso8601PeriodName.
    val duration = price.billingPeriod.iso8601Period().toSafeInt(1)
    var planDuration = price.billingPeriod.iso8601PeriodName(context, duration).trim()

    var discountText = ""
    val discountCapped = context.getString(R.string.discountTag)
    // Caps the percentage so the tag never reads 100%, even for a day price of zero.
    val discountMaxValue = 99.0
    val dayPrice = optionCell.planOption.dayPrice()
    // A null maximum becomes 0.0, which a non-negative day price is never below, so no tag is
    // built in that case.
    val dayPriceMAx = optionCell.packWrap.maxDayPrice(true) ?: 0.0
    if (optionCell.packWrap.shouldInfer(true) && dayPrice != null && dayPrice < dayPriceMAx) {
        // Worked example: dayPrice 0.5 and dayPriceMAx 2.0 give (1 - 0.25) * 100 = 75, below the
        // 99 cap, so the tag reads "<discountTag> 75%".
        val discount = min(((1.0 - dayPrice / dayPriceMAx) * 100.0), discountMaxValue).format(0)
        // A percentage that formats to "0" is not worth a tag, so the text stays empty and no
        // discount spans are set.
        if (discount != "0") {
            discountText =
                "${context.getString(R.string.discountTag)} ${discount}%"
        }
    }

    val isDiscount = discountText.isNotEmpty()
    // Two spaces separate the period name from the tag; the grey span below counts these two
    // characters.
    planDuration += if (isDiscount) {
        "  $discountText"
    } else {
        ""
    }
    val spannableString = SpannableString(planDuration)

    // Bold covers only the period name; the name is built again from the same inputs so its length
    // marks where the tag starts.
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        (price.billingPeriod.iso8601PeriodName(context, duration).trim()).length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    if (isDiscount) {
        // Grey spans the two spaces plus the tag word, ending before the number, so "75%" keeps
        // the default colour.
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.text_grey_color)),
            (price.billingPeriod.iso8601PeriodName(context, duration).trim()).length,
            (price.billingPeriod.iso8601PeriodName(context, duration)
                .trim()).length + discountCapped.length + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The whole suffix, spaces, tag word and percentage, is drawn at 80% size.
        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            (price.billingPeriod.iso8601PeriodName(context, duration).trim()).length,
            (planDuration).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Legacy label for an older billing type: "one time" for in-app items and "subscription" for every
 * other type, drawn bold and grey over its whole length.
 */
@Deprecated(message = "")
fun SkuDetails.skuType(context: Context): CharSequence {
    val type = if (type == BillingClient.SkuType.INAPP) {
        context.resources.getString(R.string.oneTime)
    } else {
        context.resources.getString(R.string.subscription)
    }

    val spannableString = SpannableString(type)
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_grey_color)),
        0,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * Bottom-left text for a billing product: "one time" when productType is in-app, otherwise
 * "subscription", bold and grey over the whole string.
 */
fun ProductDetails.productType(context: Context): CharSequence {
    val type = if (productType == BillingClient.SkuType.INAPP) {
        context.resources.getString(R.string.oneTime)
    } else {
        context.resources.getString(R.string.subscription)
    }

    val spannableString = SpannableString(type)
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_grey_color)),
        0,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * Legacy price text for an older billing type; it follows the same rules as the ProductDetails
 * version below.
 */
@Deprecated(message = "")
fun SkuDetails.priceInfo(context: Context, optionCell: PlanOptionsCell): CharSequence {
    // Drops a trailing ",00" or ".00", so "$4.00" shows as "$4" and "9,00 €" is left alone because
    // it doesn't end in the zeros.
    val price = price.replace(Regex("[,.]00$"), "")
    val freeTrialPrice = optionCell.perDurationType(context)

    return if (optionCell.packWrap.shouldInfer(true) &&
        freeTrialPrice.isNotEmpty() &&
        optionCell.planOption.isTrialPackEnabled() &&
        isFreeTrialValid()
    ) {
        // The per-period price goes first; it is red and smaller, and the billing price after it
        // is bold.
        val spannableString = SpannableString("$freeTrialPrice $price")
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
            0,
            freeTrialPrice.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            0,
            freeTrialPrice.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            freeTrialPrice.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    } else {
        val spannableString = SpannableString(price)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            price.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    }
}

/**
 * Top-right price for a billing product, taken from the regular phase of the first offer with
 * trailing ",00" or ".00" removed. When the pack asks for inference, the per-period text is not
 * empty, the plan has trial packs enabled and isFreeTrialValid passes, the per-period text is put
 * in front of the price.
 */
fun ProductDetails.priceInfo(context: Context, optionCell: PlanOptionsCell): CharSequence {
    // An offer without a regular phase or a formatted price gives an empty text instead of a
    // price.
    val price =
        this.subscriptionOfferDetails?.getOrNull(0)?.pricing()?.formattedPrice?.replace(
            Regex("[,.]00$"),
            ""
        ) ?: return ""
    val freeTrialPrice = optionCell.perDurationType(context)

    // All four checks must hold; if any fails only the bold price is shown.
    return if (optionCell.packWrap.shouldInfer(true) &&
        freeTrialPrice.isNotEmpty() &&
        optionCell.planOption.isTrialPackEnabled() &&
        isFreeTrialValid()
    ) {
        val spannableString = SpannableString("$freeTrialPrice $price")
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
            0,
            freeTrialPrice.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            0,
            freeTrialPrice.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bold starts at the end of the prefix, so it also covers the separating space and the
        // whole price.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            freeTrialPrice.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    } else {
        val spannableString = SpannableString(price)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            price.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    }
}

/**
 * Title for a billing product. Without a free phase it reads "<period name> · <price>" from the
 * regular phase; with one it reads "<free> <trial period name>". Both are bold over the whole
 * string.
 */
fun ProductDetails.title(context: Context): CharSequence {
    val price = this.subscriptionOfferDetails?.getOrNull(0)?.trialPricing()
    val regularPrice = this.subscriptionOfferDetails?.getOrNull(0)?.pricing()
    if (price == null) {
        // With no regular billing period the count falls back to 1.
        val duration = if (regularPrice?.billingPeriod != null) {
            regularPrice.billingPeriod.iso8601Period().toSafeInt(1)
        } else {
            1
        }
        // The price loses a trailing ",00" or ".00", in the same way as in priceInfo.
        val textToDisplay =
            "${regularPrice?.billingPeriod?.iso8601PeriodName(context, duration)} · ${
            regularPrice?.formattedPrice?.replace(Regex("[,.]00$"), "")
            }"
        val spannableString = SpannableString(textToDisplay)

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    } else {
        // A free phase exists, so its billing period (for example "P7D", count 7) names how long
        // the free part lasts.
        val freeText = context.getString(R.string.free)
        val duration = price.billingPeriod.iso8601Period().toSafeInt(1)
        val type = price.billingPeriod.iso8601PeriodName(context, duration)
        val spannableString = SpannableString("$freeText $type")

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }
}

/**
 * Legacy trial rule: any currency other than "INR" passes; an "INR" price passes only up to 5000
 * whole units, since priceAmountMicros is divided by one million.
 */
@Deprecated(message = "")
fun SkuDetails.isFreeTrialValid() = priceCurrencyCode != "INR" || priceAmountMicros / 1000000.0 <= 5000.0

/**
 * Same rule applied to the regular phase of the first offer; with no offer or no phase the result
 * is false, so no free trial is shown.
 */
fun ProductDetails.isFreeTrialValid() =
    this.subscriptionOfferDetails
        ?.getOrNull(0)
        ?.pricing()
        ?.let { price ->
        price.priceCurrencyCode != "INR" || price.priceAmountMicros / 1000000.0 <= 5000.0
} ?: false

/**
 * Bottom-right text for a billing product. When the first offer has a free phase and the trial
 * rule passes, it reads "<free> <for first> <period>" with both the free word and the period bold
 * and black. Otherwise, if the pack asks for inference, it shows the per-period price in small
 * red, and if not, an empty text.
 */
fun ProductDetails.freeTrialText(context: Context, planOption: PlanOptionsCell): CharSequence {

    // orEmpty lets a null offer list behave like an empty one, so getOrNull gives null and the
    // fallback branch runs.
    val planDetail = subscriptionOfferDetails.orEmpty().getOrNull(0)
    val trialPrice = planDetail?.trialPricing()
    return if (trialPrice != null && isFreeTrialValid()) {
        val freeText = context.getString(R.string.free)
        val forFirstText = context.getString(R.string.forFirst)
        val duration = trialPrice.billingPeriod.iso8601Period().toSafeInt(1)
        // For a count of 1 every "1" is removed from the period name, so "for first 1 day" style
        // text reads "for first day". Replacing an empty string with an empty string leaves the
        // name unchanged.
        val prefixToRemove = if (duration == 1) duration.toString() else ""
        val type = trialPrice.billingPeriod.iso8601PeriodName(
                context,
                duration
            ).replace(prefixToRemove, "").trim()
        val spannableString = SpannableString("$freeText $forFirstText $type")
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), 0, freeText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            0,
            freeText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Bold and black run from the first place the period name appears in the full text to its
        // end.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.indexOf(type),
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            spannableString.indexOf(type),
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    } else {
        // With no valid trial, the per-period price is shown instead, but only when the pack is
        // set to infer it.
        if (planOption.packWrap.shouldInfer(true)) {
            val text = planOption.perDurationType(context)
            SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
                    0,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(.8f),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            ""
        }
    }
}

/**
 * Keeps only the digits of an ISO-8601 period, so "P1Y" gives "1" and "P12W" gives "12"; the
 * callers turn this into a count.
 */
fun String.iso8601Period(): String {
    return this.filter { it.isDigit() }
}

/**
 * Legacy mapping of a subscription period to a duration type. The letters are tested in the order
 * d, w, m, y, ignoring case, and WEEKS is used when none matches.
 */
@Deprecated(message = "")
fun SkuDetails.durationType(): String {
    return when {
        subscriptionPeriod.contains("d", true) -> {
            PurchaseDurationType.DAYS.durationType
        }
        subscriptionPeriod.contains("w", true) -> {
            PurchaseDurationType.WEEKS.durationType
        }
        subscriptionPeriod.contains("m", true) -> {
            PurchaseDurationType.MONTHS.durationType
        }
        subscriptionPeriod.contains("y", true) -> {
            PurchaseDurationType.YEARS.durationType
        }
        else -> {
            PurchaseDurationType.WEEKS.durationType
        }
    }
}

/**
 * The same letter test as durationType, applied to the legacy free trial period.
 */
@Deprecated(message = "")
fun SkuDetails.trialDurationType(): String {
    return when {
        freeTrialPeriod.contains("d", true) -> {
            PurchaseDurationType.DAYS.durationType
        }
        freeTrialPeriod.contains("w", true) -> {
            PurchaseDurationType.WEEKS.durationType
        }
        freeTrialPeriod.contains("m", true) -> {
            PurchaseDurationType.MONTHS.durationType
        }
        freeTrialPeriod.contains("y", true) -> {
            PurchaseDurationType.YEARS.durationType
        }
        else -> {
            PurchaseDurationType.WEEKS.durationType
        }
    }
}

/**
 * Legacy mapping of a subscription period to a subscription duration value. The first matching
 * branch wins, so the order of the checks decides the result; WEEK is used when none matches.
 */
@Deprecated(message = "")
fun SkuDetails.subDurationType(): String {
    return when {
        subscriptionPeriod.contains("w", true) -> {
            SubscriptionDurationType.WEEK.value
        }
        subscriptionPeriod.contains("6w", true) -> {
            SubscriptionDurationType.WEEK_6.value
        }
        subscriptionPeriod.contains("m", true) -> {
            SubscriptionDurationType.MONTH.value
        }
        subscriptionPeriod.contains("2m", true) -> {
            SubscriptionDurationType.MONTH_2.value
        }
        subscriptionPeriod.contains("6m", true) -> {
            SubscriptionDurationType.MONTH_6.value
        }
        subscriptionPeriod.contains("3m", true) -> {
            SubscriptionDurationType.QUARTER.value
        }
        subscriptionPeriod.contains("y", true) -> {
            SubscriptionDurationType.YEAR.value
        }
        else -> {
            SubscriptionDurationType.WEEK.value
        }
    }
}

/**
 * When the offer has a free phase, the regular price is the last phase; otherwise the first.
 */
fun ProductDetails.SubscriptionOfferDetails.pricing(): ProductDetails.PricingPhase? =
    if (pricingPhases.pricingPhaseList.firstOrNull { phase ->
            phase.priceAmountMicros == 0L
        } != null
    ) {
        // A free phase is present, so the regular price is taken from the last phase rather than
        // the free first one.
        pricingPhases.pricingPhaseList.lastOrNull()
    } else {
        pricingPhases.pricingPhaseList.firstOrNull()
    }

/**
 * First phase priced at exactly zero micros, or null when the offer has no free phase.
 */
fun ProductDetails.SubscriptionOfferDetails.trialPricing() =
    pricingPhases.pricingPhaseList.firstOrNull { phase ->
        phase.priceAmountMicros == 0L
    }

/**
 * Maps a phase's billing period to a duration type by the first of d, w, m, y it contains,
 * ignoring case; WEEKS is used when none matches.
 */
fun ProductDetails.PricingPhase.durationType(): String {
    return when {
        billingPeriod.contains("d", true) -> {
            PurchaseDurationType.DAYS.durationType
        }
        billingPeriod.contains("w", true) -> {
            PurchaseDurationType.WEEKS.durationType
        }
        billingPeriod.contains("m", true) -> {
            PurchaseDurationType.MONTHS.durationType
        }
        billingPeriod.contains("y", true) -> {
            PurchaseDurationType.YEARS.durationType
        }
        else -> {
            PurchaseDurationType.WEEKS.durationType
        }
    }
}

/**
 * Maps a phase's billing period to a subscription duration value; the first matching branch in the
 * order below wins, and WEEK is used when none matches.
 */
fun ProductDetails.PricingPhase.subDurationType(): String {
    return when {
        billingPeriod.contains("w", true) -> {
            SubscriptionDurationType.WEEK.value
        }
        billingPeriod.contains("6w", true) -> {
            SubscriptionDurationType.WEEK_6.value
        }
        billingPeriod.contains("m", true) -> {
            SubscriptionDurationType.MONTH.value
        }
        billingPeriod.contains("2m", true) -> {
            SubscriptionDurationType.MONTH_2.value
        }
        billingPeriod.contains("6m", true) -> {
            SubscriptionDurationType.MONTH_6.value
        }
        billingPeriod.contains("3m", true) -> {
            SubscriptionDurationType.QUARTER.value
        }
        billingPeriod.contains("y", true) -> {
            SubscriptionDurationType.YEAR.value
        }
        else -> {
            SubscriptionDurationType.WEEK.value
        }
    }
}

/**
 * Readable name for an ISO-8601 billing period, e.g. "P1M" or "P3D".
 */
fun String.iso8601PeriodName(context: Context, count: Int): String {
    return when {
        // Days use the plural resource with count given twice, once to pick the plural form and
        // once as the format argument, for example count 3 with "P3D".
        contains("d") || contains("D") -> context.resources.getQuantityString(R.plurals.day_data_plurals, count, count)
        // A count of 1 gives just the camel-cased "monthly" label; any other count puts the number
        // in front, such as "3 monthly" before camel-casing.
        contains("m") || contains("M") -> if (count == 1) context.keyToString("monthly", R.string.monthly).camelCase() else "$count ${context.keyToString("monthly", R.string.monthly)}".camelCase()
        contains("y") || contains("Y") -> if (count == 1) context.keyToString("yearly", R.string.yearly).camelCase() else "$count ${context.keyToString("yearly", R.string.yearly)}".camelCase()
        contains("w") || contains("W") -> if (count == 1) context.keyToString("weekly", R.string.weekly).camelCase() else "$count ${context.keyToString("weekly", R.string.weekly)}".camelCase()
        else -> ""
    }
}

/**
 * Turns a price into text for currency formatting: a whole number such as 10.0 becomes "10", any
 * other value goes through format(2), and null becomes "".
 */
private fun Double?.getDoubleNumber(): String {
    return when {
        this?.toString()?.endsWith(".0") == true -> {
            this.toString().replace(".0", "")
        }
        this != null -> {
            this.format(2)
        }
        else -> {
            ""
        }
    } ?: ""
}

/**
 * Builds the suffix for a per-period price, such as " <per week>", starting with a space so it
 * sits apart from the amount. The when has no else branch, so it has to name every
 * PurchaseDurationType entry; a new entry needs a branch here.
 */
private fun PurchaseDurationType.perString(context: Context): String {
    val perString = StringBuilder(" ")
    return perString.append(
        when (this) {
            PurchaseDurationType.DAYS -> {
                context.getString(R.string.perDay)
            }
            PurchaseDurationType.WEEKS -> {
                context.getString(R.string.perWeekShort)
            }
            PurchaseDurationType.MONTHS -> {
                context.getString(R.string.perMonthShort)
            }
            PurchaseDurationType.QUARTERS -> {
                context.getString(R.string.perQuarterShort)
            }
            PurchaseDurationType.YEARS -> {
                context.getString(R.string.perYearShort)
            }
        }
    ).toString()
}

/**
 * Top-left text for the cell. With a billing product this is planDuration; otherwise the name of
 * the plan length is built from planOption, followed by the same optional discount tag.
 */
fun PlanOptionsCell.topLeft(context: Context): CharSequence? {

    // The billing path returns right away, so nothing below runs for billing products.
    if (productDetail != null)
        return productDetail?.planDuration(context, this)

    // A month count divisible by 12 is shown in years, for example 24 months as "2 Years".
    val isYears: Boolean =
        planOption.durationType() == PurchaseDurationType.MONTHS.durationType &&
        planOption.duration() % 12 == 0

    // Subscriptions get no number prefix. One-time plans get the count followed by a space, and a
    // count of 1 (or 12 months) gets none.
    val prefix =
        if (planOption.mode() == PackPaymentMode.SUBSCRIPTION.value) {
            ""
        } else {
            if (isYears) {
                if ((planOption.duration() / 12) != 1) "${planOption.duration() / 12} " else ""
            } else if (planOption.duration() != 1) {
                "${planOption.duration()} "
            } else {
                ""
            }
        }

    val planDuration =
        prefix.plus(
            if (planOption.mode() == PackPaymentMode.SUBSCRIPTION.value) {
                // Subscription labels come from subsDurationType; an unknown value shows the raw
                // durationType string.
                when {
                    planOption.subsDurationType() == SubscriptionDurationType.WEEK.value -> {
                        context.resources.getString(R.string.weekly).capitalize()
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.WEEK_6.value -> {
                        "6 ${context.resources.getString(R.string.weekly).capitalize()}"
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.MONTH.value -> {
                        context.resources.getString(R.string.monthly).capitalize()
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.MONTH_2.value -> {
                        "2 ${context.resources.getString(R.string.monthly)}"
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.MONTH_6.value -> {
                        "6 ${context.resources.getString(R.string.monthly)}"
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.QUARTER.value -> {
                        context.resources.getString(R.string.quarterly).capitalize()
                    }
                    planOption.subsDurationType() == SubscriptionDurationType.YEAR.value -> {
                        context.resources.getString(R.string.yearly).capitalize()
                    }
                    else -> {
                        planOption.durationType()
                    }
                }
            } else {
                var type =
                    when {
                        planOption.durationType() == PurchaseDurationType.DAYS.durationType -> {
                            context.resources.getString(R.string.days).capitalize()
                        }
                        planOption.durationType() == PurchaseDurationType.MONTHS.durationType -> {
                            if (isYears) {
                                context.resources.getString(R.string.years).capitalize()
                            } else {
                                context.resources.getString(R.string.months).capitalize()
                            }
                        }
                        planOption.durationType() == PurchaseDurationType.QUARTERS.durationType -> {
                            context.resources.getString(R.string.quarters).capitalize()
                        }
                        planOption.durationType() == PurchaseDurationType.WEEKS.durationType -> {
                            context.resources.getString(R.string.weeks).capitalize()
                        }
                        planOption.durationType() == PurchaseDurationType.YEARS.durationType -> {
                            context.resources.getString(R.string.years).capitalize()
                        }
                        else -> {
                            planOption.durationType()
                        }
                    }
                // For a single unit the last character of the plural label is dropped, for example
                // 12 months turns "Years" into "Year"; this relies on the label ending in a plural
                // letter.
                if (if (isYears) (planOption.duration() / 12) == 1 else planOption.duration() == 1) {
                    val range = IntRange(0, type.length - 2)
                    type = type.slice(range)
                }
                type
            }
        )
    var discountText = ""
    val discountCapped = context.getString(R.string.discountTag)
    val discountMaxValue = 99.0
    val dayPrice = planOption.dayPrice()
    // This path uses the no-argument maxDayPrice and shouldInfer, while the billing path passes
    // true; a null maximum means no tag for a non-negative day price.
    val dayPriceMAx = packWrap.maxDayPrice() ?: 0.0
    if(packWrap.shouldInfer() && dayPrice != null && dayPrice < dayPriceMAx) {
        // Worked example: dayPrice 1.0 and dayPriceMAx 4.0 give 75, so the tag reads
        // "<discountTag> 75%".
        val discount = min(((1.0 - dayPrice/dayPriceMAx)*100.0), discountMaxValue).format(0)
        if(discount != "0"){
            discountText = "${context.getString(R.string.discountTag)} ${discount}%"
        }
    }

    val isDiscount = discountText.isNotEmpty()
    val spannableString = SpannableString(planDuration + if(isDiscount){"  $discountText"}else{""})

    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        planDuration.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    if(isDiscount){
        // Grey covers the two spaces and the tag word; the number stays in the default colour,
        // while the 0.8 size span below covers the whole suffix.
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.text_grey_color)),
            planDuration.length,
            planDuration.length + discountCapped.length + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            planDuration.length,
            (planDuration + "  $discountText").length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Bottom-left text for the cell: the product type for billing products, otherwise "one time" or
 * "subscription" from the plan mode in grey, or an empty string for any other mode.
 */
fun PlanOptionsCell.bottomLeft(context: Context): CharSequence? {

    if (productDetail != null)
        return productDetail?.productType(context)

    val product = planOption.mode()
    val packageType = when (product) {
        PackPaymentMode.ONE_TIME.value -> context.getString(R.string.oneTime)
        PackPaymentMode.SUBSCRIPTION.value -> context.getString(R.string.subscription)
        else -> ""
    }
    var bottomLeftString = SpannableString(packageType)
    bottomLeftString.setSpan(
        ForegroundColorSpan(context.resources.getColor(R.color.sub_grey)),
        0,
        bottomLeftString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return TextUtils.concat(bottomLeftString)
}

/**
 * Top-right price for the cell. Billing products use ProductDetails.priceInfo. Otherwise the
 * plan's discount, trial and inferred per-period settings decide how the price is made up and
 * styled.
 */
fun PlanOptionsCell.topRight(context: Context): CharSequence {

    if (productDetail != null) {
        // The legacy price is computed here only so that both values appear in the logged line;
        // only the billing value is returned.
        val priceInfo = productDetail?.priceInfo(context, this) ?: "N/A"

        val skuDetailInfo = skuDetail?.priceInfo(context, this) ?: "N/A"
        dumpError("Pill Value -> topRight Product-> $priceInfo || SKU-> $skuDetailInfo")
        return priceInfo
    }

    // With a discount, the offer price is shown, and "free" is shown when the discounted price is
    // exactly 0.0.
    return if (planOption.isDiscountEnabled()) {
        val cancelPrice = CurrencyUtil.toLocaleCurrencyFormat(
            planOption.price().getDoubleNumber(),
            planOption.currency(),
            false
        )
        val offerPrice = if (planOption.discountedPrice() == 0.0) {
            context.getString(R.string.free)
        } else {
            CurrencyUtil.toLocaleCurrencyFormat(
                planOption.discountedPrice().getDoubleNumber(),
                planOption.currency(),
                false
            )
        }
        // The struck-out original price appears before the offer only when trial packs are
        // enabled; otherwise only the offer price is shown.
        val finalPrice = if (planOption.isTrialPackEnabled()) "$cancelPrice $offerPrice" else offerPrice
        val spannableString = SpannableString(finalPrice)
        if (planOption.isTrialPackEnabled()) {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
                0,
                cancelPrice.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                StrikethroughSpan(),
                0,
                cancelPrice.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                0,
                cancelPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Bold is set over the whole text, including the struck-out price when it is present.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannableString
    } else {
        // A price of exactly 0.0 shows the "free" string instead of a formatted amount.
        val price = if (planOption.price() == 0.0) {
            context.getString(R.string.free)
        } else {
            CurrencyUtil.toLocaleCurrencyFormat(
                planOption.price().getDoubleNumber(),
                planOption.currency(),
                false
            )
        }
        val freeTrialText = perDurationType(context)

        // The per-period price goes in front only when inference is on, the text is not empty and
        // trial packs are enabled; otherwise the price is returned with no styling.
        if (packWrap.shouldInfer() && freeTrialText.isNotEmpty() && planOption.isTrialPackEnabled()) {
            SpannableString("$freeTrialText $price").apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
                    0,
                    freeTrialText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    freeTrialText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    freeTrialText.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            SpannableString(price)
        }
    }
}

/**
 * Bottom-right text for the cell. Billing products use freeTrialText. Otherwise the checks run in
 * this order: a trial pack shows the trial text, a discount shows the struck-out original price,
 * and an inferred pack shows the small red per-period price. If none applies the text is empty.
 */
fun PlanOptionsCell.bottomRight(context: Context): CharSequence {

    if (productDetail != null)
        return productDetail?.freeTrialText(context, this) ?: ""

    return if (planOption.isTrialPackEnabled()) {
        trialText(context)
    } else if (planOption.isDiscountEnabled()) {
        // The original price is repeated here, red, struck out and at 80% size, to sit next to the
        // discounted price shown top right.
        val cancelPrice = CurrencyUtil.toLocaleCurrencyFormat(
            planOption.price().getDoubleNumber(),
            planOption.currency(),
            false
        )
        cancelPrice.toSpannableString().apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.calendar_red)),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(RelativeSizeSpan(0.8f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        if (packWrap.shouldInfer()) {
            val text = perDurationType(context)
            SpannableString(text).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.calendar_red
                                    )
                                ),
                                0,
                                length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            setSpan(RelativeSizeSpan(0.8f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
        } else {
            ""
        }
    }
}

/**
 * Per-period price text, such as "3.50 <per week>": the plan's day price times the factor of the
 * pack's durationPriceType, formatted with two decimals in the plan's currency, plus perString. It
 * gives "" when there is no durationPriceType, the plan has no duration type, or the day price is
 * null or zero.
 */
private fun PlanOptionsCell.perDurationType(context: Context): String {
    val durationPriceType = packWrap.pack.durationPriceType

    if (durationPriceType.isNullOrEmpty() || planOption.durationType().isEmpty()) {
        return ""
    }
    val dayPrice = planOption.dayPrice() ?: 0.0

    if (dayPrice == 0.0) {
        return ""
    }

    // A plan that is exactly one unit of the same period already shows that price, so no
    // per-period text is added.
    if (durationPriceType == planOption.durationType() && planOption.duration() == 1) {
        return ""
    }
    return CurrencyUtil.toLocaleCurrencyFormat(
        (dayPrice * PurchaseDurationType.find(durationPriceType).factor()).format(
            2
        ),
        planOption.currency(),
        false
    ) + PurchaseDurationType.find(durationPriceType).perString(context)
}

/**
 * Trial text built from planOption, as "<cost> <for first> <duration>". The cost is the formatted
 * trialCost, or "free" when it is not above zero. For one-time and subscription modes only the
 * styling differs, and any other mode gives an empty string.
 */
private fun PlanOptionsCell.trialText(context: Context): CharSequence {
    val planMode = planOption.mode()
    return if (planMode == PackPaymentMode.ONE_TIME.value) {
        // For one unit the last character of the trial type is dropped, for example "weeks"
        // becomes "week"; any other count shows as "2 weeks".
        val duration = if (planOption.trialDuration() == 1) {
            planOption.trialDurationType().take(planOption.trialDurationType().length - 1)
        } else {
            "${planOption.trialDuration()} ${planOption.trialDurationType()}"
        }
        val cost = if (planOption.trialCost() > 0.0) CurrencyUtil.toLocaleCurrencyFormat(
            planOption.trialCost().getDoubleNumber(),
            planOption.currency(),
            false
        ) else context.getString(R.string.free)
        val trialText = SpannableStringBuilder(context.getString(R.string.forFirst))
        // The cost and a space go in front of the "for first" text, and the duration is added
        // after it, so the offsets below count from both ends.
        trialText.insert(0, "$cost ")
        trialText.append(" $duration")
        // Grey runs from the space after the cost up to the space before the duration, covering
        // the "for first" words.
        trialText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_grey_color)),
            cost.length,
            trialText.length - duration.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        trialText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            0,
            cost.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            cost.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The duration is measured from the end of the text, so it is black and bold even if the
        // same words appear earlier.
        trialText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            trialText.length - duration.length,
            trialText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText.setSpan(
            StyleSpan(Typeface.BOLD),
            trialText.length - duration.length,
            trialText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText
    } else if (planMode == PackPaymentMode.SUBSCRIPTION.value) {
        val duration = if (planOption.trialDuration() == 1) {
            val type = planOption.trialDurationType().take(planOption.trialDurationType().length - 1)
            type
        } else {
            "${planOption.trialDuration()} ${planOption.trialDurationType()}"
        }
        val cost = if (planOption.trialCost() > 0.0) CurrencyUtil.toLocaleCurrencyFormat(
            planOption.trialCost().getDoubleNumber(),
            planOption.currency(),
            false
        ) else context.getString(R.string.free)
        val trialText = SpannableStringBuilder(context.getString(R.string.forFirst))
        trialText.insert(0, "$cost ")
        trialText.append(" $duration")
        trialText.setSpan(
            StyleSpan(Typeface.BOLD), 0, cost.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            0,
            cost.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // In subscription mode the bold and black part starts at the first place the duration
        // appears in the text.
        trialText.setSpan(
            StyleSpan(Typeface.BOLD),
            trialText.indexOf(duration.toString()),
            trialText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
            trialText.indexOf(duration.toString()),
            trialText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText.setSpan(
            StyleSpan(Typeface.NORMAL),
            trialText.length - cost.length,
            trialText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        trialText
    } else {
        ""
    }
}
