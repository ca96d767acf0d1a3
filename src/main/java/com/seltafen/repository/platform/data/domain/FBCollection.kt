package com.seltafen.repository.platform.data.domain

/** The Firestore collections the platform repositories read, each document by its id. */
enum class FBCollection(val path: String) {
    HomeV2("homev2"),
    Plans("plans");

    fun getDocPath(docId: String): String = "$path/$docId"
}
