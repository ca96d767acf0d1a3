package com.seltafen.repository.components

import com.seltafen.repository.data.Pack
import com.seltafen.repository.data.PriceOptions

class PackWrap(id: String, path: String, val pack: Pack) : DocumentWrap(id, path, pack) {

    // Whether the best-value option is marked and prices are compared at all
    fun shouldInferBestValue(): Boolean = pack.inferValue != false

    // Whether discounts and unit prices are shown: there are options (Play ones when isIAP) to compare
    fun shouldInfer(isIAP: Boolean = false): Boolean = shouldInferBestValue() && options(isIAP).size > 1

    // The highest price a day among the options (Play ones when isIAP): the base discounts are worked out from
    fun maxDayPrice(isIAP: Boolean = false): Double? = options(isIAP).mapNotNull { it.dayPrice() }.maxOrNull()

    private fun options(isIAP: Boolean): List<PriceOptions> =
        pack.price_opts.filter { if (isIAP) it.isInAppPurchaseEnabled else it.isEnabled }
}
