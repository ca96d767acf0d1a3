/*
 * Holds one explore entry that Moshi parses from JSON, with optional per-locale maps beside
 * several text fields, and lets it travel between Android components as a Parcelable. Computed
 * properties pair each raw text with its locale map through the localized extension on every read.
 * updateThumbnail fills empty thumbnails from the trainer app config held in TrainerRepository.
 * The private Parcel constructor reads fields in exactly the order writeToParcel writes them, with
 * nested alternatives recursing through CREATOR, so both must always change together.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable

import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.extension.localized
import com.squareup.moshi.Json

data class ExploreDataItemItems(
  @Json(name = "id")
  var id: String?,
  @Json(name = "sub_type")
  @Deprecated(message = "No more in use")
  var sub_type: String?,
  @Json(name = "type")
  var type: String,
  @Json(name = "dtype")
  var dtype: String?,
  @Json(name = "thumbnail")
  var thumbnail: String?,
  @Json(name = "title")
  var title: String?,
  @Json(name = "title_locales")
  var title_locales: Map<String, String>?,
  @Json(name = "sub_title")
  var sub_title: String?,
  @Json(name = "sub_title_locales")
  var sub_title_locales: Map<String, String>?,
  @Json(name = "alt_name")
  var alt_name: String?,
  @Json(name = "alt_name_locales")
  var alt_name_locales: Map<String, String>?,
  @Json(name = "alt_color")
  var alt_color: String?,
  @Json(name = "intro")
  var intro: Boolean?,
  @Json(name = "desc")
  var desc: String?,
  @Json(name = "schtag")
  var schtag: String?,
  @Json(name = "tag")
  var tag: String?,
  @Json(name = "tag_locales")
  var tag_locales: Map<String, String>?,
  @Json(name = "distance")
  var distance: Double? = null,
  @Json(name = "duration")
  var duration: Int?,
  @Json(name = "durationType")
  var durationType: String?,
  @Json(name = "duration_text")
  val duration_text: String? = null,
  @Json(name = "duration_text_locales")
  val duration_text_locales: Map<String, String>? = null,
  @Json(name = "target_area")
  var target_area: List<String>?,
  @Json(name = "macros")
  var macros: Macros?,
  @Json(name = "serving")
  var serving: String?,
  @Json(name = "serving_size")
  var serving_size: Double? = null,
  @Json(name = "serving_type")
  var serving_type: String? = null,
  @Json(name = "serving_unit")
  var serving_unit: String? = null,
  @Json(name = "url")
  var url: String?,
  @Json(name = "intensity")
  var intensity: String?,
  @Json(name = "is_single_video")
  var isSingleVideo: Boolean?,
  @Json(name = "alternatives")
  var alternatives: List<ExploreDataItemItems>?,
  @Json(name = "link")
  var link: String?,
  @Json(name = "media")
  var media: List<MediaModel>?,
  @Json(name = "document")
  var document: List<MediaModel>?,
  @Json(name = "systags")
  val tags: List<String>? = null,
) : Parcelable {

  // The getter ignores the backing field and recomputes from title and title_locales on every
  // read, so it is null whenever title is null, whatever the map holds; the four properties below
  // follow the same pattern with their own pairs.
  var titleLocalized: String? = ""
    get() = title?.localized(title_locales)

  var subTitleLocalized: String? = ""
    get() = sub_title?.localized(sub_title_locales)

  var altNameLocalized: String? = ""
    get() = alt_name?.localized(alt_name_locales)

  var tagLocalized: String? = ""
    get() = tag?.localized(tag_locales)

  var durationTextLocalized: String? = ""
    get() = duration_text?.localized(duration_text_locales)

  // False for both a null list and an empty one.
  val hasAlternatives: Boolean
    get() = !alternatives.isNullOrEmpty()

  // Missing or empty thumbnails fall back to the trainer's configured default image.
  fun updateThumbnail(isNutritionData: Boolean) {
    // Only workout and meal plan entries are changed; any other type keeps an empty or null
    // thumbnail as it is.
    if (type == ExploreEntryType.WORKOUTS.value || type == ExploreEntryType.MEAL_PLANS.value) {
      // An empty string is turned into null so it falls through to the fallback: a thumbnail of ""
      // with isNutritionData true becomes nutritionImage, while a non-empty URL is kept. If any
      // link in the trainer chain is null, the thumbnail ends up null.
      thumbnail = thumbnail?.ifEmpty { null } ?: if (isNutritionData) {
        TrainerRepository.trainer?.trainer?.appConfig?.fallbackImages?.nutritionImage
      } else {
        TrainerRepository.trainer?.trainer?.appConfig?.fallbackImages?.workoutImage
      }
    }
  }

  // Arguments are positional in primary-constructor order and each read consumes the next value
  // writeToParcel wrote; one mismatch shifts every later read onto the wrong data.
  private constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
      // A nullable map is read as a presence flag, then an entry count, then key/value pairs. A
      // flag of 0 yields null, so null and empty maps stay distinct, and LinkedHashMap keeps the
      // written entry order.
      repeat(parcel.readInt()) {
        // Keys and values were written from a Map<String, String>, so each is asserted non-null on
        // the way back.
        put(parcel.readString()!!, parcel.readString()!!)
      }
    },
    parcel.readString(),
    if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
      repeat(parcel.readInt()) {
        put(parcel.readString()!!, parcel.readString()!!)
      }
    },
    parcel.readString(),
    if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
      repeat(parcel.readInt()) {
        put(parcel.readString()!!, parcel.readString()!!)
      }
    },
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
      repeat(parcel.readInt()) {
        put(parcel.readString()!!, parcel.readString()!!)
      }
    },
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
      repeat(parcel.readInt()) {
        put(parcel.readString()!!, parcel.readString()!!)
      }
    },
    parcel.createStringArrayList(),
    if (parcel.readInt() == 0) null else Macros.CREATOR.createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else ArrayList<ExploreDataItemItems>().apply {
      // Each alternative is rebuilt through this class's own CREATOR and consumes exactly the
      // values its own writeToParcel produced.
      repeat(parcel.readInt()) {
        add(CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readString(),
    if (parcel.readInt() == 0) null else ArrayList<MediaModel>().apply {
      repeat(parcel.readInt()) {
        // MediaModel entries are read back by MediaModel.CREATOR, matching the writeToParcel call
        // on each item.
        add(MediaModel.CREATOR.createFromParcel(parcel))
      }
    },
    if (parcel.readInt() == 0) null else ArrayList<MediaModel>().apply {
      repeat(parcel.readInt()) {
        add(MediaModel.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.createStringArrayList(),
  )

  // Nullable numbers and booleans get a 1/0 presence flag before their value, which the reader
  // checks before reading the value itself.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(sub_type)
    parcel.writeString(type)
    parcel.writeString(dtype)
    parcel.writeString(thumbnail)
    parcel.writeString(title)
    // The flag is written even for a null map, so the reader always has a value to test at this
    // position.
    parcel.writeInt(if (title_locales == null) 0 else 1)
    title_locales?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    parcel.writeString(sub_title)
    parcel.writeInt(if (sub_title_locales == null) 0 else 1)
    sub_title_locales?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    parcel.writeString(alt_name)
    parcel.writeInt(if (alt_name_locales == null) 0 else 1)
    alt_name_locales?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    parcel.writeString(alt_color)
    parcel.writeInt(if (intro == null) 0 else 1)
    // Booleans are stored as ints: intro = false writes 1 then 0 and reads back as false, while
    // null writes only 0 and reads back as null.
    intro?.let { parcel.writeInt(if (it) 1 else 0) }
    parcel.writeString(desc)
    parcel.writeString(schtag)
    parcel.writeString(tag)
    parcel.writeInt(if (tag_locales == null) 0 else 1)
    tag_locales?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    parcel.writeInt(if (distance == null) 0 else 1)
    distance?.let { parcel.writeDouble(it) }
    parcel.writeInt(if (duration == null) 0 else 1)
    duration?.let { parcel.writeInt(it) }
    parcel.writeString(durationType)
    parcel.writeString(duration_text)
    parcel.writeInt(if (duration_text_locales == null) 0 else 1)
    duration_text_locales?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
    }
    // writeStringList pairs with createStringArrayList in the reader, which keeps a null list
    // distinct from an empty one.
    parcel.writeStringList(target_area)
    parcel.writeInt(if (macros == null) 0 else 1)
    // Macros writes its fields right after the flag, and the reader hands the same parcel to
    // Macros.CREATOR at that point.
    macros?.writeToParcel(parcel, flags)
    parcel.writeString(serving)
    parcel.writeInt(if (serving_size == null) 0 else 1)
    serving_size?.let { parcel.writeDouble(it) }
    parcel.writeString(serving_type)
    parcel.writeString(serving_unit)
    parcel.writeString(url)
    parcel.writeString(intensity)
    parcel.writeInt(if (isSingleVideo == null) 0 else 1)
    isSingleVideo?.let { parcel.writeInt(if (it) 1 else 0) }
    parcel.writeInt(if (alternatives == null) 0 else 1)
    alternatives?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        // Each alternative writes its full field sequence here, including its own alternatives, so
        // nested entries are written recursively.
        it.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(link)
    parcel.writeInt(if (media == null) 0 else 1)
    media?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
    parcel.writeInt(if (document == null) 0 else 1)
    document?.let { p ->
      parcel.writeInt(p.size)
      p.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
    // tags is written last, matching the final createStringArrayList in the reader. The localized
    // properties are derived on read and are not written.
    parcel.writeStringList(tags)
  }

  // Returning 0 declares that the written contents hold no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // Android rebuilds instances through the static CREATOR field. Naming the companion CREATOR
  // exposes it under that name.
  companion object CREATOR : Parcelable.Creator<ExploreDataItemItems> {
    override fun createFromParcel(parcel: Parcel): ExploreDataItemItems {
      return ExploreDataItemItems(parcel)
    }

    /**
     * The array starts filled with nulls, as the Creator contract expects.
     */
    override fun newArray(size: Int): Array<ExploreDataItemItems?> {
      return arrayOfNulls(size)
    }
  }
}
