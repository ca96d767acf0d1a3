package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A staff member of the coach's company (companies/<cid>/staff/<id>).
data class Staff(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("email") @set:PropertyName("email") var email: String? = null,
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: HashMap<String, StaffMeta>? = null,
)

// A staff member's profile for one company (keyed by company id).
data class StaffMeta(
    @get:PropertyName("image") @set:PropertyName("image") var image: String? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
)
