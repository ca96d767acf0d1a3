package com.seltafen.repository.components

// Static pages of the trainer (companies/<cid>/page/<document>).
object PageWrap {

    enum class StaticDocument(val value: String) {
        LAYOUT("layout"),
        TERMS_CONDITIONS("terms_conditions"),
        PRIVACY_POLICY("privacy_policy"),
        SETTINGS("settings"),
    }

    enum class SubCollections(val value: String) {
        TEMPLATES("templates"),
    }
}
