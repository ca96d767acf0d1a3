package com.seltafen.repository.data.config

import java.util.Locale

/**
 * A kind of workout the user may log by hand (the coach's "manualWorkouts" tags: running, cycling …): its
 * [name] in the user's language and its [icon].
 */
data class LogWorkoutConfig(val name: String, val icon: String?) {
    companion object {
        fun parse(map: Map<String, Any?>): LogWorkoutConfig {
            val name = map["value_${Locale.getDefault().language}"] as? String ?: map["value"] as? String ?: ""
            return LogWorkoutConfig(name, map["icon"] as? String)
        }
    }
}
