package com.seltafen.repository.model.fitbit

// Fitbit's answers and requests (web API 1/1.2), as read from its JSON.

// One logged activity (GET /1/user/<id>/activities/list.json).
data class ActivityLogItem(
    val startTime: String? = null,
    // milliseconds
    val duration: Long? = null,
    val calories: Int? = null,
    val averageHeartRate: Int? = null,
    val distance: Double? = null,
)

data class FitBitActivityLogResponse(val activities: List<ActivityLogItem?>? = null)

data class FitBitDistance(val activity: String? = null, val distance: Double? = null)

data class FitBitActivitySummary(
    val steps: Int? = null,
    val caloriesOut: Int? = null,
    val caloriesBMR: Int? = null,
    val distances: List<FitBitDistance>? = null,
    val floors: Int? = null,
)

// A day's activity summary (GET /1/user/<id>/activities/date/<yyyy-MM-dd>.json).
data class FitBitUserActivityResponse(val summary: FitBitActivitySummary? = null)

// POST /oauth2/token with grant_type=refresh_token.
data class FitBitRefreshUserTokenRequest(val grantType: String, val refreshToken: String)

data class FitBitRefreshUserTokenResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val userId: String? = null,
)
