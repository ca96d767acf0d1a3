package com.seltafen.repository.data

// State of the user's plan; `value` is the string stored in plan/user documents.
enum class PlanState(val value: String) {
    Activated("activated"),
    Inactive("inactive"),
    Expired("expired"),
    InGrace("in_grace"),
    ShouldPurchase("should_purchase"),
}
