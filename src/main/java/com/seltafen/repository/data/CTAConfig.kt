package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A call-to-action button: its text and where it leads.
data class CTAConfig(
    @get:PropertyName("text") @set:PropertyName("text") var text: String? = null,
    @get:PropertyName("text_locales") @set:PropertyName("text_locales") var text_locales: Map<String, String>? = null,
    @get:PropertyName("link") @set:PropertyName("link") var link: String? = null,
)
