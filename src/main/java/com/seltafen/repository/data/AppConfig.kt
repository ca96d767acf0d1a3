/*
 * Holds app-wide configuration read from a Firestore document, with each Kotlin property bound to
 * a document field through PropertyName on both its getter and setter. Every constructor parameter
 * has a default, so Kotlin generates the no-argument constructor that Firestore object mapping
 * needs. A field absent from the document keeps its default. Nested settings arrive as their own
 * mapped types or as loose maps and lists.
 */
package com.seltafen.repository.data

import com.seltafen.fitness.support.common.Model
import com.google.firebase.firestore.PropertyName

/**
 * Defaults decide behaviour when the document omits a key: showsHomeCardPattern stays true,
 * weekThresholdLimit stays 1, grocery_thres stays 4 and planGracePeriod stays 0. Nullable settings
 * such as alert_days_before_expiry stay null, so callers must tell "not configured" apart from a
 * real value. The map and list defaults start empty rather than null, although a stored null can
 * still replace them. shouldUpdateLastCheckInWeight has no PropertyName, so Firestore maps it
 * under a name derived from its accessors.
 */
data class AppConfig(

    @get:PropertyName("alert_days_before_expiry")
    @set:PropertyName("alert_days_before_expiry")
    var alert_days_before_expiry: Int? = null,

    @get:PropertyName("client_chat_file_max_size")
    @set:PropertyName("chat_attachment_limit")
    var client_chat_file_max_size: Double? = null,

    @get:PropertyName("email_login_text")
    @set:PropertyName("email_login_text")
    var email_login_text: String? = null,

    @get:PropertyName("shows_home_card_pattern")
    @set:PropertyName("shows_home_card_pattern")
    var showsHomeCardPattern: Boolean? = true,

    @get:PropertyName("sc_record")
    @set:PropertyName("sc_record")
    var scRecord: Boolean? = false,

    @get:PropertyName("logo_placeholder")
    @set:PropertyName("logo_placeholder")
    var logoPlaceholder: Boolean? = false,

    @get:PropertyName("logo_notint")
    @set:PropertyName("logo_notint")
    var logoNoTint: Boolean? = false,

    @get:PropertyName("week_threshold_limit")
    @set:PropertyName("week_threshold_limit")
    var weekThresholdLimit: Int = 1,

    @get:PropertyName("grocery_thres")
    @set:PropertyName("grocery_thres")
    var grocery_thres: Int = 4,

    @get:PropertyName("strings_config")
    @set:PropertyName("strings_config")
    var stringsConfig: HashMap<String, String>? = HashMap(),

    @get:PropertyName("ob_config")
    @set:PropertyName("ob_config")
    var obConfig: OBConfig? = null,

    @get:PropertyName("plan_grace_period")
    @set:PropertyName("plan_grace_period")
    var planGracePeriod: Int = 0,

    @get:PropertyName("exclusive_login_limit")
    @set:PropertyName("exclusive_login_limit")
    var exclusiveLoginLimit: Int? = null,

    @get:PropertyName("nutrition")
    @set:PropertyName("nutrition")
    var nutrition: NutritionConfig? = null,

    @get:PropertyName("progression")
    @set:PropertyName("progression")
    var progression: HashMap<String, Any>? = HashMap(),

    @get:PropertyName("spcl_authors")
    @set:PropertyName("spcl_authors")
    var spclAuthors: HashMap<String, Any>? = HashMap(),

    @get:PropertyName("activities")
    @set:PropertyName("activities")
    var activities: List<String>? = ArrayList(),

    @get:PropertyName("macroAuto")
    @set:PropertyName("macroAuto")
    var macroAuto: Boolean? = null,

    @get:PropertyName("woAuto")
    @set:PropertyName("woAuto")
    var woAuto: Boolean? = null,

    @get:PropertyName("fallbackImages")
    @set:PropertyName("fallbackImages")
    var fallbackImages: FallBackImages? = null,

    @get:PropertyName("app_icon_off")
    @set:PropertyName("app_icon_off")
    var appIconOff: Boolean? = null,

    @get:PropertyName("desktop_timeout_interval")
    @set:PropertyName("desktop_timeout_interval")
    var desktopTimeoutInterval: Int? = null,

    @get:PropertyName("tags")
    @set:PropertyName("tags")
    var tags: HashMap<String, Any>? = null,

    @get:PropertyName("fbApp")
    @set:PropertyName("fbApp")
    var fbApp: String? = null,

    @get:PropertyName("ing_mode")
    @set:PropertyName("ing_mode")
    var ing_mode: String? = null,

    @get:PropertyName("sqr_img")
    @set:PropertyName("sqr_img")
    var sqrImg: Boolean? = null,

    @get:PropertyName("staff_authors")
    @set:PropertyName("staff_authors")
    var staffAuthors: Boolean? = null,

    var shouldUpdateLastCheckInWeight: Boolean = true

) : Model()
