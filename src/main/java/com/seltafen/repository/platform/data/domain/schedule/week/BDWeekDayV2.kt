/*
 * Maps one week-day record to Firestore keys of the same names and rebuilds it from a raw map,
 * using stringify, boolify and the nested parse functions of BDWeekDayMealConfig and BDWorkout.
 */
package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.stringify
import com.seltafen.repository.platform.data.domain.boolify
import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that
 * Firestore's object mapper needs.
 */
data class BDWeekDayV2(

    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null,

    @get:PropertyName("wa") @set:PropertyName("wa")
    var wa: List<String?>? = null,

    @get:PropertyName("wb") @set:PropertyName("wb")
    var wb: List<String?>? = null,

    @get:PropertyName("ma") @set:PropertyName("ma")
    var ma: BDWeekDayMealConfig? = null,

    @get:PropertyName("mb") @set:PropertyName("mb")
    var mb: BDWeekDayMealConfig? = null,

    @get:PropertyName("sa") @set:PropertyName("sa")
    var sa: BDWeekDayMealConfig? = null,

    @get:PropertyName("sb") @set:PropertyName("sb")
    var sb: BDWeekDayMealConfig? = null,

    @get:PropertyName("copy") @set:PropertyName("copy")
    var copy: Map<String, BDWorkout?>? = null,

    @get:PropertyName("w_opt") @set:PropertyName("w_opt")
    var w_opt: Boolean? = null
) {
    companion object {
        fun parse(any: Any?): BDWeekDayV2? {
            // Input that is not a map yields null instead of a partly filled object.
            val data = any as? Map<String, Any?> ?: return null
            // mapNotNull drops list entries that stringify turns into null, so parsed wa and wb
            // never hold null items even though their type allows them.
            return BDWeekDayV2(
                id = stringify(data["id"]),
                wa = (data["wa"] as? List<Any?>)?.mapNotNull { stringify(it) },
                wb = (data["wb"] as? List<Any?>)?.mapNotNull { stringify(it) },
                ma = BDWeekDayMealConfig.parse(data["ma"]),
                mb = BDWeekDayMealConfig.parse(data["mb"]),
                sa = BDWeekDayMealConfig.parse(data["sa"]),
                sb = BDWeekDayMealConfig.parse(data["sb"]),
                copy = (data["copy"] as? Map<*, *>)?.mapNotNull {
                    val key = stringify(it.key)
                    val value = BDWorkout.parse(it.value)
                    // An entry is kept only when both key and workout parse; if two raw keys
                    // stringify to the same text, toMap keeps the later one.
                    if (key != null && value != null) {
                        Pair(key, value)
                    } else null
                }?.toMap(),
                w_opt = boolify(data["w_opt"]),
            )
        }
    }
}
