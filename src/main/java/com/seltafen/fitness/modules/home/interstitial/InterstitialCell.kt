package com.seltafen.fitness.modules.home.interstitial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An announcement the coach shows over the home screen in a sheet: a picture, a text and up to two buttons whose
 * actions are links. It is shown at most [maxTimes] times, [intervalHours] apart (0: no limit).
 */
@Parcelize
data class InterstitialCell(
    val id: String,
    val title: String?,
    val desc: String?,
    val imageUrl: String?,
    val cta1Title: String?,
    val cta1Action: String?,
    val cta2Title: String?,
    val cta2Action: String?,
    val maxTimes: Int = 1,
    val intervalHours: Int = 0,
) : Parcelable {
    companion object {
        /** An announcement of the coach's home configuration: {id, title, desc, image, cta1/cta2: {title, action}, times, interval_hours}. */
        fun parse(any: Any?): InterstitialCell? {
            val map = any as? Map<*, *> ?: return null
            val id = map["id"] as? String ?: return null
            val cta1 = map["cta1"] as? Map<*, *>
            val cta2 = map["cta2"] as? Map<*, *>
            return InterstitialCell(
                id = id,
                title = map["title"] as? String,
                desc = map["desc"] as? String,
                imageUrl = map["image"] as? String,
                cta1Title = cta1?.get("title") as? String,
                cta1Action = cta1?.get("action") as? String,
                cta2Title = cta2?.get("title") as? String,
                cta2Action = cta2?.get("action") as? String,
                maxTimes = (map["times"] as? Number)?.toInt() ?: 1,
                intervalHours = (map["interval_hours"] as? Number)?.toInt() ?: 0,
            )
        }
    }
}
