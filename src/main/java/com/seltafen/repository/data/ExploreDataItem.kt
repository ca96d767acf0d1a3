package com.seltafen.repository.data

import android.os.Parcelable
import com.seltafen.repository.extension.localized
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

// One section of an explore tab: a row or grid of items (`layout` image, text_below or text_over), a quote,
// or a space; how it is drawn comes with it.
@Parcelize
data class ExploreDataItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String = SectionType.GRID.value,
    @Json(name = "title") val title: String? = null,
    @Json(name = "title_locales") val title_locales: Map<String, String>? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "layout") val layout: String? = null,
    @Json(name = "direction") val direction: String? = null,
    @Json(name = "columns") val columns: Float? = null,
    @Json(name = "image_aspect") val imageAspect: Float? = null,
    @Json(name = "image_shape") val imageShape: String? = null,
    @Json(name = "text_align") val textAlign: String? = null,
    @Json(name = "stroke") val stroke: Boolean? = null,
    @Json(name = "overlay") val overlay: Boolean? = null,
    @Json(name = "color_accent") val colorAccent: String? = null,
    @Json(name = "color_bg") val colorBackground: String? = null,
    @Json(name = "mergeable") val mergeable: Boolean? = null,
    @Json(name = "items") val items: List<ExploreDataItemItems>? = null,
) : Parcelable {

    val titleLocalized: String
        get() = title?.localized(title_locales).orEmpty()

    val gridDirection: ExploreGridDirection
        get() = ExploreGridDirection.values().firstOrNull { it.name.equals(direction, true) } ?: ExploreGridDirection.HORIZONTAL

    val imageShapeType: ExploreImageShapeType
        get() = ExploreImageShapeType.values().firstOrNull { it.name.equals(imageShape, true) } ?: ExploreImageShapeType.ROUNDED

    enum class SectionType(val value: String) { GRID("grid"), QUOTE("quote"), SPACE("space") }

    enum class Layout(val value: String) { IMAGE("image"), TEXT_BELOW("text_below"), TEXT_OVER("text_over") }
}

// Whether a tab's items can be bookmarked: the tab allows it and favourites exist for its content.
fun shouldBookmarkExploreType(config: ExploreConfig): Boolean =
    config.bookmark != false && (config.key == ExploreTabType.WORKOUT.value || config.key == ExploreTabType.NUTRITION.value)

// Whether a tab can be searched.
fun shouldSearchExploreType(config: ExploreConfig): Boolean = config.search_disabled != true
