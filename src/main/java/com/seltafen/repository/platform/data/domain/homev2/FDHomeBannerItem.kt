/*
 * Describes one home-screen banner built from a loosely typed map. parse fills most missing text
 * fields with empty strings. getValidated keeps an item only when its purpose is known to
 * HomeBannerPurpose. getSubTitleLocalized picks the subtitle for the device language.
 */
package com.seltafen.repository.platform.data.domain.homev2

import com.seltafen.repository.platform.data.domain.doublify
import com.seltafen.repository.platform.data.domain.stringify
import java.util.Locale

data class FDHomeBannerItem(
    var aspect: Double? = null,
    var enrolled: String? = null,
    var from: String? = null,
    var launchDate: String? = null,
    var purpose: String? = null,
    var subtitle: String? = null,
    var subtitleLocales: Map<String, String>? = null,
    var schedule: String? = null,
    var thumbnail: String? = null,
    var till: String? = null,
    var url: String? = null
) {
    /**
     * Looks up the default locale's language code, for example "de", in subtitleLocales. When the
     * map is null or has no entry for that code, it falls back to the plain subtitle.
     */
    fun getSubTitleLocalized(): String? {
        var lang = Locale.getDefault().language
        subtitleLocales?.let {
            it[lang]?.let {
                return it
            }
        }
        return subtitle
    }

    /**
     * Returns this same instance, not a copy, when HomeBannerPurpose.getByName recognises purpose,
     * and null otherwise.
     */
    fun getValidated(): FDHomeBannerItem? {
        return if (HomeBannerPurpose.getByName(purpose) != null)
            this
        else
            null
    }

    companion object {
        fun parse(any: Any?): FDHomeBannerItem? {
            // Any input that is not a Map yields null. The cast checks only that the input is a
            // Map, not its key or value types.
            val map = any as? Map<String, Any> ?: return null
            // A missing aspect stays null, and so does a missing url. Every other missing text
            // field becomes an empty string.
            return FDHomeBannerItem(
                aspect = map["aspect"].doublify(null),
                enrolled = map["enrolled"].stringify(null) ?: "",
                from = map["from"].stringify(null) ?: "",
                launchDate = map["launchDate"].stringify(null) ?: "",
                purpose = map["purpose"].stringify(null) ?: "",
                subtitle = map["subtitle"].stringify(null) ?: "",
                subtitleLocales = map["subtitle_locales"] as? Map<String, String>,
                schedule = map["schedule"].stringify(null) ?: "",
                thumbnail = map["thumbnail"].stringify(null) ?: "",
                till = map["till"].stringify(null) ?: "",
                url = map["url"].stringify(null),
            )
        }
    }
}
