package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.seltafen.repository.extension.localized
import java.io.Serializable

// One explore tab (explore_config of the trainer, keyed by tab type), possibly limited to some packs.
data class ExploreConfig(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("title_locales") @set:PropertyName("title_locales") var title_locales: Map<String, String>? = null,
    @get:PropertyName("only_title") @set:PropertyName("only_title") var only_title: String? = null,
    @get:PropertyName("only_title_locales") @set:PropertyName("only_title_locales") var only_title_locales: Map<String, String>? = null,
    @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
    @get:PropertyName("packs") @set:PropertyName("packs") var packs: List<String>? = null,
    @get:PropertyName("in_profile") @set:PropertyName("in_profile") var in_profile: Boolean? = null,
    @get:PropertyName("search_disabled") @set:PropertyName("search_disabled") var search_disabled: Boolean? = null,
    @get:PropertyName("local_search") @set:PropertyName("local_search") var localSearchEnabled: Boolean? = null,
    @get:PropertyName("local_bookmark") @set:PropertyName("local_bookmark") var localBookmarkEnabled: Boolean? = null,
    @get:PropertyName("bookmark") @set:PropertyName("bookmark") var bookmark: Boolean? = null,
) : Serializable {

    // The tab type this config is stored under (explore_config key), and the tab it belongs to
    @get:Exclude @set:Exclude var key: String? = null
    @get:Exclude @set:Exclude var parentKey: String? = null

    val titleLocalized: String?
        @Exclude get() = title?.localized(title_locales)

    val onlyTitleLocalized: String?
        @Exclude get() = only_title?.localized(only_title_locales)

    // Enabled, and either open to every pack or listing the user's pack
    fun isConfigEnabledForPack(packId: String?): Boolean =
        enabled == true && (packs.isNullOrEmpty() || (packId != null && packs!!.contains(packId)))

    fun enabledWithPack(packId: String?): Boolean = isConfigEnabledForPack(packId)
}
