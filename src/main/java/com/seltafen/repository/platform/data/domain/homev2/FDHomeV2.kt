package com.seltafen.repository.platform.data.domain.homev2

/**
 * A company's home screen configuration (document homev2/<companyId>): its banners, first shown first, and its
 * announcements (interstitials, as stored: the home screen reads them).
 */
data class FDHomeV2(
    var banners: List<FDHomeBannerItem>? = null,
    var interstitials: List<Any?>? = null,
) {
    companion object {
        fun parse(map: Map<String, Any?>?): FDHomeV2? {
            map ?: return null
            return FDHomeV2(
                banners = (map["banners"] as? List<*>)?.mapNotNull { FDHomeBannerItem.parse(it) },
                interstitials = map["interstitials"] as? List<Any?>,
            )
        }
    }
}
