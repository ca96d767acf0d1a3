package com.seltafen.repository.platform.data.domain.homev2

/** What a home banner is for; a banner of another purpose is not shown. */
enum class HomeBannerPurpose(val value: String) {
    /** A program starting on the banner's launch date, ramped up through its schedule. */
    RAMP("ramp");

    companion object {
        fun getByName(name: String?): HomeBannerPurpose? = values().firstOrNull { it.value == name }
    }
}
